/*
 * Holds the views of one pet row. getView inflates the row layout and tags it with a
 * PtZhurenziliaoTopDog. Its set copies an MPet's head image, name, type and age into the views,
 * picks the type badge by sex and shows or hides the icon.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MPet;

@SuppressLint("InflateParams")
public class PtZhurenziliaoTopDog {
	private Context context;

	public static View getView(Context context, ViewGroup viewGroup) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_zhurenziliao_top_dog, null);
		convertView.setTag(new PtZhurenziliaoTopDog(convertView));
		return convertView;
	}

	public PtZhurenziliaoTopDog(View view) {
		this.contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
		mMImageView_dog_head = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
		mRelativeLayout_dog = (RelativeLayout) contentview.findViewById(R.id.mRelativeLayout_dog);
		mTextView_peo_name = (TextView) contentview.findViewById(R.id.mTextView_peo_name);
		mTextView_dog_type = (TextView) contentview.findViewById(R.id.mTextView_dog_type);
		mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
		mImageView = (ImageView) contentview.findViewById(R.id.mImageView);
	}

	public LinearLayout mLinearLayout;
	public MImageView mMImageView_dog_head;
	public TextView mTextView_peo_name;
	public TextView mTextView_dog_type;
	public TextView mTextView_peo_distance;
	public ImageView mImageView;
	public RelativeLayout mRelativeLayout_dog;
	private View contentview;

	public void set(final MPet item,boolean hasShebei) {
		// The icon follows the owner's device flag passed in, not anything in MPet, so every row
		// built by one setPet call shows or hides it together.
		if(hasShebei){
			mImageView.setVisibility(View.VISIBLE);
		} else {
			mImageView.setVisibility(View.GONE);
		}
		// Every view is written on each call, so a reused row is fully overwritten by the new pet.
		mMImageView_dog_head.setObj(item.headImg);
		mTextView_peo_name.setText(item.nickName);
		mTextView_dog_type.setText(item.type);
		mTextView_peo_distance.setText(item.age);
		// Sex 0 gets ic_mu as the type badge background; every other value, including unexpected
		// codes, gets ic_gong.
		if (item.sex == 0) {
			mTextView_dog_type.setBackgroundResource(R.drawable.ic_mu);
		} else {
			mTextView_dog_type.setBackgroundResource(R.drawable.ic_gong);
		}
	}
}
