/*
 * Lists the request types for file-object queries, each with the integer code that
 * NewVerGetObjectsListRequest sends as types, and maps codes back.
 */
package com.velravik.video.sdk.platform.constant;

public enum FileObjectReqType {
	ALL(0),
	PICTURE(1),
	VIDEO(2),
	RECENTLY(3);
	
	private int num = 0;
	
	private FileObjectReqType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
	
	public static FileObjectReqType getType(int num){
		// Unknown codes fall back to ALL, so getType(7) returns ALL.
		return num == ALL.num ? ALL :
			   num == PICTURE.num ? PICTURE :
			   num == VIDEO.num ? VIDEO :
			   num == RECENTLY.num ? RECENTLY :
				   ALL;
	}
}
