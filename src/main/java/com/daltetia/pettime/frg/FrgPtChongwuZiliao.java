/*
 * Shows one pet's profile. create reads the pet "id" and owner "uId" from the Intent, loaddata
 * requests the pet by id, and the MPet callback fills name, weight, sex, age, remark and a photo
 * grid. Message 0 to disposeMsg requests the pet again with the id given as its parameter,
 * refreshing the same views. The button opens the owner's profile with uId. When the screen is
 * destroyed, the Frame.HANDLES entry named after this class is closed.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelImageMore;
import com.daltetia.pettime.model.ModelImageXiangCe;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.FixGridLayout;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FrgPtChongwuZiliao extends FrgBase {
	public Button mButton_lookzhurenziliao;
	public FixGridLayout mFixGridLayout;
	public Headlayout mHeadlayout;
	public TextView mTextView_age;
	public TextView mTextView_name;
	public TextView mTextView_remark;
	public TextView mTextView_sex;
	public TextView mTextView_wage;
	public MPet mModel;
	/**
	 * Both default to the empty string, but create overwrites them with the Intent extras, which
	 * are null when absent.
	 */
	public String id = "";
	public List<String> dataList = new ArrayList<String>();
	public String uId = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_chongwu_ziliao);
		id = getActivity().getIntent().getStringExtra("id");
		uId = getActivity().getIntent().getStringExtra("uId");
		initView();
		setClick();
		loaddata();
	}

	private void setClick() {
		mButton_lookzhurenziliao.setOnClickListener(this);
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
		mTextView_name = (TextView) findViewById(R.id.mTextView_name);
		mTextView_wage = (TextView) findViewById(R.id.mTextView_wage);
		mTextView_sex = (TextView) findViewById(R.id.mTextView_sex);
		mTextView_age = (TextView) findViewById(R.id.mTextView_age);
		mTextView_remark = (TextView) findViewById(R.id.mTextView_remark);
		mButton_lookzhurenziliao = (Button) findViewById(R.id.mButton_lookzhurenziliao);
	}

	@Override
	public void disposeMsg(int what, Object param) {
		switch (what) {
		case 0:
			ApisFactory.getApiMPet().load(getContext(), this, "MPet",
					param.toString());
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		Frame.HANDLES.close("FrgPtChongwuZiliao");
	}

	public void loaddata() {
		mHeadlayout.setTitle("宠物资料");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		ApisFactory.getApiMPet().load(getContext(), this, "MPet", this.id);
	}

	public void MPet(final MPet mModel, Son son) {
		this.mModel = mModel;
		// Cleared first so a repeated load, such as one from disposeMsg, does not add a second set
		// of thumbnails.
		mFixGridLayout.removeAllViews();
		mTextView_name.setText(mModel.nickName);
		// For example, a weight of 4.5 shows as "4.5kg".
		mTextView_wage.setText(mModel.weight + "kg");
		// Only 0 shows the "母" label; every other value, including unexpected ones, shows "公".
		if (mModel.sex == 0) {
			mTextView_sex.setText("母");
		} else {
			mTextView_sex.setText("公");
		}
		mTextView_age.setText(mModel.age);
		mTextView_remark.setText(mModel.remark);

		if (!F.isEmpty(mModel.imgs)) {
			mFixGridLayout.setVisibility(View.VISIBLE);
			String[] imageUrls = mModel.imgs.split(",");
			// At most seven thumbnails are shown: nine URLs give a sublist of the first seven,
			// while the "more" tile still passes the full imgs string.
			if (imageUrls.length > 7) {
				dataList = Arrays.asList(imageUrls).subList(0, 7);
			} else {
				dataList = Arrays.asList(imageUrls);
			}

			for (int i = 0; i < dataList.size(); i++) {

				ModelImageXiangCe mModelImageXiangCe = new ModelImageXiangCe(
						getContext());
				mModelImageXiangCe.setData(dataList.get(i));
				// The view id is the thumbnail's index in dataList, which the click handler uses
				// to pick the photo to open first.
				mModelImageXiangCe.setId(i);
				mFixGridLayout.addView(mModelImageXiangCe);
				mModelImageXiangCe.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// dataList is read when the click happens, so it reflects the latest MPet
						// load rather than the one that created this thumbnail.
						PhotoShow mPhotoShow = new PhotoShow(getContext(),
								dataList, dataList.get(v.getId()));
						mPhotoShow.show();
					}
				});

			}
			ModelImageMore mModelImageMore = new ModelImageMore(getContext());
			mFixGridLayout.addView(mModelImageMore);
			mModelImageMore.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Helper.startActivity(getContext(), FrgPtXiangce.class,
							NoTitleAct.class, "data", mModel.imgs);
				}
			});
		} else {
			// With no images the whole grid is hidden, including the "more" tile.
			mFixGridLayout.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mButton_lookzhurenziliao:
			Helper.startActivity(getContext(), FrgPtZhurenZiliao.class,
					NoTitleAct.class, "uId", uId);
			break;

		}
	}
}
