/*
 * Adapter that binds `String` items into rows built by `Ptpengyouquanhuifu`. The row holder
 * receives the text, a fixed false, the position and the adapter's `groupId`.
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.psocial.model.Ptpengyouquanhuifu;

import java.util.List;

public class AdaPtpengyouquanhuifu extends MAdapter<String> {
	public AdaPtpengyouquanhuifu(Context context, List<String> list) {
		super(context, list);
	}
    public boolean isLast=false;
	public void setType(boolean isLast) {
		this.isLast = isLast;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = Ptpengyouquanhuifu.getView(getContext(), parent);
		}
		// The holder comes from the view's tag, which `Ptpengyouquanhuifu.getView` must set, or
		// this cast and the next call fail.
		Ptpengyouquanhuifu rowHolder = (Ptpengyouquanhuifu) convertView.getTag();
		rowHolder.set(get(position), false,position,groupId);
		return convertView;
	}
	/**
	 * Starts out empty; a change affects only rows bound afterwards.
	 */
	private String groupId = "";
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
