/*
 * Bundles an SUser, a head image string and an EMConversation in one Serializable object with
 * serialVersionUID 1.
 */
package com.daltetia.pettime.jsonmodel;

import com.easemob.chat.EMConversation;
import com.daltetia.pettime.jsonbean.SUser;

import java.io.Serializable;

public class ModelAll implements Serializable {
	private static final long serialVersionUID = 1L;

	public SUser getmSUser() {
		return mSUser;
	}

	public void setmSUser(SUser mSUser) {
		this.mSUser = mSUser;
	}

	public String getHeadImg() {
		return headImg;
	}

	public void setHeadImg(String headImg) {
		this.headImg = headImg;
	}

	public EMConversation getmEMConversation() {
		return mEMConversation;
	}

	public void setmEMConversation(EMConversation mEMConversation) {
		this.mEMConversation = mEMConversation;
	}

	/**
	 * These fields are package-private and are declared after their accessors, and writing an
	 * instance also writes the SUser and EMConversation, which must then be serializable when
	 * non-null.
	 */
	SUser mSUser;
	String headImg;
	EMConversation mEMConversation;

}
