/*
 * Turns each loaded page into an adapter: getAdapter casts the page's built response to
 * MCategoryList and wraps its list in AdaPtChongwuFenleiSon, while reload does nothing and
 * getPageNext returns null.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtChongwuFenleiSon;
import com.daltetia.pettime.proto.MCategoryList;

/**
 * The pet categories of one page (MPetCateListForPage). Each page gets its own adapter.
 */
public class DfPtChongwuFenleiSon implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // The built response must be an MCategoryList, or the cast throws.
        MCategoryList mList = (MCategoryList) son.getBuild();
        return new AdaPtChongwuFenleiSon(context, mList.list);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
