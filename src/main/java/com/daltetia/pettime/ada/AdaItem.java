/*
 * Feeds a banner of MFocus entries, showing each entry's image and opening a detail screen chosen
 * by its redirect type when the banner is tapped. The image is the item's img, and the click
 * target is read from the item at tap time.
 */
package com.daltetia.pettime.ada;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.config.BaseConfig;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MFocus;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FraHuoDongDetail;
import com.daltetia.pettime.frg.FrgPtMaosheDetail;
import com.daltetia.pettime.frg.FrgPtProductDetail;
import com.daltetia.psocial.F;
import com.daltetia.psocial.fragment.FraTieZiDetail;

import java.util.List;

public class AdaItem extends MAdapter<MFocus> {
	public AdaItem(Context context, List<MFocus> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View v, ViewGroup parent) {
		// Inflated with no parent, and the root of item_banner must be an MImageView because of
		// the cast that follows.
		if (v == null)
			v = LayoutInflater.from(getContext()).inflate(
					R.layout.item_banner, null);
		((MImageView) v).setObj(get(position).img);
		v.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// An empty redirectContent makes the tap do nothing, whatever the type.
				if (F.isEmpty(get(position).redirectContent))
					return;
				// Types 1 and 2 open the page screen with a "url" extra, types 3 to 5 pass the
				// content as "mid" to the product, topic or event detail screens, and any other
				// type does nothing.
				switch (get(position).redirectType) {
				case 1:
					Helper.startActivity(getContext(), FrgPtMaosheDetail.class, NoTitleAct.class, "url",
							get(position).redirectContent);
					break;
				case 2:
					// Type 2 holds a relative path: if getUri returned "base/" and the content
					// were "p/1", the screen would receive "base/p/1".
					Helper.startActivity(getContext(), FrgPtMaosheDetail.class, NoTitleAct.class, "url",
							BaseConfig.getUri() + get(position).redirectContent);
					break;
				case 3:
					Helper.startActivity(getContext(), FrgPtProductDetail.class, NoTitleAct.class, "mid",
							get(position).redirectContent);
					break;
				case 4:
					Helper.startActivity(getContext(), FraTieZiDetail.class, NoTitleAct.class, "mid",
							get(position).redirectContent);
					break;
				case 5:
					Helper.startActivity(getContext(), FraHuoDongDetail.class, NoTitleAct.class, "mid",
							get(position).redirectContent);
					break;
				}
			}
		});
		return v;
	}
}
