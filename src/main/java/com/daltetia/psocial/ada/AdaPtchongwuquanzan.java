/*
 * Adapter that binds `SUser` items into rows built by `PtChongwuquanDetail`. Each bind passes the
 * user, a fixed false, the position and the adapter's `groupId` to the row holder.
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.SUser;
import com.daltetia.psocial.model.PtChongwuquanDetail;

import java.util.List;

public class AdaPtchongwuquanzan extends MAdapter<SUser> {
	public AdaPtchongwuquanzan(Context context, List<SUser> list) {
		super(context, list);
	}
    public boolean isLast=false;
	public void setType(boolean isLast) {
		this.isLast = isLast;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = PtChongwuquanDetail.getView(getContext(), parent);
		}
		// The holder is read from the view's tag, so `PtChongwuquanDetail.getView` must attach
		// itself as the tag.
		PtChongwuquanDetail rowHolder = (PtChongwuquanDetail) convertView.getTag();
		rowHolder.set(get(position), false,position,groupId);
		return convertView;
	}
	/**
	 * This defaults to an empty string and reaches only rows bound after `setGroupId` is called.
	 */
	private String groupId = "";
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
