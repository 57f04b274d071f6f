/*
 * A serializable holder that keeps a user record, a chat conversation and a head image string
 * together so they can be passed as one entry.
 */
package com.daltetia.pettime.model;

import com.easemob.chat.EMConversation;
import com.daltetia.common.proto.SUser;

import java.io.Serializable;

public class ModelAll implements Serializable {

    private static final long serialVersionUID = 1L;
    String headImg;

    public String getHeadImg() {
        return headImg;
    }

    public void setHeadImg(String headImg) {
        this.headImg = headImg;
    }

    SUser mSUser;
    /**
     * These fields are package-private and stay null until their setters run, and the getters
     * return them as stored.
     */
    EMConversation mEMConversation;

    public SUser getmSUser() {
        return mSUser;
    }

    public void setmSUser(SUser mSUser) {
        this.mSUser = mSUser;
    }

    public EMConversation getmEMConversation() {
        return mEMConversation;
    }

    public void setmEMConversation(EMConversation mEMConversation) {
        this.mEMConversation = mEMConversation;
    }

}
