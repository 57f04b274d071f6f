/*
 * Wraps each user of an SUserList response in a ModelUserAdd and feeds the result to an AdaQunliao
 * adapter. When the instance was built with an EMGroup, users whose id is in the group's member
 * list start checked, and the adapter is put in group mode. Without a group, every user starts
 * unchecked and group mode is off.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.easemob.chat.EMGroup;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.ada.AdaQunliao;
import com.daltetia.pettime.model.ModelUserAdd;

import java.util.ArrayList;

public class DfQunliao implements DataFormat {

    /**
     * Holds the user count of the last page; the starting value of 1 is replaced on the first
     * getAdapter call.
     */
    int size = 1;
    private AdaQunliao mAdaQunliao;
    /**
     * Null when the no-argument constructor is used, which turns off both member pre-checking and
     * group mode.
     */
    private EMGroup group;

    public DfQunliao() {
    }

    public DfQunliao(EMGroup group) {
        this.group = group;
    }

    public boolean hasNext() {
        // A page counts as full at 10 or more users: 10 gives true, 7 gives false.
        return size >= 10;
    }

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        size = ((SUserList) son.getBuild()).users.size();
        ArrayList<ModelUserAdd> mModelUserAdds = new ArrayList<ModelUserAdd>();
        for (int i = 0; i < ((SUserList) son.getBuild()).users.size(); i++) {
            ModelUserAdd mModelUserAdd = new ModelUserAdd();
            if (group != null) {
                // Membership is tested with contains on the user's id, so a user whose id appears
                // in getMembers() starts checked.
                if (group.getMembers().contains(((SUserList) son.getBuild()).users.get(i).id)) {
                    mModelUserAdd.setCheked(true);
                } else {
                    mModelUserAdd.setCheked(false);
                }
            } else {
                mModelUserAdd.setCheked(false);
            }
            mModelUserAdd.setmSUser(((SUserList) son.getBuild()).users.get(i));
            mModelUserAdds.add(mModelUserAdd);
        }
        // A new adapter is created on every call and replaces the one kept in the field.
        mAdaQunliao = new AdaQunliao(context, mModelUserAdds);
        // The group flag has to be set after construction, because AdaQunliao takes only the
        // context and the list.
        if (group != null) {
            mAdaQunliao.setIsGroup(true);
        } else {
            mAdaQunliao.setIsGroup(false);
        }
        return mAdaQunliao;
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
