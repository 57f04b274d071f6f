/*
 * Builds an AdaPtMaosheshenqingListson from an MReviewInfoList response and records the list size,
 * which hasNext reads.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtMaosheshenqingListson;
import com.daltetia.pettime.proto.MReviewInfoList;

public class DfPtMaosheshenqingListson implements DataFormat {

    /**
     * Starts at 1 before any response arrives, and each getAdapter call overwrites it.
     */
    int size = 1;

    /**
     * A page counts as full at 100 or more reviews: 100 gives true, 40 gives false.
     */
    public boolean hasNext() {
        return size >= 100;
    }

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        size = ((MReviewInfoList) son.getBuild()).reviewInfoList.size();
        return new AdaPtMaosheshenqingListson(context, ((MReviewInfoList) son.getBuild()).reviewInfoList);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
