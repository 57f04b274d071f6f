/*
 * Builds an AdaPtXiaopeichongwuListson from an MPetList response and records how many pets
 * arrived, which hasNext reads.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtXiaopeichongwuListson;
import com.daltetia.pettime.proto.MPetList;

public class DfPtXiaopeichongwuListson implements DataFormat {

    /**
     * Starts at 1 and is replaced by the size of the last page that getAdapter received.
     */
    int size = 1;

    /**
     * The result is true only when the last page held at least 100 pets.
     */
    public boolean hasNext() {
        return size >= 100;
    }

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        size = ((MPetList) son.getBuild()).pets.size();
        return new AdaPtXiaopeichongwuListson(context, ((MPetList) son.getBuild()).pets);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
