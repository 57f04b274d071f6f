/*
 * A serializable holder that pairs a user record with a boolean flag, which isCheked reads and
 * setCheked writes.
 */
package com.daltetia.pettime.model;

import com.daltetia.common.proto.SUser;

import java.io.Serializable;

public class ModelUserAdd implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * The flag starts false and changes only when setCheked is called.
     */
    private boolean isCheked = false;
    private SUser mSUser;

    public SUser getmSUser() {
        return mSUser;
    }

    public void setmSUser(SUser mSUser) {
        this.mSUser = mSUser;
    }

    public boolean isCheked() {
        return isCheked;
    }

    public void setCheked(boolean cheked) {
        isCheked = cheked;
    }
}
