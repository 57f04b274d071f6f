/*
 * Shows group members as rows and can flag the last row differently. Each row is bound with the
 * member, a flag, its index and the group id set through setGroupId.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.item.PtQunDetail;

import java.util.List;

public class AdaPtQunDetail extends MAdapter<SUser> {
	public boolean isLast;
	private String groupId;

	public AdaPtQunDetail(Context context, List<SUser> datas) {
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
			v = PtQunDetail.getView(getContext(), parent);
		}
		PtQunDetail mPtQunDetail = (PtQunDetail) v.getTag();
		// The flag is true only when setType(true) was called and this is the final row: with 5
		// members, only position 4 receives true.
		if (isLast && position == getCount() - 1)
			mPtQunDetail.set(get(position), true, position, groupId);
		else
			mPtQunDetail.set(get(position), false, position, groupId);
		return v;
	}

	public void setGroupId(String groupId) {
		this.groupId = groupId;
	}
}
