/*
 * Lets the user request a switch between two associations, picking one with radio buttons and
 * attaching a photo, then sends the image string, association code and registid to MTurnInstitute.
 * The photo is uploaded first through MUploadFile, whose reply stores the returned string in
 * headImg; the submit button sends whatever headImg holds at that moment. An MTurnInstituteInfo
 * passed in the intent preselects the association and the existing image.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.MTurnInstituteInfo;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

import okio.ByteString;

@SuppressLint("NewApi")
public class FrgPtWCFzhuanhui extends FrgBase {
	public Headlayout mHeadlayout;
	public RadioGroup zhuanhuigroup;
	public RadioButton wcfbt, cfabt;
	public MImageView zhengmianimg;
	public Button maoshefukuan;
	public MTurnInstituteInfo mCatInfo;
	public String headImg = "";
	private ByteString bs;
	/**
	 * Association code sent with the request: "WCF" or "CFA", or empty when nothing matches or is
	 * chosen.
	 */
	private String xiehuistr = "";
	public String registid = "";

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wcfzhuanhui);
		mCatInfo = (MTurnInstituteInfo) getActivity().getIntent().getSerializableExtra("mCatInfo");
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		zhuanhuigroup = (RadioGroup) findViewById(R.id.zhuanhuigroup);
		wcfbt = (RadioButton) findViewById(R.id.wcfbt);
		cfabt = (RadioButton) findViewById(R.id.cfabt);
		zhengmianimg = (MImageView) findViewById(R.id.zhengmianimg);
		maoshefukuan = (Button) findViewById(R.id.maoshefukuan);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("协会互转");
		if (mCatInfo != null) {
			// The incoming type is matched against the buttons' visible labels, so a type equal to
			// neither leaves both unchecked and xiehuistr empty.
			if (wcfbt.getText().toString().equals(mCatInfo.type)) {
				wcfbt.setChecked(true);
				xiehuistr = "WCF";
			} else if (cfabt.getText().toString().equals(mCatInfo.type)) {
				cfabt.setChecked(true);
				xiehuistr = "CFA";
			}
			headImg = mCatInfo.image;
			zhengmianimg.setObj(headImg);
		}
	}

	public void setClick() {
		zhengmianimg.setOnClickListener(this);
		maoshefukuan.setOnClickListener(this);
		// Keeps xiehuistr in step with user choices; loaddata's setChecked calls run before this
		// listener is attached, which is why loaddata sets xiehuistr itself.
		zhuanhuigroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == wcfbt.getId()) {
					xiehuistr = "WCF";
				}
				if (checkedId == cfabt.getId()) {
					xiehuistr = "CFA";
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.zhengmianimg:
			PopUpdataPhoto pup = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
			pup.putParams("userType", 1);
			// Requests a square crop (10:10) scaled to 640 by 640 pixels.
			pup.putParams("aspectX", 10);
			pup.putParams("aspectY", 10);
			pup.putParams("outputX", 640);
			pup.putParams("outputY", 640);
			pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				@Override
				public void onReceiverPhoto(String photoPath, int width, int height) {
					if (photoPath != null) {
						// The local preview updates at once, but headImg changes only when the
						// upload reply succeeds.
						zhengmianimg.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception ex) {
							ex.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							// Returning here skips the upload, so headImg keeps its previous
							// value.
							return;
						}
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						ApisFactory.getApiMUploadFile().load(getContext(), FrgPtWCFzhuanhui.this, "MUploadFile", mList);
					}
				}
			});
			pup.show();
			break;
		case R.id.maoshefukuan:
			ApisFactory.getApiMTurnInstitute().load(getContext(), this, "MTurnInstitute", headImg, xiehuistr, registid);
			break;
		default:
			break;
		}
	}

	public void MTurnInstitute(MRet ret, Son son) {
		if (son.getError() == 0) {
			F.showToast(getContext(), "转会申请成功");
			finish();
		}
	}

	/**
	 * Stores the server's msg as the image value later submitted to MTurnInstitute; a failed
	 * upload leaves headImg unchanged.
	 */
	public void MUploadFile(MRet mModel, Son son) {
		if (son.getError() == 0) {
			headImg = mModel.msg;
		}
	}
}
