package com.daltetia.pettime.jsonbean;

/**
 * The plain answer of many calls: code 0 means done; msg carries text or, for uploads,
 * the stored file ids, comma-joined.
 */
public class Ret {

	private int code;
	private String msg;

	public int getCode() {
		return code;
	}

	public String getMsg() {
		return msg;
	}
}
