/*
 * Builds a pet profile form that either edits the MPet passed in the intent or starts empty for a
 * new pet. The pet type comes back from another screen as a message, and the age comes from a
 * two-wheel dialog. Choosing an avatar uploads the image right away and stores the returned
 * reference in headImg. The header's right button checks every field and then submits everything
 * through MEditPet. On success the screen closes and notifies two registered handlers.
 */
package com.daltetia.pettime.frg;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.pettime.wheelview.NumericWheelAdapter;
import com.daltetia.pettime.wheelview.WheelView;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

import java.text.DecimalFormat;
import java.util.List;

import okio.ByteString;

public class FrgPtWanshanziliao extends FrgBase {
	public Headlayout mHeadlayout;
	public LinearLayout mLinearLayout_headview;
	public MImageView mMImageView_headview;
	public EditText mEditText_name;
	public EditText mEditText_wage;
	public LinearLayout mLinearLayout_type;
	public TextView mEditText_age;
	public TextView mTextView_zhonglei;
	public RadioGroup mRadioGroup_sex;
	public RadioButton mRadioButton_nan, mRadioButton_nv;
	public EditText mEditText_qianming;
	/**
	 * Server reference to the avatar. It is filled from the existing pet or from MUploadFile, so a
	 * picked photo counts only once its upload succeeds.
	 */
	public String headImg = "";
	/**
	 * Type code sent with the save; it is set from disposeMsg or the existing pet's cateCode.
	 */
	public String code = "";
	public int sex = 1;//性别
	/**
	 * Stays null when no pet was passed, and that null is what the save request sends for a new
	 * pet.
	 */
	public String id = null;
	public MPet mMPet;
	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wanshanziliao);
		mMPet = (MPet) getActivity().getIntent().getSerializableExtra("mMPet");
		initView();
		setClick();
		loaddata();
	}

	/**
	 * Bytes of the most recently picked avatar image, kept after upload.
	 */
	private ByteString bs;

	@Override
	public void disposeMsg(int what, Object data) {
		switch (what) {
		case 0:
			List<String> nameAndCode = (List<String>) data;
			code = nameAndCode.get(1);
			mTextView_zhonglei.setText(nameAndCode.get(0));
			break;
		}
	}

	private void setClick() {
		mEditText_age.setOnClickListener(this);
		mTextView_zhonglei.setOnClickListener(this);
		mMImageView_headview.setOnClickListener(this);
		// The radio group maps to the numeric sex sent on save: 1 for mRadioButton_nan, 0 for
		// mRadioButton_nv. Without a change, the default of 1 is kept.
		mRadioGroup_sex
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						switch (checkedId) {
						case R.id.mRadioButton_nan:
							sex = 1;//性别
							break;
						case R.id.mRadioButton_nv:
							sex = 0;//性别
							break;
						default:
							break;
						}
					}
				});
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mLinearLayout_headview = (LinearLayout) findViewById(R.id.mLinearLayout_headview);
		mMImageView_headview = (MImageView) findViewById(R.id.mMImageView_headview);
		mEditText_name = (EditText) findViewById(R.id.mEditText_name);
		mEditText_wage = (EditText) findViewById(R.id.mEditText_wage);
		mLinearLayout_type = (LinearLayout) findViewById(R.id.mLinearLayout_type);

		mEditText_age = (TextView) findViewById(R.id.mEditText_age);
		mTextView_zhonglei = (TextView) findViewById(R.id.mTextView_zhonglei);
		mRadioGroup_sex = (RadioGroup) findViewById(R.id.mRadioGroup_sex);
		mRadioButton_nan = (RadioButton) findViewById(R.id.mRadioButton_nan);
		mRadioButton_nv = (RadioButton) findViewById(R.id.mRadioButton_nv);
		mEditText_qianming = (EditText) findViewById(R.id.mEditText_qianming);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("完善资料");
		mHeadlayout.setRText("保存");
		// Pre-fills every field from the existing pet, including headImg, id and code, which are
		// not shown as text but are needed for the save.
		if (mMPet!=null) {
			mMImageView_headview.setObj(mMPet.headImg);
			headImg = mMPet.headImg;
			id = mMPet.id;
			mEditText_name.setText(mMPet.nickName);
			mEditText_wage.setText(mMPet.weight);
			mTextView_zhonglei.setText(mMPet.type);
			mEditText_age.setText(mMPet.age);
			mEditText_qianming.setText(mMPet.remark);
			sex = mMPet.sex;
			code = mMPet.cateCode;
			// Any sex value other than 0 selects mRadioButton_nan.
			if (mMPet.sex == 0) {
				mRadioGroup_sex.check(R.id.mRadioButton_nv);
			} else {
				mRadioGroup_sex.check(R.id.mRadioButton_nan);
			}
		}
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Checks run in a fixed order and only the first missing field shows a toast. An
				// age dialog confirmed with both wheels at 0 leaves an empty age, which stops the
				// save here.
				if (F.isEmpty(headImg)) {
					F.showToast(getContext(), "请选择头像");
				} else if (mEditText_name.getText().toString().trim()
						.equals("")) {
					F.showToast(getContext(), "请输入昵称");
				} else if (mTextView_zhonglei.getText().toString().trim().equals("")) {
					F.showToast(getContext(), "请选择种类");
				} else if (mEditText_age.getText().toString().trim().equals("")) {
					F.showToast(getContext(), "请选择年龄");
				} else if (mEditText_wage.getText().toString().trim()
						.equals("")) {
					F.showToast(getContext(), "请输入体重");
				} else if (mEditText_qianming.getText().toString().trim()
						.equals("")) {
					F.showToast(getContext(), "请输入签名");
				} else {
					// sex is sent as a string, while the age and weight are sent as the trimmed
					// text the user sees; the result arrives at MEditPet.
					ApisFactory
							.getApiMEditPet()
							.load(getContext(),
									FrgPtWanshanziliao.this,
									"MEditPet",id,
									mEditText_name.getText().toString().trim(),
									headImg,
									sex+"",
									mEditText_age.getText().toString().trim(),
									mEditText_wage.getText().toString().trim(),
									mEditText_qianming.getText().toString()
											.trim(), code);
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mTextView_zhonglei:
			Helper.startActivity(getContext(), FrgPtChongwuFenlei.class,
					NoTitleAct.class);
			break;
		case R.id.mMImageView_headview:
			// The photo picker is anchored to the activity's decor view and asked for a square 640
			// by 640 crop.
			PopUpdataPhoto pup = new PopUpdataPhoto(getContext(), getActivity()
					.getWindow().getDecorView());
			pup.putParams("userType", 1);
			pup.putParams("aspectX", 10);
			pup.putParams("aspectY", 10);
			pup.putParams("outputX", 640);
			pup.putParams("outputY", 640);
			pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				public void onReceiverPhoto(String photoPath, int width,
						int height) {
					if (photoPath != null) {
						ByteString imgFile = null;
						try {
							// If reading the file fails, a toast is shown and the method returns
							// before the preview, bs or upload change.
							imgFile = ByteString.of(F
									.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						// The local file is previewed immediately, but headImg keeps its previous
						// value until MUploadFile reports success.
						mMImageView_headview.setObj("file:" + photoPath);
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						ApisFactory
								.getApiMUploadFile()
								.load(getContext(),
										FrgPtWanshanziliao.this,
										"MUploadFile", mList);
					}
				}
			});
			pup.show();
			break;
		case R.id.mEditText_age:
			showDateTimePicker();
			break;
		default:
			break;
		}
	}

	public void MUploadFile(MRet mModel, Son son) {
		if (son.getError() == 0) {
			// The upload reply's msg field is taken as the avatar reference that is sent on save.
			headImg = mModel.msg;
		}
	}

	public void MEditPet(MRet mModel, Son son) {
		if (son.getError() == 0) {
			F.showToast(getContext(), "成功");
			F.closeSoftKey(getActivity());
			finish();
			// Each handler is notified only when its list is non-empty, so a missing screen is
			// skipped.
			if (Frame.HANDLES.get("FrgPtWanshanziliao1").size() > 0) {
				Frame.HANDLES.get("FrgPtWanshanziliao1").get(0)
						.sent(0, null);
			}
			if (Frame.HANDLES.get("FrgPtWodechongwu").size() > 0) {
				Frame.HANDLES.get("FrgPtWodechongwu").get(0).sent(
						0, null);
			}

		}
	}

	/**
	 * Shows a dialog with a year wheel (0 to 50) and a month wheel (0 to 12), both cyclic, to
	 * build the age text.
	 */
	private void showDateTimePicker() {
		final Dialog dialog = new Dialog(getActivity());
		dialog.setTitle("请选择年龄");

		// 渲染器
		LayoutInflater inflater = (LayoutInflater) getActivity()
				.getSystemService(getActivity().LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.time_layout, null);

		// 选择年龄的滚轮
		final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
		wv_year.setAdapter(new NumericWheelAdapter(0, 50));
		wv_year.setCyclic(true);
		wv_year.setLabel("年");

		final WheelView wv_month = (WheelView) view.findViewById(R.id.month);
		wv_month.setAdapter(new NumericWheelAdapter(0, 12));
		wv_month.setCyclic(true);
		wv_month.setLabel("月");

		int textSize = 23;

		wv_month.TEXT_SIZE = textSize;
		wv_month.ADDITIONAL_ITEM_HEIGHT = (int) getActivity().getResources()
				.getDimension(R.dimen.j28dp);
		wv_year.TEXT_SIZE = textSize;

		Button btn_sure = (Button) view.findViewById(R.id.btn_datetime_sure);
		Button btn_cancel = (Button) view.findViewById(R.id.btn_datetime_cancel);
		btn_sure.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				String parten = "00";
				DecimalFormat decimal = new DecimalFormat(parten);
				String years="";
				// A wheel at 0 adds nothing to the text. For example, year 2 with month 0 gives
				// "2年", year 0 with month 5 gives "5个月", and year 2 with month 5 gives "2年5个月".
				if (wv_year.getCurrentItem()==0) {
					years = "";
				}else{
					years = wv_year.getCurrentItem() + "年";
				}
				String months="";
				if (wv_month.getCurrentItem()==0) {
					months="";
				}else{
					months = wv_month.getCurrentItem() + "个月";
				}
				mEditText_age.setText(years + months);
				dialog.dismiss();
			}
		});
		btn_cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});

		dialog.setContentView(view);
		dialog.show();
	}
}
