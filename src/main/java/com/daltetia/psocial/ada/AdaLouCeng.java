/*
 * Adapts comment topics to floor rows: a ModelLouCengTop is created only when there is no view to
 * reuse, and it is refilled with the row's topic and index on every call.
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.STopic;
import com.daltetia.psocial.model.ModelLouCengTop;

import java.util.List;

/**
 * Rows (floors) of the comments under a topic, each with its first replies.
 */
public class AdaLouCeng extends MAdapter<STopic> {

	public AdaLouCeng(Context context, List<STopic> datas) {
		super(context, datas);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new ModelLouCengTop(getContext());
		}
		((ModelLouCengTop) convertView).setData(get(position), position);
		return convertView;
	}
}
