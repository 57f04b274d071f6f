/*
 * Shows a sign-up form for entering a cat in a WCF match, optionally prefilled from an MSignUpInfo
 * in the activity intent, and sends it through the MSignUp API. create binds the views, registers
 * the listeners and only then prefills. That order matters because the prefill's setChecked calls
 * fire the listeners that copy button labels into the string fields read at submit. Photos are
 * picked, previewed and uploaded one at a time, and the returned paths arrive in the MUploadFile
 * callbacks. Dates come from a DatePicker dialog, and the province text comes back from
 * FrgPtchosecity through a static field read in onResume. The submit button checks the required
 * fields in a fixed order before sending.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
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
import com.daltetia.pettime.proto.MSignUpInfo;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import okio.ByteString;

/**
 * Implements OnDateChangedListener so that both date dialogs route picker changes to the single
 * onDateChanged here, which formats the date and writes it to the open dialog's title.
 */
@SuppressLint("NewApi")
public class FrgPtWCFbaoming extends FrgBase implements DatePicker.OnDateChangedListener {
	/**
	 * Free-text inputs read at submit. mEditText_phone carries the cat's name: it is filled from
	 * catName and sent as the first sign-up value.
	 */
	public EditText mEditText_phone, mEditext_registbianhao, eyecolor,
			bodycolor, xiongqin, ciqin, fanyuzhe, catowner,
			owneremail, ownerphone, competition, competitionaddress,
			xiangxiaddress,maoshename;
	/**
	 * Display-only fields whose text is set by a dialog, a picker list or the city chooser rather
	 * than typed; their text is still checked for empty at submit.
	 */
	public TextView pinzhong, birth, competitiondate, owneraddress;
	/**
	 * male and fmale belong to sexgroup, and checkbox1 to checkbox19 are options inside the zubie
	 * radio group, so at most one group option is checked; each button's label text is the value
	 * that is stored and sent.
	 */
	public RadioButton male, fmale, checkbox1, checkbox2, checkbox3, checkbox4,
			checkbox5, checkbox6, checkbox7, checkbox8, checkbox9, checkbox10,
			checkbox11, checkbox12, checkbox13, checkbox14, checkbox15,
			checkbox16, checkbox17, checkbox18, checkbox19;
	/**
	 * Independent check boxes: cagebutton1 to cagebutton3 are cage choices, checkbox20 and
	 * checkbox21 are the two match days, and checkbox22 is the special-need flag; several may be
	 * checked at once.
	 */
	public CheckBox cagebutton1,cagebutton2,cagebutton3,checkbox20,checkbox21,checkbox22;
	public RadioGroup sexgroup, zubie;
	public MImageView zhengmianimg, zhanliimg, cemianimg;
	public Headlayout mHeadlayout;
	/**
	 * Record used to prefill the form; null when the intent carried no "mCatInfo" extra, in which
	 * case the form starts empty.
	 */
	public MSignUpInfo mCatInfo;
	/**
	 * datePicker and ad are replaced each time a date dialog opens, so onDateChanged always works
	 * on the most recently opened dialog.
	 */
	private DatePicker datePicker;
	private AlertDialog ad;
	/**
	 * Last date formatted by onDateChanged as yyyy-MM-dd; the positive button of whichever dialog
	 * is open copies it into its target field.
	 */
	private String dateTime;
	/**
	 * Computed once by init and then reused as the initial title of every later date dialog.
	 */
	String initDateTime;
	/**
	 * Bytes of the most recently chosen photo; all three photo pickers write to this same field
	 * before uploading.
	 */
	private ByteString bs;
	public Button maoshefukuan;
	/**
	 * Values collected by the listeners and callbacks; an empty string means "not chosen", and the
	 * submit checks compare against "". registid stays empty unless a prefilled record supplies
	 * its id.
	 */
	public String headImg="",headImg1="",headImg2="",sexstr="",cagestr="",cagestr1="",cagestr2="",cagestr3="",zubiestr="",cansairiqi="",
			cansairiqi1="",cansairiqi2="",cansaidate="",teshuxuqiu="",registid="";

