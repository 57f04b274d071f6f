/*
 * Lists STopic posts on a personal-profile page, and tapping one opens the reply screen for that
 * post. Row views are reused, and the holder stored in the tag is rebound to the current topic.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.STopic;
import com.daltetia.pettime.item.PtGerenziliao;
import com.daltetia.psocial.fragment.FraHuiFuPengYouQuan;

import java.util.List;

public class AdaPtGerenziliao extends MAdapter<STopic> {
	public AdaPtGerenziliao(Context context, List<STopic> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		if (v == null) {
			v = PtGerenziliao.getView(getContext(), parent);
		}
		PtGerenziliao mPtGerenziliao = (PtGerenziliao) v.getTag();
		mPtGerenziliao.set(get(position));
		v.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Both the topic object ("mSTopic") and its list index ("position") are passed, so
				// the opened screen receives the post itself and where it sits in this list.
				Helper.startActivity(getContext(),
						FraHuiFuPengYouQuan.class, NoTitleAct.class, "mSTopic",
						get(position), "position", position);
			}
		});

		return v;
	}
}
