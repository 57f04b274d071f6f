/*
 * Builds an AdaPtWodehaoyouListson from an SUserList response and records the user count, which
 * hasNext reads.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.ada.AdaPtWodehaoyouListson;

public class DfPtWodehaoyouListson implements DataFormat {

    int size = 1;

    public boolean hasNext() {
        // The threshold here is 10, so a page of 10 users gives true and 9 gives false.
        return size >= 10;
    }

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // A response with no users list sets size to 0, which makes hasNext false, and no adapter
        // is returned.
        if (((SUserList) son.getBuild()).users == null) {
            size = 0;
            return null;
        }
        size = ((SUserList) son.getBuild()).users.size();
        return new AdaPtWodehaoyouListson(context, ((SUserList) son.getBuild()).users);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