	@Override
	protected void create(Bundle savedInstanceState) {
		// The base setup runs first, then setContentView must come before initView, because
		// findViewById only finds views once the layout is inflated.
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_wcfbaoming);
		mCatInfo = (MSignUpInfo) getActivity().getIntent().getSerializableExtra("mCatInfo");
		initView();
		// setClick must run before loaddata: the prefill checks buttons, and only the listeners
		// registered here turn those checks into sexstr, zubiestr, cagestr1 to cagestr3,
		// cansairiqi1, cansairiqi2 and teshuxuqiu.
		setClick();
		loaddata();
	}

	/**
	 * Binds every widget field from the inflated layout; all the other methods use these fields,
	 * so this must run first.
	 */
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mEditText_phone = (EditText) findViewById(R.id.mEditText_phone);
		mEditext_registbianhao = (EditText) findViewById(R.id.mEditext_registbianhao);
		eyecolor = (EditText) findViewById(R.id.eyecolor);
		bodycolor = (EditText) findViewById(R.id.bodycolor);
		pinzhong = (TextView) findViewById(R.id.pinzhong);
		xiongqin = (EditText) findViewById(R.id.xiongqin);
		ciqin = (EditText) findViewById(R.id.ciqin);
		fanyuzhe = (EditText) findViewById(R.id.fanyuzhe);
		catowner = (EditText) findViewById(R.id.catowner);
		owneremail = (EditText) findViewById(R.id.owneremail);
		ownerphone = (EditText) findViewById(R.id.ownerphone);
		competition = (EditText) findViewById(R.id.competition);
		competitionaddress = (EditText) findViewById(R.id.competitionaddress);
		xiangxiaddress = (EditText) findViewById(R.id.xiangxiaddress);
		maoshename = (EditText) findViewById(R.id.maoshename);
		birth = (TextView) findViewById(R.id.birth);
		competitiondate = (TextView) findViewById(R.id.competitiondate);
		owneraddress = (TextView) findViewById(R.id.owneraddress);
		sexgroup = (RadioGroup) findViewById(R.id.sexgroup);
		male = (RadioButton) findViewById(R.id.male);
		fmale = (RadioButton) findViewById(R.id.fmale);
		zubie = (RadioGroup) findViewById(R.id.zubie);
		checkbox1 = (RadioButton) findViewById(R.id.checkbox1);
		checkbox2 = (RadioButton) findViewById(R.id.checkbox2);
		checkbox3 = (RadioButton) findViewById(R.id.checkbox3);
		checkbox4 = (RadioButton) findViewById(R.id.checkbox4);
		checkbox5 = (RadioButton) findViewById(R.id.checkbox5);
		checkbox6 = (RadioButton) findViewById(R.id.checkbox6);
		checkbox7 = (RadioButton) findViewById(R.id.checkbox7);
		checkbox8 = (RadioButton) findViewById(R.id.checkbox8);
		checkbox9 = (RadioButton) findViewById(R.id.checkbox9);
		checkbox10 = (RadioButton) findViewById(R.id.checkbox10);
		checkbox11 = (RadioButton) findViewById(R.id.checkbox11);
		checkbox12 = (RadioButton) findViewById(R.id.checkbox12);
		checkbox13 = (RadioButton) findViewById(R.id.checkbox13);
		checkbox14 = (RadioButton) findViewById(R.id.checkbox14);
		checkbox15 = (RadioButton) findViewById(R.id.checkbox15);
		checkbox16 = (RadioButton) findViewById(R.id.checkbox16);
		checkbox17 = (RadioButton) findViewById(R.id.checkbox17);
		checkbox18 = (RadioButton) findViewById(R.id.checkbox18);
		checkbox19 = (RadioButton) findViewById(R.id.checkbox19);
		cagebutton1= (CheckBox) findViewById(R.id.cagebutton1);
		cagebutton2= (CheckBox) findViewById(R.id.cagebutton2);
		cagebutton3= (CheckBox) findViewById(R.id.cagebutton3);
		checkbox20= (CheckBox) findViewById(R.id.checkbox20);
		checkbox21= (CheckBox) findViewById(R.id.checkbox21);
		checkbox22= (CheckBox) findViewById(R.id.checkbox22);
		zhengmianimg = (MImageView) findViewById(R.id.zhengmianimg);
		zhanliimg = (MImageView) findViewById(R.id.zhanliimg);
		cemianimg = (MImageView) findViewById(R.id.cemianimg);
		maoshefukuan = (Button) findViewById(R.id.maoshefukuan);
	}

	/**
	 * Sets the header's back button and title, then copies each field of mCatInfo into the
	 * matching widget when a record was passed.
	 */
	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("比赛报名");	
		if(mCatInfo!=null){
			// Splits at the first dash only, since the limit is 2. For example, "A-B-C" gives "A"
			// for the province field and "B-C" for the detail field. Reading adress[1] below
			// requires the stored address to contain a dash.
			String adress[]=mCatInfo.pothunterAddress.split("-", 2);
			// A stored cage value such as "1个笼位,美容位" is split on commas and each label checks its
			// box. A value without a comma is compared whole, and an unknown label checks nothing.
			if(mCatInfo.cage.contains(",")){
				String cages[]=mCatInfo.cage.split(",");
				for(int i=0;i<cages.length;i++){
					String cageLabel=cages[i];
					if("1个笼位".equals(cageLabel)){
						cagebutton1.setChecked(true);
					}
					if("2个笼位".equals(cageLabel)){
						cagebutton2.setChecked(true);
					}
					if("美容位".equals(cageLabel)){
						cagebutton3.setChecked(true);
					}
				}
			}else{
				String cageLabel=mCatInfo.cage;
				if("1个笼位".equals(cageLabel)){
					cagebutton1.setChecked(true);
				}
				if("2个笼位".equals(cageLabel)){
					cagebutton2.setChecked(true);
				}
				if("美容位".equals(cageLabel)){
					cagebutton3.setChecked(true);
				}
			}
			// Compares the stored group with each radio label in turn, and the first equal label
			// is checked. If none matches, no group is selected and zubiestr stays empty.
			if(checkbox1.getText().toString().equals(mCatInfo.group)){
				checkbox1.setChecked(true);
			}else if(checkbox2.getText().toString().equals(mCatInfo.group)){
				checkbox2.setChecked(true);
			}else if(checkbox3.getText().toString().equals(mCatInfo.group)){
				checkbox3.setChecked(true);
			}else if(checkbox4.getText().toString().equals(mCatInfo.group)){
				checkbox4.setChecked(true);
			}else if(checkbox5.getText().toString().equals(mCatInfo.group)){
				checkbox5.setChecked(true);
			}else if(checkbox6.getText().toString().equals(mCatInfo.group)){
				checkbox6.setChecked(true);
			}else if(checkbox7.getText().toString().equals(mCatInfo.group)){
				checkbox7.setChecked(true);
			}else if(checkbox8.getText().toString().equals(mCatInfo.group)){
				checkbox8.setChecked(true);
			}else if(checkbox9.getText().toString().equals(mCatInfo.group)){
				checkbox9.setChecked(true);
			}else if(checkbox10.getText().toString().equals(mCatInfo.group)){
				checkbox10.setChecked(true);
			}else if(checkbox11.getText().toString().equals(mCatInfo.group)){
				checkbox11.setChecked(true);
			}else if(checkbox12.getText().toString().equals(mCatInfo.group)){
				checkbox12.setChecked(true);
			}else if(checkbox13.getText().toString().equals(mCatInfo.group)){
				checkbox13.setChecked(true);
			}else if(checkbox14.getText().toString().equals(mCatInfo.group)){
				checkbox14.setChecked(true);
			}else if(checkbox15.getText().toString().equals(mCatInfo.group)){
				checkbox15.setChecked(true);
			}else if(checkbox16.getText().toString().equals(mCatInfo.group)){
				checkbox16.setChecked(true);
			}else if(checkbox17.getText().toString().equals(mCatInfo.group)){
				checkbox17.setChecked(true);
			}else if(checkbox18.getText().toString().equals(mCatInfo.group)){
				checkbox18.setChecked(true);
			}else if(checkbox19.getText().toString().equals(mCatInfo.group)){
				checkbox19.setChecked(true);
			}
			// Same comma handling as for cages: "周六,周日" checks both day boxes, and a single label
			// checks only its own box.
			if(mCatInfo.wcf_match_date.contains(",")){
				String matchDays[]=mCatInfo.wcf_match_date.split(",");
				for(int i=0;i<matchDays.length;i++){
					String dayLabel=matchDays[i];
					if("周六".equals(dayLabel)){
						checkbox20.setChecked(true);
					}
					if("周日".equals(dayLabel)){
						checkbox21.setChecked(true);
					}
				}
			}else{
				String cansai=mCatInfo.wcf_match_date;
				if("周六".equals(cansai)){
					checkbox20.setChecked(true);
				}
				if("周日".equals(cansai)){
					checkbox21.setChecked(true);
				}
			}
			// The special-need box is checked only when the stored text equals its label exactly.
			if(checkbox22.getText().toString().equals(mCatInfo.specialSure)){
				checkbox22.setChecked(true);
			}
			mEditText_phone.setText(mCatInfo.catName);
			mEditext_registbianhao.setText(mCatInfo.certificateNo);
			birth.setText(mCatInfo.birthday);
			// Only the exact labels "公" and "母" select a sex button; any other value leaves
			// sexgroup empty, and sexstr stays "".
			if("公".equals(mCatInfo.sex)){
				male.setChecked(true);
			}else if("母".equals(mCatInfo.sex)){
				fmale.setChecked(true);
			}
			pinzhong.setText(mCatInfo.kind);
			eyecolor.setText(mCatInfo.eyeColor);
			bodycolor.setText(mCatInfo.bodyColorDes);
			zhengmianimg.setObj(mCatInfo.catImage1);
			zhanliimg.setObj(mCatInfo.catImage2);
			cemianimg.setObj(mCatInfo.catImage3);
			// Storing the record's image paths means an unchanged record passes the three photo
			// checks at submit without uploading again.
			headImg=mCatInfo.catImage1;
			headImg1=mCatInfo.catImage2;
			headImg2=mCatInfo.catImage3;
			xiongqin.setText(mCatInfo.sire);
			ciqin.setText(mCatInfo.dam);
			fanyuzhe.setText(mCatInfo.breedName);
			catowner.setText(mCatInfo.pothunter);
			owneremail.setText(mCatInfo.pothunterEmail);
			ownerphone.setText(mCatInfo.pothunterPhone);
			competition.setText(mCatInfo.club);
			competitionaddress.setText(mCatInfo.matchAddress);
			competitiondate.setText(mCatInfo.matchDate);
			// The two halves of the split address go back into their own fields; submit joins them
			// again with "-", so a stored and re-sent address keeps its shape.
			owneraddress.setText(adress[0]);
			xiangxiaddress.setText(adress[1]);
			maoshename.setText(mCatInfo.catCareName);
			// Sent as the last sign-up value, which ties the submission to the prefilled record.
			registid=mCatInfo.id;
		}

	}

	/**
	 * The tap targets route to this fragment's onClick. The group and check-box listeners keep the
	 * string fields in step with what is shown, and an unchecked box resets its string to "".
	 */
	public void setClick() {
		birth.setOnClickListener(this);
		competitiondate.setOnClickListener(this);
		owneraddress.setOnClickListener(this);
		zhengmianimg.setOnClickListener(this);
		zhanliimg.setOnClickListener(this);
		cemianimg.setOnClickListener(this);
		maoshefukuan.setOnClickListener(this);
		pinzhong.setOnClickListener(this);
		// Stores the trimmed label of the chosen sex button; the text itself, not the id, becomes
		// sexstr.
		sexgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == male.getId()) {
					sexstr = male.getText().toString().trim();
				}
				if (checkedId == fmale.getId()) {
					sexstr = fmale.getText().toString().trim();
				}
			}
		});
		// Finds which of the nineteen group buttons has the checked id and stores its trimmed
		// label in zubiestr.
		zubie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				if (checkedId == checkbox1.getId()) {
					zubiestr = checkbox1.getText().toString().trim();
				}
				if (checkedId == checkbox2.getId()) {
					zubiestr = checkbox2.getText().toString().trim();
				}
				if (checkedId == checkbox3.getId()) {
					zubiestr = checkbox3.getText().toString().trim();
				}
				if (checkedId == checkbox4.getId()) {
					zubiestr = checkbox4.getText().toString().trim();
				}
				if (checkedId == checkbox5.getId()) {
					zubiestr = checkbox5.getText().toString().trim();
				}
				if (checkedId == checkbox6.getId()) {
					zubiestr = checkbox6.getText().toString().trim();
				}
				if (checkedId == checkbox7.getId()) {
					zubiestr = checkbox7.getText().toString().trim();
				}
				if (checkedId == checkbox8.getId()) {
					zubiestr = checkbox8.getText().toString().trim();
				}
				if (checkedId == checkbox9.getId()) {
					zubiestr = checkbox9.getText().toString().trim();
				}
				if (checkedId == checkbox10.getId()) {
					zubiestr = checkbox10.getText().toString().trim();
				}
				if (checkedId == checkbox11.getId()) {
					zubiestr = checkbox11.getText().toString().trim();
				}
				if (checkedId == checkbox12.getId()) {
					zubiestr = checkbox12.getText().toString().trim();
				}
				if (checkedId == checkbox13.getId()) {
					zubiestr = checkbox13.getText().toString().trim();
				}
				if (checkedId == checkbox14.getId()) {
					zubiestr = checkbox14.getText().toString().trim();
				}
				if (checkedId == checkbox15.getId()) {
					zubiestr = checkbox15.getText().toString().trim();
				}
				if (checkedId == checkbox16.getId()) {
					zubiestr = checkbox16.getText().toString().trim();
				}
				if (checkedId == checkbox17.getId()) {
					zubiestr = checkbox17.getText().toString().trim();
				}
				if (checkedId == checkbox18.getId()) {
					zubiestr = checkbox18.getText().toString().trim();
				}
				if (checkedId == checkbox19.getId()) {
					zubiestr = checkbox19.getText().toString().trim();
				}
			}
		});
		// Each day box sets its own slot, cansairiqi1 or cansairiqi2, which submit later joins
		// into cansairiqi.
		checkbox20.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cansairiqi1 = checkbox20.getText().toString().trim();
				} else {
					cansairiqi1 = "";
				}
			}
		});
		checkbox21.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cansairiqi2 = checkbox21.getText().toString().trim();
				} else {
					cansairiqi2 = "";
				}
			}
		});
		checkbox22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					teshuxuqiu = checkbox22.getText().toString().trim();
				} else {
					teshuxuqiu = "";
				}
			}
		});
		// Each cage box fills its own slot, cagestr1 to cagestr3, so the submit step can join them
		// in a fixed order whatever order they were ticked.
		cagebutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cagestr1 = cagebutton1.getText().toString().trim();
				} else {
					cagestr1 = "";
				}
			}
		});
		cagebutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cagestr2 = cagebutton2.getText().toString().trim();
				} else {
					cagestr2 = "";
				}
			}
		});
		cagebutton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				if (isChecked) {
					cagestr3 = cagebutton3.getText().toString().trim();
				} else {
					cagestr3 = "";
				}
			}
		});
	}

	/**
	 * Opens the date dialog for the birthday field. The picker starts on today's date, and
	 * confirming writes the formatted dateTime into birth; cancelling leaves birth unchanged.
	 */
	public AlertDialog dateTimePicKDialog() {
		LinearLayout dateTimeLayout = (LinearLayout) getActivity()
				.getLayoutInflater()
				.inflate(R.layout.common_datetime, null);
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
		// The arguments are ignored because onDateChanged reads the picker field. The call fills
		// dateTime and the title before any change, and it must come after ad is assigned, since
		// onDateChanged calls ad.setTitle.
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	/**
	 * Same dialog as for the birthday, except that confirming writes the chosen date into
	 * competitiondate.
	 */
	public AlertDialog dateTimePicKDialog1() {
		LinearLayout dateTimeLayout = (LinearLayout) getActivity()
				.getLayoutInflater()
				.inflate(R.layout.common_datetime, null);
		datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
		init(datePicker);
		ad = new AlertDialog.Builder(getActivity())
				.setTitle(initDateTime)
				.setView(dateTimeLayout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						competitiondate.setText(dateTime);
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
		onDateChanged(null, 0, 0, 0);
		return ad;
	}

	/**
	 * Prepares a freshly inflated picker: it sets the picker to today and makes this fragment its
	 * change listener.
	 */
	public void init(DatePicker datePicker) {
		Calendar calendar = Calendar.getInstance();
		// Calendar.MONTH counts from 0, so the middle number of initDateTime is one less than the
		// calendar month. onDateChanged replaces this title right after the dialog is shown.
		if (initDateTime == null || "".equals(initDateTime)) {
			initDateTime = calendar.get(Calendar.YEAR) + "-"
					+ calendar.get(Calendar.MONTH) + "-"
					+ calendar.get(Calendar.DAY_OF_MONTH);
		}
		// Passing this as the listener sends every later change of the picker to onDateChanged.
		datePicker.init(calendar.get(Calendar.YEAR),
				calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH), this);
	}

	/**
	 * The year, month and day arguments are not used. The date is read back from the datePicker
	 * field, so the method gives the same result when it is called with null and zeros.
	 */
	@Override
	public void onDateChanged(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		Calendar calendar = Calendar.getInstance();
		// getMonth is zero-based, the same as Calendar.set expects, so the month is passed through
		// unchanged.
		calendar.set(datePicker.getYear(), datePicker.getMonth(),
				datePicker.getDayOfMonth());
		// MM prints the month counted from 1 and zero-padded: a picker month index of 0 and day 7
		// become "-01-07" after the year.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		dateTime = sdf.format(calendar.getTime());
		ad.setTitle(dateTime);
	}

	@Override
	public void onResume() {
		super.onResume();
		if (FrgPtchosecity.data != null) {
			owneraddress.setText(FrgPtchosecity.data);
			// Clearing the static value makes each choice apply once, so a later resume does not
			// overwrite a manual change.
			FrgPtchosecity.data = null;
		}
	}

	@Override
	public void onClick(View v) {
		// Dispatches taps by view id. Each case ends with break, and a failing required-field
		// check breaks out of the switch early.
		switch (v.getId()) {
		case R.id.birth:// 日历
			dateTimePicKDialog();
			break;
		case R.id.pinzhong:
			// The breed list comes from the wcfitem string array, and picking an entry writes that
			// entry's text into pinzhong.
			final String[] items = getResources().getStringArray(
					R.array.wcfitem);// 资源文件
			new AlertDialog.Builder(getContext())
					.setTitle("请点击选择")
					.setItems(items,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									pinzhong.setText(items[which]);
								}
							}).show();
			break;
		case R.id.zhengmianimg:
			// Opens the photo chooser with a 10:10 crop ratio and a 640 by 640 output size; the
			// three photo cases differ only in their target view and upload name.
			PopUpdataPhoto pupZhengmian = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupZhengmian.putParams("userType", 1);
			pupZhengmian.putParams("aspectX", 10);
			pupZhengmian.putParams("aspectY", 10);
			pupZhengmian.putParams("outputX", 640);
			pupZhengmian.putParams("outputY", 640);
			pupZhengmian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {

				@Override
				public void onReceiverPhoto(String photoPath, int width,
						int height) {
					if (photoPath != null) {
						// The local file is previewed at once, but headImg is set only later by
						// MUploadFile when the upload succeeds.
						zhengmianimg.setObj("file:" + photoPath);
						ByteString imgFile = null;
						try {
							// If reading the bitmap throws, nothing is uploaded and the user is told;
							// the preview above is already showing the local file at that point.
							imgFile = ByteString.of(F.bitmap2Byte(photoPath));
						} catch (Exception e) {
							e.printStackTrace();
							F.showToast(getContext(), "图片读取失败");
							return;
						}
						// The bytes go into the shared bs field and are wrapped as the single file
						// in an MFileList.
						bs = imgFile;
						MFileList mList = new MFileList();
						MFile mMFile = new MFile();
						mMFile.file = bs;
						mList.file.add(mMFile);
						// The name "MUploadFile" matches the callback method below that stores the
						// returned path in headImg.
						ApisFactory.getApiMUploadFile().load(getContext(),
								FrgPtWCFbaoming.this, "MUploadFile", mList);
					}
				}
			});
			pupZhengmian.show();
			break;
		case R.id.zhanliimg:
			PopUpdataPhoto pupZhanli = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupZhanli.putParams("userType", 1);
			pupZhanli.putParams("aspectX", 10);
			pupZhanli.putParams("aspectY", 10);
			pupZhanli.putParams("outputX", 640);
			pupZhanli.putParams("outputY", 640);
			pupZhanli.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {

				@Override
				public void onReceiverPhoto(String photoPath, int width,
						int height) {
					if (photoPath != null) {
						// Previews the standing photo from the local file; headImg1 waits for the
						// MUploadFile1 reply.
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
						// Uploading under "MUploadFile1" sends the reply to MUploadFile1, which
						// fills headImg1.
						ApisFactory.getApiMUploadFile().load(getContext(),
								FrgPtWCFbaoming.this, "MUploadFile1", mList);
					}
				}
			});
			pupZhanli.show();
			break;
		case R.id.cemianimg:
			PopUpdataPhoto pupCemian = new PopUpdataPhoto(getContext(),
					getActivity().getWindow().getDecorView());
			pupCemian.putParams("userType", 1);
			pupCemian.putParams("aspectX", 10);
			pupCemian.putParams("aspectY", 10);
			pupCemian.putParams("outputX", 640);
			pupCemian.putParams("outputY", 640);
			pupCemian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {

				@Override
				public void onReceiverPhoto(String photoPath, int width,
						int height) {
					if (photoPath != null) {
						// Previews the side photo from the local file; headImg2 waits for the
						// MUploadFile2 reply.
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
						// Uploading under "MUploadFile2" sends the reply to MUploadFile2, which
						// fills headImg2.
						ApisFactory.getApiMUploadFile().load(getContext(),
								FrgPtWCFbaoming.this, "MUploadFile2", mList);
					}
				}
			});
			pupCemian.show();
			break;
		case R.id.competitiondate:// 日历
			dateTimePicKDialog1();
			break;
		case R.id.owneraddress:// 选择省市区
			// Opens the province and city chooser; its result is read back in onResume rather than
			// through a result callback.
			Helper.startActivity(getContext(), FrgPtchosecity.class,
					NoTitleAct.class);
			break;
		case R.id.maoshefukuan:
			// Joins the checked cage labels with commas in the order 1, 2, 3. For example, 1个笼位
			// and 美容位 checked give "1个笼位,美容位". If none is checked, cagestr is set empty.
			// Cages are not part of the required-field checks.
			if (("".equals(cagestr1))==false && ("".equals(cagestr2))&&("".equals(cagestr3))){
				cagestr=cagestr1;
			}else if (("".equals(cagestr2))==false && ("".equals(cagestr1))&&("".equals(cagestr3))){
				cagestr=cagestr2;
			} else if (("".equals(cagestr3))==false && ("".equals(cagestr1))&&("".equals(cagestr2))){
				cagestr=cagestr3;
			}else if (("".equals(cagestr1))==false && ("".equals(cagestr2))==false&&("".equals(cagestr3))){
				cagestr=cagestr1+","+cagestr2;
			}else if ("".equals(cagestr2) && ("".equals(cagestr1)&&"".equals(cagestr3))==false){
				cagestr=cagestr1+","+cagestr3;
			}else if ("".equals(cagestr1) && ("".equals(cagestr2)&&"".equals(cagestr3))==false){
				cagestr=cagestr2+","+cagestr3;
			}else if (("".equals(cagestr2)&&"".equals(cagestr3)&&"".equals(cagestr1))==false){
				cagestr=cagestr1+","+cagestr2+","+cagestr3;
			}else {
				cagestr="";
			}
			// Same join for the two match days: both checked give "周六,周日". If neither is checked,
			// cansairiqi is set empty and the check before sending stops the submit.
			if (("".equals(cansairiqi1))==false && ("".equals(cansairiqi2))){
				cansairiqi=cansairiqi1;
			}else if (("".equals(cansairiqi2))==false && ("".equals(cansairiqi1))){
				cansairiqi=cansairiqi2;
			}else if (("".equals(cansairiqi2)&&"".equals(cansairiqi1))==false){
				cansairiqi=cansairiqi1+","+cansairiqi2;
			}else {
				cansairiqi="";
			}
			// Shows the current group label on every tap of the pay button, even when it is empty,
			// before any check runs.
			F.showToast(getContext(), zubiestr);
			// Required fields are checked in this nested order. Only the first empty one reports
			// its message, and break then leaves the switch, so nothing is sent. The cage, breed
			// and special-need values are sent without being checked.
			if (("".equals(mEditText_phone.getText().toString()))==false) {
				if (("".equals(mEditext_registbianhao.getText().toString()))==false) {
					if (("".equals(birth.getText().toString()))==false) {
						if (("".equals(sexstr))==false) {
							if (("".equals(eyecolor.getText().toString()))==false) {
								if (("".equals(bodycolor.getText().toString()))==false) {
									if (("".equals(headImg))==false) {
										if (("".equals(headImg1))==false) {
											if (("".equals(headImg2))==false) {
												if (("".equals(xiongqin.getText().toString()))==false) {
													if (("".equals(ciqin.getText().toString()))==false) {
														if (("".equals(fanyuzhe.getText().toString()))==false) {
															if (("".equals(catowner.getText().toString()))==false) {
																if (("".equals(owneremail.getText().toString()))==false) {
																	if (("".equals(ownerphone.getText().toString()))==false) {
																		if (("".equals(owneraddress.getText().toString()))==false) {
																			if (("".equals(xiangxiaddress.getText().toString()))==false) {
																				if (("".equals(competition.getText().toString()))==false) {
																					if (("".equals(competitionaddress.getText().toString()))==false) {
																						if (("".equals(competitiondate.getText().toString()))==false) {
																							if (("".equals(zubiestr))==false) {
																								if (("".equals(maoshename.getText().toString()))==false) {
																									if (("".equals(cansairiqi))==false) {
																										// Sends the fields in the positional order the
																										// MSignUp API takes. The fixed "国际区" and "WCF"
																										// values and the blank slots are constant for this
																										// form. The reply goes to the MSignUp method by
																										// name.
																										ApisFactory
																										.getApiMSignUp()
																										.load(getContext(),
																												FrgPtWCFbaoming.this,
																												"MSignUp",
																												mEditText_phone.getText().toString().trim(),//猫名
																												mEditext_registbianhao.getText().toString().trim(),//猫证编号
																												birth.getText().toString().trim(),//猫生日
																												sexstr,//性别
																												eyecolor.getText().toString().trim(),//眼睛颜色
																												bodycolor.getText().toString().trim(),//身体颜色
																												"",
																												headImg,//正面图片
																												headImg1,//站立图
																												headImg2,//侧面图
																												xiongqin.getText().toString().trim(),//雄亲
																												ciqin.getText().toString().trim(),//雌亲
																												fanyuzhe.getText().toString().trim(),//繁育者
																												catowner.getText().toString().trim(),//猫主姓名
																												owneremail.getText().toString().trim(),//邮箱
																												ownerphone.getText().toString().trim(),//电话
																												new StringBuilder(owneraddress.getText().toString().trim())
																												.append("-")
																												.append(xiangxiaddress.getText().toString().trim()).toString(),//地址
																												competition.getText().toString().trim(),//比赛名称/俱乐部
																												competitionaddress.getText().toString().trim(),//比赛地点
																												competitiondate.getText().toString().trim(),//比赛日期
																												"国际区",//赛区
																												zubiestr,//组别
																												"",
																												"",
																												teshuxuqiu,//特殊需求
																												maoshename.getText().toString().trim(),//猫舍名
																												cagestr,//笼位
																												cansairiqi,//参赛日期
																												"WCF",
																												pinzhong.getText().toString(),
																												registid);	
																									}else {
																										// Reached only when every earlier check passed but
																										// neither match day is checked, so cansairiqi was
																										// set to "".
																										F.showToast(getContext(), "请选择参赛日期");
																										break;
																									}
																								}else {
																									F.showToast(getContext(), "请输入猫舍名");
																									break;
																								}
																							}else {
																								F.showToast(getContext(), "请选择组别");
																								break;
																							}
																						}else {
																							F.showToast(getContext(), "请输入比赛日期");
																							break;
																						}
																					}else {
																						F.showToast(getContext(), "请输入比赛地点");
																						break;
																					}
																				}else {
																					F.showToast(getContext(), "请输入俱乐部/比赛名称");
																					break;
																				}
																			}else {
																				F.showToast(getContext(), "请输入详细地址");
																				break;
																			}
																		}else {
																			F.showToast(getContext(), "请选择省市区");
																			break;
																		}
																	}else {
																		F.showToast(getContext(), "请输入电话");
																		break;
																	}											
																}else {
																	F.showToast(getContext(), "请输入邮箱");
																	break;
																}											
															}else {
																F.showToast(getContext(), "请输入猫主姓名");
																break;
															}											
														}else {
															F.showToast(getContext(), "请输入繁育者名称");
															break;
														}												
													}else {
														F.showToast(getContext(), "请输入雌亲姓名");
														break;
													}
												}else {
													F.showToast(getContext(), "请输入雄亲姓名");
													break;
												}											
											}else {
												F.showToast(getContext(), "请输入侧面照片");
												break;
											}										
										}else {
											F.showToast(getContext(), "请输入站立照片");
											break;
										}													
									}else {
										F.showToast(getContext(), "请上传正面照片");
										break;
									}												
								}else {
									F.showToast(getContext(), "请输入身体颜色");
									break;
								}									
							}else {
								F.showToast(getContext(), "请输入眼睛颜色");
								break;
							}								
						}else {
							F.showToast(getContext(), "请选择性别");
							break;
						}								
					}else {
						F.showToast(getContext(), "请输入生日");
						break;
					}									
				}else {
					F.showToast(getContext(), "请输入CFA注册编号");
					break;
				}							
			}else {
				F.showToast(getContext(), "请输入猫只名称");
				break;
			}
			
			
		default:
			break;
		}
	}	

	/**
	 * headImg is filled from the prefilled record or when the upload reply has error 0, so the
	 * submit step's non-empty check needs a stored or uploaded photo, not just a chosen one.
	 * headImg1 and headImg2 follow the same rule.
	 */
	public void MUploadFile(MRet mModel, Son son) {
		if (son.getError() == 0) {
			headImg = mModel.msg;
		}
	}

	/**
	 * Reply to the standing-photo upload started from the zhanliimg picker; a non-zero error
	 * leaves headImg1 as it was.
	 */
	public void MUploadFile1(MRet mModel, Son son) {
		if (son.getError() == 0) {
			headImg1 = mModel.msg;
		}
	}

	/**
	 * Reply to the side-photo upload started from the cemianimg picker; a non-zero error leaves
	 * headImg2 as it was.
	 */
	public void MUploadFile2(MRet mModel, Son son) {
		if (son.getError() == 0) {
			headImg2 = mModel.msg;
		}
	}
	/**
	 * On success the user is told and the screen closes. On a non-zero error this method does
	 * nothing more, so the form stays open with its values for another try.
	 */
	public void MSignUp(MRet ret, Son son) {
		if (son.getError() == 0) {
			F.showToast(getContext(),"报名申请成功");
			finish();
		}
	}

}
