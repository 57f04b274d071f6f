/*
 * Renders ModelUserAdd rows through the Qunliao holder and passes every row one shared isGroup
 * flag. DfQunliao sets that flag once, right after it builds the adapter.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.item.Qunliao;
import com.daltetia.pettime.model.ModelUserAdd;

import java.util.List;

public class AdaQunliao extends MAdapter<ModelUserAdd> {
    /**
     * Read on every getView call; it stays false until setIsGroup is called.
     */
    boolean isGroup;

    public AdaQunliao(Context context, List<ModelUserAdd> list) {
        super(context, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows keep their Qunliao holder in the tag, so only a missing row is inflated.
        if (convertView == null)
            convertView = Qunliao.getView(getContext(), parent);
        Qunliao mQunliao = (Qunliao) convertView.getTag();
        mQunliao.set(get(position), isGroup);
        return convertView;
    }

    public void setIsGroup(boolean isGroup) {
        this.isGroup = isGroup;
    }

}
