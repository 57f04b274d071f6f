/*
 * Lists image strings, one per ModelWodeXiangCe cell. Tapping a cell opens a PhotoShow dialog
 * built from the whole string list and the tapped string.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.dialog.PhotoShow;
import com.daltetia.pettime.model.ModelWodeXiangCe;

import java.util.List;

public class AdaXiangce extends MAdapter<String> {

    public AdaXiangce(Context context, List<String> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // The cell view itself serves as the row, so a recycled view is cast back and refilled
        // with the new string instead of being rebuilt.
        if (convertView == null)
            convertView = new ModelWodeXiangCe(getContext());
        ((ModelWodeXiangCe) convertView).setData(get(position));
        ((ModelWodeXiangCe) convertView).setGone();
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog receives the adapter's full list together with the string at the
                // tapped position.
                PhotoShow mPhotoShow = new PhotoShow(getContext(), getList(), get(position));
                mPhotoShow.show();
            }
        });
        return convertView;
    }

}
