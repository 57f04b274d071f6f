/*
 * Adapter that shows `STopic` items as `ModelSheJiao1` row views. A tap on a row opens
 * `FraHuiFuPengYouQuan` inside `NoTitleAct`, passing the topic and its position.
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.STopic;
import com.daltetia.psocial.fragment.FraHuiFuPengYouQuan;
import com.daltetia.psocial.model.ModelSheJiao1;

import java.util.List;

public class AdaPenYouQuan extends MAdapter<STopic> {
/**
 * Holds a reference to the same list that was handed to the superclass.
 */
List<STopic>datas=null;
	public AdaPenYouQuan(Context context, List<STopic> datas) {
		super(context, datas);
		this.datas=datas;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup arg2) {
		if (convertView == null) {
			// Rows are created only when none is recycled; a recycled row is rebound by `setData`
			// with the new topic and index.
			convertView = new ModelSheJiao1(getContext());
		}
		((ModelSheJiao1) convertView).setData( get(position),position);
		convertView.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Passes the topic under "mSTopic" and the index under "position"; each bind
				// replaces the listener, so the position always matches the current row.
				Helper.startActivity(getContext(), FraHuiFuPengYouQuan.class,NoTitleAct.class, "mSTopic",get(position),"position", position);
			}
		});
		return convertView;
	}

}
