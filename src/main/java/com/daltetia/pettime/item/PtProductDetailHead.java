/*
 * Holds the views of a product detail header and fills them from an MGoods. getView inflates the
 * layout and tags its root with a new holder, whose constructor looks up the child views. set then
 * shows the image, the title, the current price after a yuan sign and the old price struck
 * through. setNum writes the review count into the review label.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MGoods;

public class PtProductDetailHead {

	public MImageView mMImageView;
	public TextView mTextView_title;
	public TextView mTextView_privce;
	public TextView mTextView_old_price;
	public TextView mTextView_baoyou;
	public TextView mTextView_xiaoliang;
	public TextView mTextView_address;
	public TextView mTextView_pingjia;

	private Context context;

	private View contentview;

	/**
	 * Inflates with no parent, so the root's layout_ params take effect only once the caller adds
	 * the view to a container.
	 */
	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_pt_product_detail_head, null);
		convertView.setTag(new PtProductDetailHead(convertView));
		return convertView;
	}

	public PtProductDetailHead(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		// Tagging here as well as in getView means a view wrapped by the constructor alone can
		// still be found through getTag.
		contentview.setTag(this);
		mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
		mTextView_title = (TextView) contentview
				.findViewById(R.id.mTextView_title);
		mTextView_privce = (TextView) contentview
				.findViewById(R.id.mTextView_privce);
		mTextView_old_price = (TextView) contentview
				.findViewById(R.id.mTextView_old_price);
		mTextView_baoyou = (TextView) contentview
				.findViewById(R.id.mTextView_baoyou);
		mTextView_xiaoliang = (TextView) contentview
				.findViewById(R.id.mTextView_xiaoliang);
		mTextView_address = (TextView) contentview
				.findViewById(R.id.mTextView_address);
		mTextView_pingjia = (TextView) contentview
				.findViewById(R.id.mTextView_pingjia);
	}

	public void set(MGoods item) {

		mMImageView.setObj(item.img);

		mTextView_title.setText(item.title);
		mTextView_privce.setText("￥" + item.nowPrice);
		// setFlags replaces the paint's whole flag set with the strike-through flag.
		mTextView_old_price.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
		mTextView_old_price.setText(item.oldPrice);

	}

	public void setNum(int size) {
		// Example: size 3 shows 宝贝评价(3).
		mTextView_pingjia.setText("宝贝评价(" + size + ")");
	}

}
