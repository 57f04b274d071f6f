/*
 * Shows members of a nearby group as rows with no click handling. Each row is bound with the
 * member, a fixed false flag, its index and the group id stored on the adapter.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.item.PtNearQunDetail;

import java.util.List;

public class AdaPtNearQunmember extends MAdapter<SUser> {
	public boolean isLast;
	/**
	 * This starts out empty and stays that way until setGroupId is called; each bind reads the
	 * current value.
	 */
	private String groupId;

	public AdaPtNearQunmember(Context context, List<SUser> datas) {
		super(context, datas);
		this.isLast = false;
		this.groupId = "";
	}

	public void setType(boolean bool) {
		this.isLast = bool;
	}

	@Override
	public View getView(int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtNearQunDetail.getView(getContext(), parent);
		}
		PtNearQunDetail mPtNearQunDetail = (PtNearQunDetail) v.getTag();
		mPtNearQunDetail.set(get(position), false, position, groupId);
		return v;
	}

	/**
	 * Call this before the rows are bound, because rows already on screen keep the old id until
	 * the list rebinds them.
	 */
	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
