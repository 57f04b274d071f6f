/*
 * Adapts topics to ModelSheJiao rows: a row view is created only when none is recycled, and it is
 * always refilled with the topic and its index, so the row view holds all the display logic.
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.STopic;
import com.daltetia.psocial.model.ModelSheJiao;

import java.util.List;

/**
 * Rows of the topic list.
 */
public class AdaSheJiao extends MAdapter<STopic> {

	public AdaSheJiao(Context context, List<STopic> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new ModelSheJiao(getContext());
		}
		((ModelSheJiao) convertView).setData(get(position), position);
		return convertView;
	}
}
