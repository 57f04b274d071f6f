package com.daltetia.pettime.jsonmodel;

import com.ab.model.AbResult;
import com.daltetia.pettime.jsonbean.SUser;

import java.util.List;

/**
 * Extends AbResult; data is a list of SUser entries.
 */
public class SUserResult extends AbResult {
	private List<SUser> data;

	public List<SUser> getData() {
		return data;
	}
}
