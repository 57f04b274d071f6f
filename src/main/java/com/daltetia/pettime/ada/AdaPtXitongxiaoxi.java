package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.common.proto.MNotify;
import com.daltetia.pettime.item.PtXitongxiaoxi;

import java.util.List;

/**
 * Rows of the notification list; each row marks, opens and deletes its own notification.
 */
public class AdaPtXitongxiaoxi extends MAdapter<MNotify> {
	public AdaPtXitongxiaoxi(Context context, List<MNotify> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = new PtXitongxiaoxi(getContext());
		}
		((PtXitongxiaoxi) v).set(get(position));
		return v;
	}
}
