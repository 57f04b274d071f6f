/*
 * Binds one product review row: avatar, nickname, text and a grid of at most seven review photos.
 * getView inflates the layout and tags it with a holder. Each set call first empties the grid and
 * then adds one ModelImageXiangCe per image URL. Tapping a photo opens PhotoShow on the same list,
 * starting at that photo.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MGoodsComment;
import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelImageXiangCe;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.FixGridLayout;

import java.util.ArrayList;
import java.util.Arrays;

public class PtProductDetailPingjia {

	public MImageView mMImageView_pro_head;
	public TextView mTextView_name;
	public FixGridLayout mFixGridLayout;
	public TextView mTextView_content;

	private Context context;

	private View contentview;

	/**
	 * Replaced on each set with the URLs being shown; the click listeners read this field when
	 * tapped, so they see the list from the latest set call.
	 */
	public java.util.List<String> dataList = new ArrayList<String>();

	public PtProductDetailPingjia(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(
				R.layout.item_pt_product_detail_pingjia, null);
		convertView.setTag(new PtProductDetailPingjia(convertView));
		return convertView;
	}

	private void initView() {
		contentview.setTag(this);
		mMImageView_pro_head = (MImageView) contentview
				.findViewById(R.id.mMImageView_pro_head);
		mTextView_name = (TextView) contentview
				.findViewById(R.id.mTextView_name);
		mFixGridLayout = (FixGridLayout) contentview
				.findViewById(R.id.mFixGridLayout);
		mTextView_content = (TextView) contentview
				.findViewById(R.id.mTextView_content);

	}

	public void set(MGoodsComment item) {

		mMImageView_pro_head.setObj(item.headImg);

		mTextView_name.setText(item.nickName);
		mTextView_content.setText(item.content);
		// Emptying the grid first stops a recycled row from keeping the photos of another review.
		mFixGridLayout.removeAllViews();

		mFixGridLayout.setVisibility(View.VISIBLE);

		// When F.isEmpty reports no images, the grid is hidden instead.
		if (!F.isEmpty(item.imgs)) {

			/*----照片墙───-----------开始---以下*/
			String[] imgArray = item.imgs.split(",");
			// Example: "a,b,c,d,e,f,g,h,i" splits into 9 entries, and only a to g are kept.
			if (imgArray.length > 7) {
				// Arrays.asList and subList give fixed-size views, so dataList cannot grow or
				// shrink afterwards.
				dataList = Arrays.asList(imgArray).subList(0, 7);
			} else {
				dataList = Arrays.asList(imgArray);
			}
			for (int i = 0; i < dataList.size(); i++) {
				ModelImageXiangCe mModelImageXiangCe = new ModelImageXiangCe(
						context);
				mModelImageXiangCe.setData(dataList.get(i));
				// The view id stores the photo's index, which the click listener uses to pick the
				// tapped URL.
				mModelImageXiangCe.setId(i);
				mFixGridLayout.addView(mModelImageXiangCe);
				mModelImageXiangCe.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View arg0) {
						PhotoShow mPhotoShow = new PhotoShow(context,
								dataList, dataList.get(arg0.getId()));
						mPhotoShow.show();
					}
				});
			}

		} else {
			mFixGridLayout.setVisibility(View.GONE);
		}

	}

}
