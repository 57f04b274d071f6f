/*
 * Shows chat groups as a list, one EMGroup per row, filled through the Haoyoujian row holder.
 * Tapping a row opens ChatActivity with that group's id and chatType 2.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.easemob.chat.EMGroup;
import com.easemob.chatuidemo.activity.ChatActivity;
import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.item.Haoyoujian;

import java.util.List;

public class AdaQunLiaoList extends MAdapter<EMGroup> {

    public AdaQunLiaoList(Context context, List<EMGroup> list) {
        super(context, list);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is built only when none is recycled, and its tag must hold the Haoyoujian
        // holder that is read on the next line.
        if (convertView == null) convertView = Haoyoujian.getView(getContext(), parent);
        Haoyoujian mHaoyoujian = (Haoyoujian) convertView.getTag();
        mHaoyoujian.set(get(position), position);
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The item is looked up again by the captured position when the row is tapped, so
                // a null entry opens nothing.
                if (get(position) != null) {
                    getContext().startActivity(
                            new Intent(getContext(), ChatActivity.class)
                                    .putExtra("groupId", get(position)
                                            .getGroupId())
                                    .putExtra("chatType", 2));
                }
            }
        });
        return convertView;
    }

}
