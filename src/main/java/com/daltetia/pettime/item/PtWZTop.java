/*
 * Inflates item_wz_top into itself and keeps the user's choices in public fields for the owning
 * screen to read. Tapping the avatar opens a photo popup; a received photo is shown at once and
 * uploaded, and the upload answer fills headImg. Tapping the age field opens a wheel dialog whose
 * confirm button writes age and the field's text, and the sex radio group updates sex on each
 * change. The view's context must be an Activity, because the popup is anchored to that Activity
 * window's decor view.
 */
package com.daltetia.pettime.item;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.wheelview.NumericWheelAdapter;
import com.daltetia.pettime.wheelview.WheelView;
import com.daltetia.psocial.F;

import okio.ByteString;

/**
 * List header of the profile completion screen: avatar, nickname, sex and age. The public fields
 * hold the choices: headImg is the uploaded avatar's id ("" until an upload succeeds), sex is 1
 * for male and 0 for female, age is 0 until picked on the wheel.
 */
public class PtWZTop extends LinearLayout implements View.OnClickListener {
	public MImageView mMImageView_headview;
	public EditText mEditText_name;
	public RadioGroup mRadioGroup_sex;
	public EditText mEditText_age;

	public String headImg = "";
	public String nickName = "";
	public int sex = 1;
	public double age;

	public PtWZTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PtWZTop(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.item_wz_top, this);
		mMImageView_headview = (MImageView) findViewById(R.id.mMImageView_headview);
		mEditText_name = (EditText) findViewById(R.id.mEditText_name);
		mRadioGroup_sex = (RadioGroup) findViewById(R.id.mRadioGroup_sex);
		mEditText_age = (EditText) findViewById(R.id.mEditText_age);
		// Checked before the listener is attached, so sex keeps its initial 1, which is also the
		// value the listener gives for this button.
		mRadioGroup_sex.check(R.id.mRadioButton_nan);
		setClick();
	}

	private void setClick() {
		mMImageView_headview.setOnClickListener(this);
		mEditText_age.setOnClickListener(this);
		mRadioGroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Only mRadioButton_nv maps to 0; every other checked id maps to 1, including -1
				// when the group is cleared.
				sex = checkedId == R.id.mRadioButton_nv ? 0 : 1;
			}
		});
	}

	/** The typed nickname, trimmed; it is also kept in nickName. */
	public String getNickName() {
		nickName = mEditText_name.getText().toString().trim();
		return nickName;
	}

	public void set(String item) {
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mMImageView_headview:
			pickHead();
			break;
		case R.id.mEditText_age:
			showAgePicker();
			break;
		}
	}

	private void pickHead() {
		PopUpdataPhoto pup = new PopUpdataPhoto(getContext(),
				((Activity) getContext()).getWindow().getDecorView());
		// Requests a square 10:10 crop with a 640 by 640 output.
		pup.putParams("userType", 1);
		pup.putParams("aspectX", 10);
		pup.putParams("aspectY", 10);
		pup.putParams("outputX", 640);
		pup.putParams("outputY", 640);
		pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
			@Override
			public void onReceiverPhoto(String path, int width, int height) {
				// A null path means no photo came back, so the avatar and headImg stay as they
				// were.
				if (path == null) {
					return;
				}
				// The local file is shown before the upload. After a failed upload the avatar
				// therefore shows the new photo while headImg still holds the previous id.
				mMImageView_headview.setObj("file:" + path);
				MFileList mList = new MFileList();
				MFile mMFile = new MFile();
				mMFile.file = ByteString.of(F.bitmap2Byte(path));
				mList.file.add(mMFile);
				// The string matches the public method MUploadFileHead below, which receives the
				// answer, so rename both together.
				ApisFactory.getApiMUploadFile().load(getContext(), PtWZTop.this, "MUploadFileHead", mList);
			}
		});
		pup.show();
	}

	/** The uploaded avatar's id becomes headImg; on error headImg keeps its value. */
	public void MUploadFileHead(MRet mModel, Son son) {
		if (son.getError() == 0) {
			headImg = mModel.msg;
		}
	}

	private void showAgePicker() {
		final Dialog dialog = new Dialog(getContext());
		dialog.setTitle("请选择年龄");
		View view = LayoutInflater.from(getContext()).inflate(R.layout.time_layout, null);
		final WheelView wv_year = (WheelView) view.findViewById(R.id.year);
		wv_year.setAdapter(new NumericWheelAdapter(0, 50));
		wv_year.setCyclic(true);
		wv_year.setLabel("岁");
		// Starts the wheel at the last confirmed age, which is 0 the first time.
		wv_year.setCurrentItem((int) age);
		// Only the year wheel is used, so the month wheel is hidden.
		view.findViewById(R.id.month).setVisibility(View.GONE);
		((Button) view.findViewById(R.id.btn_datetime_sure)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Confirming item 3 sets age to 3.0 and the field to "3岁"; cancelling leaves both
				// unchanged.
				age = wv_year.getCurrentItem();
				mEditText_age.setText(wv_year.getCurrentItem() + "岁");
				dialog.dismiss();
			}
		});
		((Button) view.findViewById(R.id.btn_datetime_cancel)).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				dialog.dismiss();
			}
		});
		dialog.setContentView(view);
		dialog.show();
	}
}
