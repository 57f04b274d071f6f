package com.daltetia.pettime.ui;

import android.content.Context;
import android.view.View;
import android.widget.BaseAdapter;

import com.ralvotro.multiphotopicker.view.PublishActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.FabuchosechakanfriendAdapter;
import com.daltetia.pettime.jsonbean.HaoyouInfo;

import java.util.List;

/**
 * Friends to remind about a photo post: the text post's screen (PtWenziTixingchakanActivity), but
 * the checked friends are kept in PublishActivity.list by FabuchosechakanfriendAdapter.
 */
public class PtTixingchakanActivity extends PtWenziTixingchakanActivity {

	@Override
	protected BaseAdapter newAdapter(Context context, List<HaoyouInfo> list, int position) {
		return new FabuchosechakanfriendAdapter(context, list, position);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.quxiao) {
			PublishActivity.list.clear();
			this.finish();
		} else {
			super.onClick(v);
		}
	}
}
