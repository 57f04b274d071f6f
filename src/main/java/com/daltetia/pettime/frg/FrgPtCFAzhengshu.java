/*
 * Collects a CFA certificate request for one cat in a form fragment and sends it with one
 * MCertificateRequst call. The form can be prefilled from an MCertificateRequstInfo passed in the
 * activity intent. create binds the views, attaches listeners and then prefills. Radio listeners
 * keep sexstr and maozhistr matched to the checked buttons. Each of the five photo pickers uploads
 * its image and stores the reply's msg in its own headImg field through the matching MUploadFile
 * handler. Address regions come from another screen: onClick sets the static type and onResume
 * copies FrgPtchosecity.data into the chosen view; pressing maoshefukuan runs a fixed chain of
 * non-empty checks, then submits, and a successful reply closes the screen.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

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
import com.daltetia.pettime.proto.MCertificateRequstInfo;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okio.ByteString;

/**
 * The fragment is its own DatePicker listener, so the birth dialog's picker reports into dateTime.
 * Views reach onClick through setOnClickListener(this).
 */
@SuppressLint("NewApi")
public class FrgPtCFAzhengshu extends FrgBase implements
		DatePicker.OnDateChangedListener {
	public Headlayout mHeadlayout;
	public EditText maozhiname;// 猫只名称
	public TextView pinzhong;// 品种
	public EditText eyecolor;// 眼睛颜色
	public EditText bodycolor;// 身体颜色
	public TextView birth;// 生日
	public RadioGroup sexgroup;
	public RadioButton male;// 性别
	public RadioButton fmale;// 性别
	public RadioButton jueyumale;
	public RadioButton jueyufmale;
	public RadioButton feifanyu;
	public RadioGroup maozhigroup;
	public RadioButton chang;// 毛质长度
	public RadioButton duan;// 毛质长度
	public MImageView zhengmianimg;// 正面照片
	public MImageView zhanliimg;// 站立照片
	public MImageView cemianimg;// 侧面照片
	public MImageView fuqinzheng;// 父亲证明
	public MImageView muqinzheng;// 母亲证明
	public EditText fuqiname, fuqinwcf, muqinname, muqinwcf, fanyuzhe, zhuren,
			xiangxiaddress, phone, email, maoshename, zhengwonum, fuqinzhuren,
			fuqinzhurenemail, fuqinxiangxiaddress, muqinzhuren,
			muqinzhurenemail, muqinxiangxiaddress, maoshebianhao;
	/**
	 * Each of these TextViews holds only the region part of an address. Its text comes from the
	 * prefill or from the city chooser in onResume, and it is joined with its detail EditText when
	 * the request is sent.
	 */
	public TextView zhurenaddress, fuqinzhurenaddress, muqinzhurenaddress;
	public Button maoshefukuan;
	/**
	 * These fields hold image references in this order: zhengmianimg, zhanliimg, cemianimg,
	 * fuqinzheng, muqinzheng. Only the prefill and successful uploads set them, and the submit
	 * check reads these fields, not the image views.
	 */
	public String headImg = "", headImg1 = "", headImg2 = "", headImg3 = "",headImg4="";
	/**
	 * This is null when the intent has no "mCatInfo" extra. In that case loaddata only sets up the
	 * header, the form starts empty and registid stays "".
	 */
	public MCertificateRequstInfo mCatInfo;
	/**
	 * Only the radio listeners in setClick write these. An empty value blocks submission with a
	 * "please choose" message.
	 */
	public String sexstr = "",maozhistr="";
	/**
	 * This holds the bytes of the latest photo read by any picker, just before they are wrapped
	 * for upload. All five pickers share it.
	 */
	private ByteString bs;
	/**
	 * This is sent as the last request argument. It stays "" unless the prefill supplies an id.
	 */
	public String registid="";
	/**
	 * Order matters here. Views must be bound before loaddata writes into them. Listeners are
	 * attached in setClick before loaddata, so the prefill's checked buttons fill sexstr and
	 * maozhistr.
	 */
	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_cfazhengshu);
		// The cast needs the extra to be an MCertificateRequstInfo. A missing extra gives null,
		// which loaddata checks.
		mCatInfo = (MCertificateRequstInfo) getActivity().getIntent()
				.getSerializableExtra("mCatInfo");
		initView();
		setClick();
		loaddata();
	}

	/**
	 * This must run before setClick and loaddata, because both dereference these fields. Every id
	 * comes from frg_pt_cfazhengshu.
	 */
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		maozhiname = (EditText) findViewById(R.id.maozhiname);
		eyecolor = (EditText) findViewById(R.id.eyecolor);
		bodycolor = (EditText) findViewById(R.id.bodycolor);
		fuqiname = (EditText) findViewById(R.id.fuqiname);
		fuqinwcf = (EditText) findViewById(R.id.fuqinwcf);
		muqinname = (EditText) findViewById(R.id.muqinname);
		muqinwcf = (EditText) findViewById(R.id.muqinwcf);
		fanyuzhe = (EditText) findViewById(R.id.fanyuzhe);
		zhuren = (EditText) findViewById(R.id.zhuren);
		xiangxiaddress = (EditText) findViewById(R.id.xiangxiaddress);
		email = (EditText) findViewById(R.id.email);
		phone = (EditText) findViewById(R.id.phone);
		maoshename = (EditText) findViewById(R.id.maoshename);
		pinzhong = (TextView) findViewById(R.id.pinzhong);
		birth = (TextView) findViewById(R.id.birth);
		zhurenaddress = (TextView) findViewById(R.id.zhurenaddress);
		sexgroup = (RadioGroup) findViewById(R.id.sexgroup);
		maozhigroup = (RadioGroup) findViewById(R.id.maozhigroup);
		male = (RadioButton) findViewById(R.id.male);
		fmale = (RadioButton) findViewById(R.id.fmale);
		chang = (RadioButton) findViewById(R.id.chang);
		duan = (RadioButton) findViewById(R.id.duan);
		zhengmianimg = (MImageView) findViewById(R.id.zhengmianimg);
		zhanliimg = (MImageView) findViewById(R.id.zhanliimg);
		cemianimg = (MImageView) findViewById(R.id.cemianimg);
		fuqinzheng = (MImageView) findViewById(R.id.fuqinzheng);
		muqinzheng = (MImageView) findViewById(R.id.muqinzheng);
		zhengwonum = (EditText) findViewById(R.id.zhengwonum);
		fuqinzhuren = (EditText) findViewById(R.id.fuqinzhuren);
		fuqinzhurenemail = (EditText) findViewById(R.id.fuqinzhurenemail);
		fuqinxiangxiaddress = (EditText) findViewById(R.id.fuqinxiangxiaddress);
		muqinzhuren = (EditText) findViewById(R.id.muqinzhuren);
		muqinzhurenemail = (EditText) findViewById(R.id.muqinzhurenemail);
		muqinxiangxiaddress = (EditText) findViewById(R.id.muqinxiangxiaddress);
		maoshebianhao=(EditText) findViewById(R.id.maoshebianhao);
		fuqinzhurenaddress = (TextView) findViewById(R.id.fuqinzhurenaddress);
		muqinzhurenaddress = (TextView) findViewById(R.id.muqinzhurenaddress);
		jueyumale=(RadioButton) findViewById(R.id.jueyumale);
		jueyufmale=(RadioButton) findViewById(R.id.jueyufmale);
		feifanyu=(RadioButton) findViewById(R.id.feifanyu);
		maoshefukuan=(Button) findViewById(R.id.maoshefukuan);
	}

	/**
	 * The header's back button and title are set every time. The prefill below runs only when
	 * mCatInfo is present.
	 */
	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("证书申请");
		if (mCatInfo != null) {
			maozhiname.setText(mCatInfo.catName);
			pinzhong.setText(mCatInfo.catCategory);
			eyecolor.setText(mCatInfo.eyeColor);
			bodycolor.setText(mCatInfo.bodyColorDes);
			birth.setText(mCatInfo.birthday);
			// A button is matched when its label text equals the stored value exactly. If the
			// value equals no label, every button stays unchecked and sexstr stays "", so
			// submission stops at the sex check.
			if(male.getText().toString().equals(mCatInfo.sex)){
				male.setChecked(true);
			}else if(fmale.getText().toString().equals(mCatInfo.sex)){
				fmale.setChecked(true);
			}else if(jueyumale.getText().toString().equals(mCatInfo.sex)){
				jueyumale.setChecked(true);
			}else if(jueyufmale.getText().toString().equals(mCatInfo.sex)){
				jueyufmale.setChecked(true);
			}else if(feifanyu.getText().toString().equals(mCatInfo.sex)){
				feifanyu.setChecked(true);
			}
			
			// This matches the same way, by exact label text. If neither label matches, maozhistr
			// stays "".
			if(chang.getText().toString().equals(mCatInfo.featherLenth)){
				chang.setChecked(true);
			}else if(duan.getText().toString().equals(mCatInfo.featherLenth)){
				duan.setChecked(true);
			}
			
			// Each prefilled reference is also copied into its headImg field. The image checks
			// therefore pass without new uploads, and a later pick replaces the field only when
			// that upload succeeds.
			headImg = mCatInfo.catImage1;
			zhengmianimg.setObj(headImg);
			headImg1 = mCatInfo.catImage2;
			zhanliimg.setObj(headImg1);
			headImg2 = mCatInfo.catImage3;
			cemianimg.setObj(headImg2);
			headImg3 = mCatInfo.faImage;
			fuqinzheng.setObj(headImg3);
			headImg4= mCatInfo.maImage;
			muqinzheng.setObj(headImg4);
			fuqiname.setText(mCatInfo.faName);
			fuqinwcf.setText(mCatInfo.faCertificateNo);
			muqinname.setText(mCatInfo.maName);
			muqinwcf.setText(mCatInfo.maCertificateNo);
			fanyuzhe.setText(mCatInfo.breedName);
			zhuren.setText(mCatInfo.owner);
			// Addresses are stored as region and detail joined by "-", the same way onClick builds
			// them. This needs a non-null string. Everything after the first "-" is the detail;
			// without a "-", the detail is left empty.
			String []ownerAddressParts=mCatInfo.ownerAddress.split("-", 2);
			zhurenaddress.setText(ownerAddressParts[0]);
			xiangxiaddress.setText(ownerAddressParts.length > 1 ? ownerAddressParts[1] : "");
			phone.setText(mCatInfo.ownerPhone);
			email.setText(mCatInfo.ownerEmail);
			maoshename.setText(mCatInfo.catCareName);
			zhengwonum.setText(mCatInfo.nestNum);
			fuqinzhuren.setText(mCatInfo.faOwnerName);
			fuqinzhurenemail.setText(mCatInfo.faOwnerEmail);
			// For example, region "A" and detail "B-C" are sent as "A-B-C". The split with limit 2
			// gives ["A", "B-C"], so a dash inside the detail survives the round trip.
			String []fuqinzhua= mCatInfo.faOwnerAddress.split("-", 2);
			fuqinzhurenaddress.setText(fuqinzhua[0]);
			fuqinxiangxiaddress.setText(fuqinzhua.length > 1 ? fuqinzhua[1] : "");
			muqinzhuren.setText(mCatInfo.maOwnerName);
			muqinzhurenemail.setText(mCatInfo.maOwnerEmail);
			String []muqinzhua=mCatInfo.maOwnerAddress.split("-", 2);
			muqinzhurenaddress.setText(muqinzhua[0]);
			muqinxiangxiaddress.setText(muqinzhua.length > 1 ? muqinzhua[1] : "");
			maoshebianhao.setText(mCatInfo.catCareNo);
			// Keeping the id lets the request be sent again with the same registid.
			registid=mCatInfo.id;
		}

	}

	/**
	 * Listeners are attached before any checked state is set, so the prefill's setChecked calls
	 * reach them.
	 */
	public void setClick() {
		pinzhong.setOnClickListener(this);
		birth.setOnClickListener(this);
		zhurenaddress.setOnClickListener(this);
		fuqinzhurenaddress.setOnClickListener(this);
		muqinzhurenaddress.setOnClickListener(this);
		zhengmianimg.setOnClickListener(this);
		zhanliimg.setOnClickListener(this);
		cemianimg.setOnClickListener(this);
		fuqinzheng.setOnClickListener(this);
		muqinzheng.setOnClickListener(this);
		maoshefukuan.setOnClickListener(this);
		sexgroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// The ifs are independent, but the button ids differ, so at most one of
						// them assigns. An id that matches no button, such as -1 when the group is
						// cleared, leaves sexstr unchanged.
						if (checkedId == male.getId()) {
							sexstr = male.getText().toString().trim();
						}
						if (checkedId == fmale.getId()) {
							sexstr = fmale.getText().toString().trim();
						} 
						if (checkedId == jueyumale.getId()) {
							sexstr = jueyumale.getText().toString().trim();
						}

						if (checkedId == jueyufmale.getId()) {
							sexstr = jueyufmale.getText().toString().trim();
						}
						if (checkedId == feifanyu.getId()) {
							sexstr = feifanyu.getText().toString().trim();
						}

					}
				});
		maozhigroup
				.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(RadioGroup group, int checkedId) {
						// This works like the sex listener. The trimmed label text of the checked
						// button becomes maozhistr.
						if (checkedId == chang.getId()) {
							maozhistr = chang.getText().toString().trim();
						}
						if (checkedId == duan.getId()) {
							maozhistr = duan.getText().toString().trim();
						}

					}
				});
	}

	/**
	 * The field is static, so every instance shares it. The values 1, 2 and 3 tell onResume to
	 * fill zhurenaddress, fuqinzhurenaddress or muqinzhurenaddress, and 0 means no address pick is
	 * waiting.
	 */
	public static int type = 0;

	/**
	 * onDateChanged reads datePicker and writes the title through ad, so both must be assigned
	 * before it runs.
	 */
	private DatePicker datePicker;
	private AlertDialog ad;
	/**
	 * This holds the last formatted picker date. The positive button copies it into birth.
	 */
	private String dateTime;
	/**
	 * This is built once, when the first dialog opens, and kept as the starting title for later
	 * dialogs.
	 */
	String initDateTime;

	/**
	 * Shows the birth date dialog with the picker set to today. The positive button writes
	 * dateTime into birth, and the negative button leaves birth unchanged.
	 */
	public AlertDialog dateTimePicKDialog() {
		LinearLayout dateTimeLayout = (LinearLayout) getActivity()
				.getLayoutInflater().inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		init(datePicker);
		ad = new AlertDialog.Builder(getActivity())
				.setTitle(initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						birth.setText(dateTime);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
		// The call is made by hand after ad is assigned, because init does not call onDateChanged.
		// Without it, dateTime would be null, or left from an earlier dialog, when the positive
		// button is pressed.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	/**
	 * Sets the picker to the current date and registers this fragment as the picker's listener.
	 */
	public void init(DatePicker datePicker) {
		Calendar calendar = Calendar.getInstance();
		// The title is built only when no earlier dialog has set it.
		if (initDateTime == null || "".equals(initDateTime)) {
			initDateTime = calendar.get(Calendar.YEAR) + "年"
					+ calendar.get(Calendar.MONTH) + "月"
					+ calendar.get(Calendar.DAY_OF_MONTH) + "日 ";
		}
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);

	}

	/**
	 * Ignores its arguments and reads the picker itself, so the manual call with zeros works the
	 * same as a real change. DatePicker and Calendar both count months from 0, and the pattern
	 * prints them 1-based with two digits: month index 0 and day 7 become 01月07日.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		dateTime = sdf.format(calendar.getTime());
		ad.setTitle(dateTime);
	}

	@Override
	public void onResume() {
		super.onResume();
		// This runs on return from FrgPtchosecity. A non-null data goes into the view chosen by
		// type.
		if (FrgPtchosecity.data != null) {
			if (type == 1) {
				zhurenaddress.setText(FrgPtchosecity.data);
			} else if (type == 2) {
				fuqinzhurenaddress.setText(FrgPtchosecity.data);
			} else if (type == 3) {
				muqinzhurenaddress.setText(FrgPtchosecity.data);
			}
			// Both statics are reset so that a later resume does not apply the same value again.
			// If type is 0, data is dropped without being shown.
			type = 0;
			FrgPtchosecity.data = null;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.maoshefukuan:
			// Fields are checked in a fixed order, and the first empty one shows its message and
			// stops the submit. The checks compare the raw text with "", while the values sent are
			// trimmed.
			if (!"".equals(maozhiname.getText().toString())) {
				if (!"".equals(pinzhong.getText().toString())) {
					if (!"".equals(eyecolor.getText().toString())) {
						if (!"".equals(bodycolor.getText().toString())) {
							if (!"".equals(birth.getText().toString())) {
								if (!"".equals(sexstr)) {
									if (!"".equals(maozhistr)) {
										// The image checks read the headImg fields. A preview
										// shown in an image view does not pass them until its
										// upload reply has stored a reference.
										if (!"".equals(headImg)) {
											if (!"".equals(headImg1)) {
												if (!"".equals(headImg2)) {
													if (!"".equals(fuqiname.getText().toString())) {
														if (!"".equals(fuqinwcf.getText().toString())) {
															if (!"".equals(headImg3)) {
																if (!"".equals(muqinname.getText().toString())) {
																	if (!"".equals(muqinwcf.getText().toString())) {
																		if (!"".equals(headImg4)) {
																			if (!"".equals(fanyuzhe.getText().toString())) {
																				if (!"".equals(zhuren.getText().toString())) {
																					// Region and detail are checked separately, but they
																					// are sent as one "region-detail" string.
																					if (!"".equals(zhurenaddress.getText().toString())) {
																						if (!"".equals(xiangxiaddress.getText().toString())) {
																							if (!"".equals(email.getText().toString())) {
																								if (!"".equals(phone.getText().toString())) {
																									if (!"".equals(maoshename.getText().toString())) {
																										if (!"".equals(fuqinzhuren.getText().toString())) {
																											if (!"".equals(fuqinzhurenemail.getText().toString())) {
																												if (!"".equals(fuqinzhurenaddress.getText().toString())) {
																													if (!"".equals(fuqinxiangxiaddress.getText().toString())) {
																														if (!"".equals(muqinzhuren.getText().toString())) {
																															if (!"".equals(muqinzhurenemail.getText().toString())) {
																																if (!"".equals(muqinzhurenaddress.getText().toString())) {
																																	if (!"".equals(muqinxiangxiaddress.getText().toString())) {
																																		// maoshebianhao is sent too, but it is not in this
																																		// chain, so it may be sent empty.
																																		if (!"".equals(zhengwonum.getText().toString())) {
																																			// The string "MCertificateRequst" matches the name
																																			// of the handler method at the end of this class.
																																			// The three address arguments use the same "-"
																																			// joining that loaddata splits.
																																			ApisFactory.getApiMCertificateRequst().load(getContext(), this, "MCertificateRequst",
																																					maozhiname.getText().toString().trim(),//猫只名称
																																					pinzhong.getText().toString().trim(),//品种
																																					eyecolor.getText().toString().trim(),//眼部
																																					bodycolor.getText().toString().trim(),//身体颜色
																																					birth.getText().toString().trim(),//生日
																																					sexstr,//性别选择 
																																					maozhistr,//毛质长度选择
																																					headImg,//正面照片
																																					headImg1,//站立照片
																																					headImg2,//侧面照片
																																					fuqiname.getText().toString().trim(),//父亲名字
																																					fuqinwcf.getText().toString().trim(),//父亲wcfid
																																					fuqinzhuren.getText().toString().trim(),//父亲主人名字
																																					fuqinzhurenemail.getText().toString().trim(),//父亲主人邮箱							
																																					fuqinzhurenaddress.getText().toString().trim()+"-"+fuqinxiangxiaddress.getText().toString().trim(),//父亲主人地址
																																					headImg3,//父亲证明
																																					muqinname.getText().toString().trim(),//母亲名字
																																					muqinwcf.getText().toString().trim(),//母亲wcfid
																																					muqinzhuren.getText().toString().trim(),//母亲主人名字
																																					muqinzhurenemail.getText().toString().trim(),//母亲主人邮箱
																																					muqinzhurenaddress.getText().toString().trim()+"-"+muqinxiangxiaddress.getText().toString().trim(),//母亲主人地址
																																					headImg4,//母亲证明
																																					fanyuzhe.getText().toString().trim(),//繁育者
																																					zhuren.getText().toString().trim(),//主人
																																					zhurenaddress.getText().toString().trim()+"-"+xiangxiaddress.getText().toString().trim(),//主人地址
																																					email.getText().toString().trim(),//主人邮箱
																																					phone.getText().toString().trim(),//主人电话
																																					maoshename.getText().toString().trim(),//猫舍名字
																																					maoshebianhao.getText().toString().trim(),//猫舍编号WCF
																																					"CFA",//证书类型
																																					zhengwonum.getText().toString().trim(),//整窝数量
																																					registid//注册ID
																																				  );
																																		} else {
																																			F.showToast(getContext(), "请输入整窝数量");
																																		}
																																	} else {
																																		F.showToast(getContext(), "请输入母亲主人详细地址");
																																	}

																																} else {
																																	F.showToast(getContext(), "请输入母亲主人地址");
																																}

																															} else {
																																F.showToast(getContext(), "请输入母亲主人邮箱");
																															}

																														} else {
																															F.showToast(getContext(), "请输入母亲主人名称");
																														}

																													} else {
																														F.showToast(getContext(), "请输入父亲主人详细地址");
																													}

																												} else {
																													F.showToast(getContext(), "请选择父亲主人地址");
																												}

																											} else {
																												F.showToast(getContext(), "请输入父亲主人邮箱");
																											}

																										} else {
																											F.showToast(getContext(), "请输入父亲主人名称");
																										}

																									} else {
																										F.showToast(getContext(), "请输入猫舍名");
																									}

																								} else {
																									F.showToast(getContext(), "请输入主人电话");
																								}

																							} else {
																								F.showToast(getContext(), "请输入主人邮箱");
																							}

																						} else {
																							F.showToast(getContext(), "请输入详细地址");
																						}

																					} else {
																						F.showToast(getContext(), "请选择主人地址");
																					}

																				} else {
																					F.showToast(getContext(), "请输入主人名称");
																				}

																			} else {
																				F.showToast(getContext(), "请输入繁育者");
																			}
																		} else {
																			F.showToast(getContext(), "请上传母亲照片");
																		}

																	} else {
																		F.showToast(getContext(), "请输入母亲WCF");
																	}

																} else {
																	F.showToast(getContext(), "请输入母亲名称");
																}
															} else {
																F.showToast(getContext(), "请上传父亲照片");
															}
														} else {
															F.showToast(getContext(), "请输入父亲WCF");
														}
													} else {
														F.showToast(getContext(), "请输入父亲名");
													}

												} else {
													F.showToast(getContext(), "请上传侧面照片");
												}
											} else {
												F.showToast(getContext(), "请上传站立照片");
											}

										} else {
											F.showToast(getContext(), "请上传正面照片");
										}
									} else {
										F.showToast(getContext(), "请选择毛质长度");
									}

								} else {
									F.showToast(getContext(), "请选择性别");
								}

							} else {
								F.showToast(getContext(), "请输入生日");
							}

						} else {
							F.showToast(getContext(), "请输入身体颜色");
						}

					} else {
						F.showToast(getContext(), "请输入眼睛颜色");
					}

				} else {
					F.showToast(getContext(), "请选择品种");
				}

			} else {
				F.showToast(getContext(), "请输入猫只名称");
			}
			break;
		case R.id.birth:
			dateTimePicKDialog();
			break;
		case R.id.pinzhong:
			// items is final so the dialog listener can read it. which is the index into items of
			// the tapped entry.
			final String[] items = getResources().getStringArray(
					R.array.cfaitem);
			new AlertDialog.Builder(getContext()).setTitle("请点击选择")
					.setItems(items, new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							pinzhong.setText(items[which]);
						}
					}).show();
			break;
		case R.id.zhurenaddress:// 主人地址
			// type must be set before the chooser starts, because onResume uses it to pick the
			// target view.
			type = 1;
			Helper.startActivity(getContext(), FrgPtchosecity.class,
					NoTitleAct.class);
			break;
		case R.id.zhengmianimg:// 正面照
			// All five pickers request a 10:10 crop with 640 by 640 output, and all pass userType
			// 1.
			PopUpdataPhoto pupZhengmian = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupZhengmian.putParams("userType", 1);
			pupZhengmian.putParams("aspectX", 10);
			pupZhengmian.putParams("aspectY", 10);
			pupZhengmian.putParams("outputX", 640);
			pupZhengmian.putParams("outputY", 640);
			pupZhengmian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				@Override
				public void onReceiverPhoto(String photoPath, int width, int height) {
					// A null path, for example after a cancel, changes nothing.
					if (photoPath != null) {
						// The preview is shown before the bytes are read. If reading fails, the
						// preview stays but headImg keeps its earlier value.
						zhengmianimg.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						// "MUploadFile" matches the handler that writes headImg. Each picker
						// passes its own name so that its reply fills its own field.
						ApisFactory
								.getApiMUploadFile()
								.load(getContext(), FrgPtCFAzhengshu.this,
										"MUploadFile", mList);
					}
				}
			});
			pupZhengmian.show();
			break;
		case R.id.zhanliimg:// 站立照
			PopUpdataPhoto pupZhanli = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupZhanli.putParams("userType", 1);
			pupZhanli.putParams("aspectX", 10);
			pupZhanli.putParams("aspectY", 10);
			pupZhanli.putParams("outputX", 640);
			pupZhanli.putParams("outputY", 640);
			pupZhanli.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				@Override
				public void onReceiverPhoto(String photoPath, int width, int height) {
					if (photoPath != null) {
						zhanliimg.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						// "MUploadFile1" matches the handler that writes headImg1.
						ApisFactory
								.getApiMUploadFile()
								.load(getContext(), FrgPtCFAzhengshu.this,
										"MUploadFile1", mList);
					}
				}
			});
			pupZhanli.show();
			break;
		case R.id.cemianimg:// 侧面照
			PopUpdataPhoto pupCemian = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupCemian.putParams("userType", 1);
			pupCemian.putParams("aspectX", 10);
			pupCemian.putParams("aspectY", 10);
			pupCemian.putParams("outputX", 640);
			pupCemian.putParams("outputY", 640);
			pupCemian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				@Override
				public void onReceiverPhoto(String photoPath, int width, int height) {
					if (photoPath != null) {
						cemianimg.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						// "MUploadFile2" matches the handler that writes headImg2.
						ApisFactory
								.getApiMUploadFile()
								.load(getContext(), FrgPtCFAzhengshu.this,
										"MUploadFile2", mList);
					}
				}
			});
			pupCemian.show();
			break;
		case R.id.fuqinzhurenaddress:// 父亲主人地址
			// 2 selects fuqinzhurenaddress in onResume.
			type = 2;
			Helper.startActivity(getContext(), FrgPtchosecity.class,
					NoTitleAct.class);
			break;
		case R.id.muqinzhurenaddress:// 母亲主人地址
			// 3 selects muqinzhurenaddress in onResume.
			type = 3;
			Helper.startActivity(getContext(), FrgPtchosecity.class,
					NoTitleAct.class);
			break;
		case R.id.fuqinzheng:// 父亲证明
			PopUpdataPhoto pupFuqin = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupFuqin.putParams("userType", 1);
			pupFuqin.putParams("aspectX", 10);
			pupFuqin.putParams("aspectY", 10);
			pupFuqin.putParams("outputX", 640);
			pupFuqin.putParams("outputY", 640);
			pupFuqin.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				@Override
				public void onReceiverPhoto(String photoPath, int width, int height) {
					if (photoPath != null) {
						fuqinzheng.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						// "MUploadFile3" matches the handler that writes headImg3.
						ApisFactory
								.getApiMUploadFile()
								.load(getContext(), FrgPtCFAzhengshu.this,
										"MUploadFile3", mList);
					}
				}
			});
			pupFuqin.show();
			break;
		case R.id.muqinzheng:// 母亲证明
			PopUpdataPhoto pupMuqin = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupMuqin.putParams("userType", 1);
			pupMuqin.putParams("aspectX", 10);
			pupMuqin.putParams("aspectY", 10);
			pupMuqin.putParams("outputX", 640);
			pupMuqin.putParams("outputY", 640);
			pupMuqin.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
				@Override
				public void onReceiverPhoto(String photoPath, int width, int height) {
					if (photoPath != null) {
						muqinzheng.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						// "MUploadFile4" matches the handler that writes headImg4.
						ApisFactory
								.getApiMUploadFile()
								.load(getContext(), FrgPtCFAzhengshu.this,
										"MUploadFile4", mList);
					}
				}
			});
			pupMuqin.show();
			break;

		}

	}

	/**
	 * Stores the reply's msg as the zhengmianimg reference only when getError() returns 0.
	 * Otherwise headImg keeps its previous value, and if that is "" submission stops at the front
	 * image check.
	 */
	public void MUploadFile(MRet mModel, Son s) {
		if (s.getError() == 0) {
			headImg = mModel.msg;
		}
	}

	/**
	 * Same rule as MUploadFile, but for headImg1 and zhanliimg.
	 */
	public void MUploadFile1(MRet mModel, Son s) {
		if (s.getError() == 0) {
			headImg1 = mModel.msg;
		}
	}

	/**
	 * Same rule as MUploadFile, but for headImg2 and cemianimg.
	 */
	public void MUploadFile2(MRet mModel, Son s) {
		if (s.getError() == 0) {
			headImg2 = mModel.msg;
		}
	}

	/**
	 * Same rule as MUploadFile, but for headImg3 and fuqinzheng.
	 */
	public void MUploadFile3(MRet mModel, Son s) {
		if (s.getError() == 0) {
			headImg3 = mModel.msg;
		}
	}

	/**
	 * Same rule as MUploadFile, but for headImg4 and muqinzheng.
	 */
	public void MUploadFile4(MRet mModel, Son s) {
		if (s.getError() == 0) {
			headImg4 = mModel.msg;
		}
	}

	/**
	 * On success, shows a message and closes the screen. On an error nothing happens here, so the
	 * form keeps its contents and can be sent again.
	 */
	public void MCertificateRequst(MRet ret, Son s) {
		if (s.getError() == 0) {
			F.showToast(getContext(), "申请证书成功");
			finish();
		}
	}
}
