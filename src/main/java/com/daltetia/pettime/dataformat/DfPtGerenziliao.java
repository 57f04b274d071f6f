/*
 * Turns each loaded page into an adapter: getAdapter casts the page's built response to STopicList
 * and wraps its list in AdaPtGerenziliao, while reload does nothing and getPageNext returns null.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtGerenziliao;
import com.daltetia.common.proto.STopicList;

/**
 * The posts of one user (SGetUserCircle). Each page gets its own adapter.
 */
public class DfPtGerenziliao implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // The built response must be an STopicList, or the cast throws.
        STopicList mList = (STopicList) son.getBuild();
        return new AdaPtGerenziliao(context, mList.list);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
