/*
 * Turns each loaded page into an adapter: getAdapter casts the page's built response to SUserList
 * and wraps its users in AdaPtHuodongListson, while reload does nothing and getPageNext returns
 * null.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtHuodongListson;
import com.daltetia.common.proto.SUserList;

/**
 * The users taking part in an activity (SGetActivityUsers). Each page gets its own adapter.
 */
public class DfPtHuodongListson implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // The built response must be an SUserList, or the cast throws.
        SUserList mList = (SUserList) son.getBuild();
        return new AdaPtHuodongListson(context, mList.users);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
