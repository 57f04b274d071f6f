/*
 * Lists the kinds of stored file object with their integer codes and converts a code back to a
 * kind.
 */
package com.velravik.video.sdk.platform.constant;

public enum FileObjectType {
	USER_UPLOAD_FILE(0), //用户上传的文件
	NORMAL_DIR(1), //一般的文件夹，包括子文件夹及文件
	SPECIAL_DIR(2); //根文件夹，我的图片/视频等
	
	private int num = 0;
	
	private FileObjectType(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
	
	public static FileObjectType getType(int num){
		// Any code other than 1 or 2 yields USER_UPLOAD_FILE, so getType(5) returns
		// USER_UPLOAD_FILE.
		return num == USER_UPLOAD_FILE.num ? USER_UPLOAD_FILE :
			   num == NORMAL_DIR.num ? NORMAL_DIR :
			   num == SPECIAL_DIR.num ? SPECIAL_DIR : USER_UPLOAD_FILE;
	}
}
