/*
 * Turns each loaded page into an adapter: getAdapter casts the page's built response to
 * MNotifyList and wraps its list in AdaPtXitongxiaoxi, while reload does nothing and getPageNext
 * returns null.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtXitongxiaoxi;
import com.daltetia.common.proto.MNotifyList;

/**
 * The notifications of one type (MNotifyList). Each page gets its own adapter.
 */
public class DfPtXitongxiaoxi implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // The built response must be an MNotifyList, or the cast throws.
        MNotifyList mList = (MNotifyList) son.getBuild();
        return new AdaPtXitongxiaoxi(context, mList.list);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
