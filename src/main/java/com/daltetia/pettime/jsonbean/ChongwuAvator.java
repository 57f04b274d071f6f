package com.daltetia.pettime.jsonbean;

/**
 * Answer to a file upload (MUploadFile): msg holds the stored file ids, comma-joined.
 */
public class ChongwuAvator {

	private String msg;

	public String getMsg() {
		return msg;
	}
}
