package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;

/**
 * Holder for the add tile (item_pt_add). Callers attach behaviour through mMImageView.
 */
public class PtAdd {
	private Context context;
	private View contentview;
	public MImageView mMImageView;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_add, null);
		convertView.setTag(new PtAdd(convertView));
		return convertView;
	}

	public PtAdd(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
	}

	/**
	 * Binding does nothing. The tile always shows the layout as inflated.
	 */
	public void set(String item) {
	}
}
