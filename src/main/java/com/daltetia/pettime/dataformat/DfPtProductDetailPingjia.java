/*
 * Turns each loaded page into an adapter: getAdapter casts the page's built response to
 * MCommentList and wraps its list in AdaPtProductDetailPingjia, while reload does nothing and
 * getPageNext returns null.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtProductDetailPingjia;
import com.daltetia.common.proto.MCommentList;

/**
 * The reviews of one goods item (MCommentList). Each page gets its own adapter.
 */
public class DfPtProductDetailPingjia implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        // The built response must be an MCommentList, or the cast throws.
        MCommentList mList = (MCommentList) son.getBuild();
        return new AdaPtProductDetailPingjia(context, mList.list);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
