/*
 * Lists the sort orders for file-object listings, each with the integer code sent as order_by, and
 * maps codes back to constants.
 */
package com.velravik.video.sdk.platform.constant;

public enum FileObjectSortMethod {
	SORT_BY_SYS(0),
	SORT_BY_TIME_DSCE(1),
	SORT_BY_TIME_ASCE(2),
	SORT_BY_CHARACTER_ASCE(3),
	SORT_BY_CHARACTER_DSCE(4);
	
	private int num = 0;
	
	private FileObjectSortMethod(int num) {
		this.num = num;
	}

	public int getNum() {
		return num;
	}
	
	public static FileObjectSortMethod getMethod(int num){
		// Codes outside 0 to 4 fall back to SORT_BY_SYS, so getMethod(-1) returns SORT_BY_SYS and
		// a bad code still yields a usable order.
		return  num == SORT_BY_SYS.num ? SORT_BY_SYS :
				num == SORT_BY_TIME_DSCE.num ? SORT_BY_TIME_DSCE :
				num == SORT_BY_TIME_ASCE.num ? SORT_BY_TIME_ASCE :
				num == SORT_BY_CHARACTER_ASCE.num ? SORT_BY_CHARACTER_ASCE :
				num == SORT_BY_CHARACTER_DSCE.num ? SORT_BY_CHARACTER_DSCE :
					SORT_BY_SYS;
	}
}
