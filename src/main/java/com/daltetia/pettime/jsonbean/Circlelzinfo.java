package com.daltetia.pettime.jsonbean;

/**
 * The author of a pet-circle post, with the caller's follow state (isFocus 1 = followed).
 */
public class Circlelzinfo {
	public String id;
	public int isFocus;
}
