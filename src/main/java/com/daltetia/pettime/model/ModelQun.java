/*
 * A serializable pair of a user record and a string id, each set on its own.
 */
package com.daltetia.pettime.model;

import com.daltetia.common.proto.SUser;

import java.io.Serializable;

public class ModelQun implements Serializable {

    private static final long serialVersionUID = 1L;

    SUser mSUser;
    /**
     * The id starts empty rather than null, while the user stays null until setmSUser is called.
     */
    String uId="";

    public SUser getmSUser() {
        return mSUser;
    }

    public void setmSUser(SUser mSUser) {
        this.mSUser = mSUser;
    }

    public String getuId() {
        return uId;
    }

    public void setuId(String uId) {
        this.uId = uId;
    }

}
