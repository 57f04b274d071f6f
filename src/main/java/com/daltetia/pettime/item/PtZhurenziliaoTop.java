/*
 * Builds the top of a user profile. getView inflates the layout and stores a PtZhurenziliaoTop
 * holder as the view's tag. set fills the user's head image, name, sex icon, location and a grid
 * of up to seven photo thumbnails plus a more tile. setPet adds one PtZhurenziliaoTopDog row per
 * pet. Call set before setPet, because set records hasshebei and uId, which setPet passes to each
 * pet row and pet click.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtChongwuZiliao;
import com.daltetia.pettime.frg.FrgPtXiangce;
import com.daltetia.pettime.model.ModelImageMore;
import com.daltetia.pettime.model.ModelImageXiangCe;
import com.daltetia.pettime.proto.MPetList;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.FixGridLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@SuppressLint("InflateParams")
public class PtZhurenziliaoTop implements OnClickListener {
	private Context context;

	public static View getView(Context context, ViewGroup viewGroup) {
		// Inflated with no parent, so the caller attaches it; the tag is the only link from the
		// returned view back to this holder.
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_zhurenziliao_top, null);
		convertView.setTag(new PtZhurenziliaoTop(convertView));
		return convertView;
	}

	public PtZhurenziliaoTop(View view) {
		this.contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
		mLinearLayout_content = (LinearLayout) contentview.findViewById(R.id.mLinearLayout_content);
		mMImageView_pro_head = (MImageView) contentview.findViewById(R.id.mMImageView_pro_head);
		mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);
		mTextView_address = (TextView) contentview.findViewById(R.id.mTextView_address);
		mMImageView_dog_head = (MImageView) contentview.findViewById(R.id.mMImageView_dog_head);
		mTextView_peo_name = (TextView) contentview.findViewById(R.id.mTextView_peo_name);
		mTextView_dog_type = (TextView) contentview.findViewById(R.id.mTextView_dog_type);
		mTextView_peo_distance = (TextView) contentview.findViewById(R.id.mTextView_peo_distance);
		mImageView = (ImageView) contentview.findViewById(R.id.mImageView);
		mRelativeLayout_dog = (RelativeLayout) contentview.findViewById(R.id.mRelativeLayout_dog);
		mFixGridLayout = (FixGridLayout) contentview.findViewById(R.id.mFixGridLayout);
		setClick();
	}

	public LinearLayout mLinearLayout;
	public LinearLayout mLinearLayout_content;
	public MImageView mMImageView_pro_head;
	public TextView mTextView_name;
	public TextView mTextView_address;
	public MImageView mMImageView_dog_head;
	public TextView mTextView_peo_name;
	public TextView mTextView_dog_type;
	public TextView mTextView_peo_distance;
	public ImageView mImageView;
	public RelativeLayout mRelativeLayout_dog;
	public FixGridLayout mFixGridLayout;

	/**
	 * True when the user's device field is non-empty; set writes it and setPet reads it to show or
	 * hide each pet's icon.
	 */
	public boolean hasshebei;
	private void setClick() {
	}

	/**
	 * Replaced on every set call with the shown image urls; thumbnail listeners read this field
	 * when tapped, so they use the list from the latest set call.
	 */
	public List<String> dataList = new ArrayList<String>();
	private View contentview;
	public String uId = "";

	public void set(final SUser mModel, String uId) {
		this.uId = uId;
		// Clears the thumbnails of a previous call, so repeated calls on the same view do not
		// stack images.
		mFixGridLayout.removeAllViews();
		mMImageView_pro_head.setObj(mModel.headImg);
		mTextView_name.setText(mModel.nickName);
		if (mModel.sex == 0) {
			mTextView_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
		} else {
			mTextView_name.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
		}
		if (!F.isEmpty(mModel.device)) {
			hasshebei = true;
		} else{
			hasshebei = false;
		}
		mTextView_address.setText(mModel.location);
		if (!F.isEmpty(mModel.imgs)) {
			mFixGridLayout.setVisibility(View.VISIBLE);
			// The comma-separated string is capped at seven entries: "a,b,c,d,e,f,g,h,i" splits
			// into nine, subList keeps a to g, and the grid ends with seven thumbnails plus the
			// more tile.
			String[] imgArray = mModel.imgs.split(",");
			if (imgArray.length > 7){
				dataList = Arrays.asList(imgArray).subList(0, 7);
			} else {
				dataList = Arrays.asList(imgArray);
			}
				 
			for (int i = 0; i < dataList.size(); i++) {
				ModelImageXiangCe mModelImageXiangCe = new ModelImageXiangCe(context);
				mModelImageXiangCe.setData(dataList.get(i));
				// The index doubles as the view id, which the click handler uses to find the
				// tapped url in dataList; tapping id 2 in the example opens PhotoShow at "c".
				mModelImageXiangCe.setId(i);
				mFixGridLayout.addView(mModelImageXiangCe);
				mModelImageXiangCe.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						PhotoShow mPhotoShow = new PhotoShow(context, dataList, dataList.get(arg0.getId()));
						mPhotoShow.show();
					}
				});
			}
			// The more tile opens FrgPtXiangce with the full, uncapped imgs string, so images past
			// the seventh can still be reached there.
			ModelImageMore mModelImageMore = new ModelImageMore(context);
			mFixGridLayout.addView(mModelImageMore);
			mModelImageMore.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View arg0) {
					Helper.startActivity(context, FrgPtXiangce.class, NoTitleAct.class, "data", mModel.imgs);
				}
			});
		} else {
			mFixGridLayout.setVisibility(View.GONE);
		}

	}

	@Override
	public void onClick(View v) {

	}

	public void setPet(final MPetList mModel) {
		// Removes the rows of an earlier call first, so calling again replaces the pets rather
		// than appending them.
		mLinearLayout_content.removeAllViews();
		if (mModel.pets.size() > 0) {
			mLinearLayout_content.setVisibility(View.VISIBLE);
			for (int i = 0; i < mModel.pets.size(); i++) {
				// Each pet gets a fresh row and holder, taken from its tag; hasshebei comes from
				// the last set call and stays false if set has not run.
				View dogView = PtZhurenziliaoTopDog.getView(context, null);
				((PtZhurenziliaoTopDog) dogView.getTag()).set(mModel.pets.get(i),hasshebei);
				// The id is copied per iteration so each row's listener opens its own pet, while
				// uId is read from the field at click time.
				final String id=mModel.pets.get(i).id;
				dogView.setOnClickListener(new OnClickListener() {
					
					@Override
					public void onClick(View arg0) {
						Helper.startActivity(context, FrgPtChongwuZiliao.class, NoTitleAct.class, "id", id,"uId",uId);
					}
				});
				mLinearLayout_content.addView(dogView);
			}
		} else {
			mLinearLayout_content.setVisibility(View.GONE);
		}
	}
}
