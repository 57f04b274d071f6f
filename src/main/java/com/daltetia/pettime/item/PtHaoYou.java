package com.daltetia.pettime.item;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;

/**
 * The contacts page of FrgPtLianxiren: the friends of FrgPtLianxiren.ss under their letter index,
 * as PtfenxiangHaoYou shows them; a tap opens that friend's profile instead of device sharing.
 */
public class PtHaoYou extends PtfenxiangHaoYou {

	public PtHaoYou(Context context, int type) {
		super(context, type);
		ListView list = (ListView) findViewById(R.id.city_list);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Helper.startActivity(getContext(), FrgPtZhurenZiliao.class, NoTitleAct.class, "uId",
						ids.get(position));
			}
		});
	}
}
