/*
 * Builds an AdaPtWodeshebeiListson from a BindPetList response and records how many entries
 * arrived, which hasNext reads.
 */
package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtWodeshebeiListson;
import com.daltetia.pettime.proto.BindPetList;

public class DfPtWodeshebeiListson implements DataFormat {

    /**
     * Starts at 1 and is replaced by the size of the last page that getAdapter received.
     */
    int size = 1;

    /**
     * The result is true only when the last page held at least 100 entries.
     */
    public boolean hasNext() {
        return size >= 100;
    }

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        size = ((BindPetList) son.getBuild()).pets.size();
        return new AdaPtWodeshebeiListson(context, ((BindPetList) son.getBuild()).pets);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
