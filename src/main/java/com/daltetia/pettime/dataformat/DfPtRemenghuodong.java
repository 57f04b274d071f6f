/*
 * Turns each loaded page into an adapter: getAdapter casts the page's built response to MActList
 * and wraps its list in AdaPtRemenghuodong, while reload does nothing and getPageNext returns
 * null.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtRemenghuodong;
import com.daltetia.common.proto.MActList;

/**
 * The activity list (MActList). Each page gets its own adapter.
 */
public class DfPtRemenghuodong implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // The built response must be an MActList, or the cast throws.
        MActList mList = (MActList) son.getBuild();
        return new AdaPtRemenghuodong(context, mList.list);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
