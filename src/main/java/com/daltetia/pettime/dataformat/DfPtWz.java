package com.daltetia.pettime.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.pettime.ada.AdaPtWodechongwuListson;
import com.daltetia.pettime.proto.MPetList;

/**
 * The pets of the profile completion screen (MPetList), editable and deletable like My pets. Each page gets its own adapter.
 */
public class DfPtWz implements DataFormat {

    @Override
    public void reload() {

    }

    @Override
    public MAdapter<?> getAdapter(Context context, Son son, int page) {
        MPetList mList = (MPetList) son.getBuild();
        return new AdaPtWodechongwuListson(context, mList.pets);
    }

    @Override
    public String[][] getPageNext() {
        return null;
    }

}
