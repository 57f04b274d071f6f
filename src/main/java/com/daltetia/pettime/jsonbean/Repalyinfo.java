package com.daltetia.pettime.jsonbean;

/**
 * A reply shown under a post or review: who wrote it and what.
 */
public class Repalyinfo {
	public String nickName;
	public String content;
}
