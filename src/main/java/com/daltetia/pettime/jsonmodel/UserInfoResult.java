package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.UserInfo;

/**
 * Extends AbResult; data holds a single UserInfo.
 */
public class UserInfoResult extends AbResult {
	private UserInfo data;

	public UserInfo getData() {
		return data;
	}
}
