/*
 * Collects a cat show registration form, prefills it from an MSignUpInfo passed in the launching
 * Intent, and submits it through ApisFactory.getApiMSignUp with "CFA" as a fixed argument. create
 * binds the views, then attaches listeners, then prefills, and that order matters because the
 * prefill's setChecked calls fire the listeners that fill sexstr, zubiestr, cagestr1..3 and
 * teshuxuqiu. Each of the three photo views starts a pick-and-upload, and the upload replies store
 * the returned msg in headImg, headImg1 or headImg2. The two date dialogs share the datePicker, ad
 * and dateTime fields, and the city picker hands its result back through the static
 * FrgPtchosecity.data read in onResume. Submission checks 23 values in a fixed order and sends
 * only when none is empty.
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

@SuppressLint("NewApi")
public class FrgPtCFAbaoming extends FrgBase implements
        DatePicker.OnDateChangedListener {

    /**
     * Dialog currently shown by either date method; onDateChanged retitles it, so it must be
     * assigned before onDateChanged first runs.
     */
    private AlertDialog ad;
    /**
     * Picker of the most recently built date dialog; onDateChanged reads the date from here rather
     * than from its own arguments.
     */
    private DatePicker datePicker;
    /**
     * Date last formatted by onDateChanged as yyyy年MM月dd日; the positive buttons copy it into birth
     * or competitiondate.
     */
    private String dateTime;
    /**
     * Initial title for both date dialogs; init fills it only while it is null or empty, so it is
     * computed once and then reused.
     */
    String initDateTime;
    public TextView birth, competitiondate;
    public EditText xiongqin, ciqin, fanyuzhe;
    public EditText catowner, owneremail, ownerphone;
    public EditText competition, competitionaddress;
    public TextView owneraddress;
    public EditText xiangxiaddress;

    public EditText zhuren;
    public EditText teshuyaoqiu;
    public RadioButton male, checkbox1, checkbox2, checkbox3, checkbox4,
            checkbox5, checkbox6, checkbox7, checkbox8, checkbox9, checkbox10,
            checkbox11, checkbox12, checkbox13, checkbox14, fmale;

    /**
     * Bytes of the most recently read photo; all three upload handlers overwrite this one field
     * before building their request.
     */
    private ByteString bs;
    /**
     * headImg, headImg1 and headImg2 start empty and are filled only by successful upload replies;
     * the others are filled by check listeners (cagestr only at submit), and the submit checks
     * treat an empty string as missing.
     */
    public String headImg = "", headImg1 = "", headImg2 = "", sexstr = "",
            cagestr = "", cagestr1 = "", cagestr2 = "", cagestr3 = "",zubiestr = "",
	        teshuxuqiu = "";
    public EditText bodycolor,mEditText_phone,mEditext_registbianhao,eyecolor;
    public TextView pinzhong;
    public MImageView zhengmianimg, zhanliimg, cemianimg;

    public Button maoshefukuan;
    public Headlayout mHeadlayout;
    public RadioGroup zubie,sexgroup;
    public CheckBox cagebutton1,cagebutton2,cagebutton3,checkbox22;
    /**
     * Taken from mCatInfo.id during prefill and sent as the last submit argument; stays empty when
     * no MSignUpInfo was passed.
     */
    public String registid="";//编号

    /**
     * Null when the Intent carries no "mCatInfo" extra, in which case loaddata leaves the form
     * blank.
     */
    public MSignUpInfo mCatInfo;

    @Override
    protected void create(Bundle savedInstanceState) {
        // Base setup runs first so setContentView and findViewById have the fragment's view to
        // work on.
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_cfabaoming);
        // getSerializableExtra returns null when the extra is absent; loaddata guards on that.
        mCatInfo = (MSignUpInfo) getActivity().getIntent().getSerializableExtra("mCatInfo");
        initView();
        // Listeners are attached before loaddata so that the setChecked calls during prefill
        // update the string fields the submit checks rely on.
        setClick();
        loaddata();
    }

    public void initView() {
        // Each cast assumes the view type declared in frg_pt_cfabaoming; a different type there
        // would throw ClassCastException here.
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mEditText_phone=(EditText) findViewById(R.id.mEditText_phone);
        mEditext_registbianhao=(EditText) findViewById(R.id.mEditext_registbianhao);
        eyecolor=(EditText) findViewById(R.id.eyecolor);
        bodycolor=(EditText) findViewById(R.id.bodycolor);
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
        birth = (TextView) findViewById(R.id.birth);
        competitiondate = (TextView) findViewById(R.id.competitiondate);
        owneraddress = (TextView) findViewById(R.id.owneraddress);

        // The fourteen checkboxN RadioButtons are matched by id in the zubie listener, and male
        // and fmale in the sexgroup listener.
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
        cagebutton1=(CheckBox) findViewById(R.id.cagebutton1);
        cagebutton2=(CheckBox) findViewById(R.id.cagebutton2);
        cagebutton3=(CheckBox) findViewById(R.id.cagebutton3);
        checkbox22=(CheckBox) findViewById(R.id.checkbox22);
        zhengmianimg = (MImageView) findViewById(R.id.zhengmianimg);
        zhanliimg = (MImageView) findViewById(R.id.zhanliimg);
        cemianimg = (MImageView) findViewById(R.id.cemianimg);
        teshuyaoqiu=(EditText) findViewById(R.id.teshuyaoqiu);
       zhuren=(EditText) findViewById(R.id.zhuren);

        maoshefukuan=(Button) findViewById(R.id.maoshefukuan);
    }

    public void loaddata() {
        // Header: back icon, back action bound to the hosting activity, and the title text.
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle("比赛报名");
        // Without prefill data every field keeps its layout default and all tracking strings stay
        // empty.
        if (mCatInfo != null) {
            // Limit 2 splits only at the first "-", so "A-B-C" becomes ["A", "B-C"]; this reverses
            // the submit, which joins owneraddress and xiangxiaddress with "-".
            String[] address = mCatInfo.pothunterAddress.split("-", 2);
            // Cage values are stored comma-joined, as the submit builds them; each piece is
            // compared exactly with the three literal labels, and unknown pieces are ignored.
            if(mCatInfo.cage.contains(",")){
            	  String[] cages = mCatInfo.cage.split(",");
            	  for (int i = 0; i < cages.length; i++) {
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
            	// Without a comma the whole value is one label; an empty value matches none of the
            	// three labels and checks nothing.
            	String cageLabel = mCatInfo.cage;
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
            
            // The group is restored by comparing the stored text with each button's displayed
            // text; the first match is checked, and with no match none is, leaving zubiestr empty.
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
            }
            
            // checkbox22 is restored only when specialSure equals its exact displayed text.
            if(checkbox22.getText().toString().equals(mCatInfo.specialSure)){
            	checkbox22.setChecked(true);
            }
           
            // This EditText holds the cat name taken from catName; the submit check reads it
            // first.
            mEditText_phone.setText(mCatInfo.catName);//猫只名称
            mEditext_registbianhao.setText(mCatInfo.certificateNo);//猫只注册编号
            birth.setText(mCatInfo.birthday);
            // Only the literals 公 and 母 restore a selection; any other value leaves both unchecked
            // and sexstr empty.
            if("公".equals(mCatInfo.sex)){
            	male.setChecked(true);
            }else if("母".equals(mCatInfo.sex)){
            	fmale.setChecked(true);
            }
            pinzhong.setText(mCatInfo.kind);
            eyecolor.setText(mCatInfo.eyeColor);
            bodycolor.setText(mCatInfo.bodyColorDes);
            // The three image views show the stored catImage values.
            zhengmianimg.setObj(mCatInfo.catImage1);
            zhanliimg.setObj(mCatInfo.catImage2);
            cemianimg.setObj(mCatInfo.catImage3);
            xiongqin.setText(mCatInfo.sire);
            ciqin.setText(mCatInfo.dam);
            fanyuzhe.setText(mCatInfo.breedName);
            catowner.setText(mCatInfo.pothunter);
            owneremail.setText(mCatInfo.pothunterEmail);
            ownerphone.setText(mCatInfo.pothunterPhone);
            competition.setText(mCatInfo.club);
            competitionaddress.setText(mCatInfo.matchAddress);
            competitiondate.setText(mCatInfo.matchDate);
            // First part of the split address goes to the province/city view, the rest to the
            // detail field.
            owneraddress.setText(address[0]);
            xiangxiaddress.setText(address[1]);
            teshuyaoqiu.setText(mCatInfo.special);
            zhuren.setText(mCatInfo.owner);
            // Kept so the submission carries the existing record id.
            registid=mCatInfo.id;
        }
    }

    public void setClick() {
        // These clicks go to this fragment's onClick, which dispatches on the view id.
        birth.setOnClickListener(this);
        competitiondate.setOnClickListener(this);
        owneraddress.setOnClickListener(this);
        zhengmianimg.setOnClickListener(this);
        zhanliimg.setOnClickListener(this);
        cemianimg.setOnClickListener(this);
        maoshefukuan.setOnClickListener(this);
        pinzhong.setOnClickListener(this);
        // sexstr becomes the trimmed text of whichever of male or fmale was checked; any other id
        // leaves it unchanged.
        sexgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				 if(checkedId == male.getId()){
                     sexstr=male.getText().toString().trim();
                 }
                if(checkedId == fmale.getId()){
                    sexstr=fmale.getText().toString().trim();
                }
			}
		});

        // Each branch compares checkedId independently; zubiestr becomes the trimmed text of the
        // matching button, and an id matching none leaves it unchanged.
        zubie.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == checkbox1.getId()){
                    zubiestr=checkbox1.getText().toString().trim();
                }
                if(checkedId == checkbox2.getId()){
                    zubiestr=checkbox2.getText().toString().trim();
                }
                if(checkedId == checkbox3.getId()){
                    zubiestr=checkbox3.getText().toString().trim();
                }
                if(checkedId == checkbox4.getId()){
                    zubiestr=checkbox4.getText().toString().trim();
                }
                if(checkedId == checkbox5.getId()){
                    zubiestr=checkbox5.getText().toString().trim();
                }
                if(checkedId == checkbox6.getId()){
                    zubiestr=checkbox6.getText().toString().trim();
                }
                if(checkedId == checkbox7.getId()){
                    zubiestr=checkbox7.getText().toString().trim();
                }
                if(checkedId == checkbox8.getId()){
                    zubiestr=checkbox8.getText().toString().trim();
                }if(checkedId == checkbox9.getId()){
                    zubiestr=checkbox9.getText().toString().trim();
                }
                if(checkedId == checkbox10.getId()){
                    zubiestr=checkbox10.getText().toString().trim();
                }
                if(checkedId == checkbox11.getId()){
                    zubiestr=checkbox11.getText().toString().trim();
                }
                if(checkedId == checkbox12.getId()){
                    zubiestr=checkbox12.getText().toString().trim();
                }
                if(checkedId == checkbox13.getId()){
                    zubiestr=checkbox13.getText().toString().trim();
                }
                if(checkedId == checkbox14.getId()){
                    zubiestr=checkbox14.getText().toString().trim();
                }
            }
        });
       
				// teshuxuqiu mirrors checkbox22: its trimmed text while checked, empty once
				// unchecked; it is sent unvalidated at submit.
				checkbox22.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
							@Override
							public void onCheckedChanged(CompoundButton buttonView,
									boolean isChecked) {
								if(isChecked){
									teshuxuqiu=checkbox22.getText().toString().trim();
								}else{
									teshuxuqiu="";
								}
							}
						});
        // cagestr1, cagestr2 and cagestr3 each mirror one box (trimmed text when checked, empty
        // when unchecked); the submit joins the non-empty ones.
        cagebutton1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cagestr1 = cagebutton1.getText().toString().trim();
                }else {
                    cagestr1 ="";
                }
            }
        });
        cagebutton2.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cagestr2 = cagebutton2.getText().toString().trim();
                }else {
                    cagestr2= "";
                }
            }
        });
        cagebutton3.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked){
                    cagestr3 = cagebutton3.getText().toString().trim();
                }else {
                    cagestr3 ="";
                }
            }
        });

    }

    /**
     * Inflates a fresh picker layout, initialises it to today, shows a dialog titled initDateTime,
     * and on the positive button writes dateTime into birth; the negative button only dismisses.
     */
    public AlertDialog dateTimePicKDialog() {
        LinearLayout dateTimeLayout = (LinearLayout) getActivity()
                .getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);
        init(datePicker);
        // show() returns the dialog, so ad is assigned before the onDateChanged call below needs
        // it.
        ad = new AlertDialog.Builder(getActivity()).setTitle(initDateTime)
                .setView(dateTimeLayout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        // dateTime is read at click time, so birth receives the last date
                        // onDateChanged formatted.
                        birth.setText(dateTime);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
        // Manual call with dummy arguments; onDateChanged ignores them, formats the picker's
        // starting date into dateTime and retitles the dialog, so confirming without scrolling
        // still sets a date.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    /**
     * Same flow as dateTimePicKDialog, but the positive button writes into competitiondate.
     */
    public AlertDialog dateTimePicKDialog1() {
        LinearLayout dateTimeLayout = (LinearLayout) getActivity()
                .getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);

        init(datePicker);
        ad = new AlertDialog.Builder(getActivity()).setTitle(initDateTime)

                .setView(dateTimeLayout)
                .setPositiveButton("设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        competitiondate.setText(dateTime);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                    }
                }).show();
        // Fills dateTime from the picker's starting date so an immediate confirm writes a value.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    /**
     * Starts the picker at the current date and registers this fragment as its change listener.
     */
    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        if (initDateTime == null || "".equals(initDateTime)) {
            // Built from the current year, the raw Calendar.MONTH value and the day; once set it
            // is never rebuilt.
            initDateTime = calendar.get(Calendar.YEAR) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 ";
        }

        // Passing this makes onDateChanged run on each picker change, keeping dateTime and the
        // title current.
        datePicker.init(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH),
                this);

    }

    /**
     * Reads the date from the datePicker field rather than its arguments, which is what allows the
     * manual call with null and zeros.
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        // DatePicker and Calendar both use zero-based months, so the values pass straight through;
        // month index 11 and day 5 format as 12月05日.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        dateTime = sdf.format(calendar.getTime());
        // Needs ad to be set; both dialog methods assign it before their manual call, and later
        // picker changes happen while the dialog is shown.
        ad.setTitle(dateTime);

    }


    /**
     * Returning from the city picker delivers its selection through the static
     * FrgPtchosecity.data.
     */
    @Override
    public void onResume() {
        super.onResume();
        // The value is applied once and cleared, so a later resume without a new selection leaves
        // owneraddress alone.
        if (FrgPtchosecity.data != null) {
            owneraddress.setText(FrgPtchosecity.data);
            FrgPtchosecity.data = null;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.birth:
                dateTimePicKDialog();
                break;
            case R.id.pinzhong:
                // The chosen index refers to the same cfaitem array, and pinzhong's text is sent
                // as the second-to-last submit argument.
                final String[] items = getResources().getStringArray(R.array.cfaitem);
                new AlertDialog.Builder(getContext()).setTitle("请点击选择").setItems(items, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        pinzhong.setText(items[which]);

                    }
                }).show();

                break;

            case R.id.zhengmianimg:
                // Requests a 10:10 (square) crop with 640 by 640 output for the front photo.
                PopUpdataPhoto pupZhengmian = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
                pupZhengmian.putParams("userType", 1);
                pupZhengmian.putParams("aspectX", 10);
                pupZhengmian.putParams("aspectY", 10);
                pupZhengmian.putParams("outputX", 640);
                pupZhengmian.putParams("outputY", 640);
                pupZhengmian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
                    @Override
                    public void onReceiverPhoto(String photoPath, int sizenet, int sizelocal) {
                        // A null path leaves the preview and headImg unchanged.
                        if (photoPath != null) {
                            // The local preview is shown before reading and uploading, so it
                            // appears even when the upload later fails.
                            zhengmianimg.setObj("file:" + photoPath);
                            ByteString imgFile = null;
                            try {
                                // A failed read passes a read-failure message to F.showToast and
                                // returns before any upload.
                                imgFile = ByteString.of(F.bitmap2Byte(photoPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                                F.showToast(getContext(), "图片读取失败");
                                return;
                            }
                            // bs is shared by all three photo handlers.
                            bs = imgFile;
                            MFileList mList = new MFileList();
                            MFile mMFile = new MFile();
                            mMFile.file = bs;
                            mList.file.add(mMFile);
                            // Tag "MUploadFile" matches the callback method of the same name,
                            // which sets headImg.
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtCFAbaoming.this,
                                    "MUploadFile", mList);

                        }
                    }
                });
                pupZhengmian.show();
                break;
            // Same flow as the front photo, but its tag "MUploadFile1" matches the callback that
            // sets headImg1.
            case R.id.zhanliimg:
                PopUpdataPhoto pupZhanli = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
                pupZhanli.putParams("userType", 1);
                pupZhanli.putParams("aspectX", 10);
                pupZhanli.putParams("aspectY", 10);
                pupZhanli.putParams("outputX", 640);
                pupZhanli.putParams("outputY", 640);
                pupZhanli.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
                    @Override
                    public void onReceiverPhoto(String photoPath, int sizenet, int sizelocal) {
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
                            // Tag "MUploadFile1" matches the callback method that fills headImg1.
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtCFAbaoming.this,
                                    "MUploadFile1", mList);
                        }
                    }
                });
                pupZhanli.show();
                break;
            // Same flow again, with tag "MUploadFile2" matching the callback that sets headImg2.
            case R.id.cemianimg:
                PopUpdataPhoto pupCemian = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
                pupCemian.putParams("userType", 1);
                pupCemian.putParams("aspectX", 10);
                pupCemian.putParams("aspectY", 10);
                pupCemian.putParams("outputX", 640);
                pupCemian.putParams("outputY", 640);
                pupCemian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
                    @Override
                    public void onReceiverPhoto(String photoPath, int sizenet, int sizelocal) {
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
                            // Tag "MUploadFile2" matches the callback method that fills headImg2.
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtCFAbaoming.this,
                                    "MUploadFile2", mList);
                        }
                    }
                });
                pupCemian.show();
                break;

            case R.id.competitiondate:
                dateTimePicKDialog1();
                break;
            case R.id.owneraddress:
                // Opens the city picker; its result comes back through FrgPtchosecity.data in
                // onResume.
                Helper.startActivity(getContext(), FrgPtchosecity.class, NoTitleAct.class);
                break;

            // The seven branches cover every non-empty combination and keep the order 1, 2, 3:
            // boxes 1 and 3 give cagestr1 + "," + cagestr3, and no box gives "".
            case R.id.maoshefukuan:
            	// 把选中的笼位用逗号拼接
            	if(!"".equals(cagestr1)&&"".equals(cagestr2)&&"".equals(cagestr3)){
            		cagestr=cagestr1;
            	}else if(!"".equals(cagestr2)&&"".equals(cagestr1)&&"".equals(cagestr3)){
            		cagestr=cagestr2;
            	}else if(!"".equals(cagestr3)&&"".equals(cagestr1)&&"".equals(cagestr2)){
            		cagestr=cagestr3;
            	}else if(!"".equals(cagestr1)&&!"".equals(cagestr2)&&"".equals(cagestr3)){
            		cagestr=cagestr1+","+cagestr2;
            	}else if(!"".equals(cagestr1)&&"".equals(cagestr2)&&!"".equals(cagestr3)){
            		cagestr=cagestr1+","+cagestr3;
            	}else if("".equals(cagestr1)&&!"".equals(cagestr2)&&!"".equals(cagestr3)){
            		cagestr=cagestr2+","+cagestr3;
            	}else if(!"".equals(cagestr1)&&!"".equals(cagestr2)&&!"".equals(cagestr3)){
            		cagestr=cagestr1+","+cagestr2+","+cagestr3;
            	}else{
            		cagestr="";
            	}
            	// Checks run in a fixed order and stop at the first empty value, passing its
            	// message to F.showToast; the else branches below pair with these checks from the
            	// innermost outward.
            	if(!"".equals(mEditText_phone.getText().toString())){
            		if(!"".equals(mEditext_registbianhao.getText().toString())){
            			if(!"".equals(birth.getText().toString())){
            				if(!"".equals(sexstr)){
            					if(!"".equals(eyecolor.getText().toString())){
            						if(!"".equals(bodycolor.getText().toString())){
            							// The three photo checks pass only after the matching
            							// upload replies have filled headImg, headImg1 and
            							// headImg2.
            							if(!"".equals(headImg)){
            								if(!"".equals(headImg1)){
                								if(!"".equals(headImg2)){
                									if(!"".equals(xiongqin.getText().toString())){
                										if(!"".equals(ciqin.getText().toString())){
                											if(!"".equals(fanyuzhe.getText().toString())){
                												if(!"".equals(catowner.getText().toString())){
                													if(!"".equals(owneremail.getText().toString())){
                														if(!"".equals(ownerphone.getText().toString())){
                															if(!"".equals(owneraddress.getText().toString())){
                																if(!"".equals(xiangxiaddress.getText().toString())){
                																	if(!"".equals(competition.getText().toString())){
                																		if(!"".equals(competitionaddress.getText().toString())){
                																			if(!"".equals(competitiondate.getText().toString())){
                																				// zubiestr is filled only by the zubie listener, so
                																				// the group check fails until a button is checked by
                																				// the user or by the prefill.
                																				if(!"".equals(zubiestr)){
                																					if(!"".equals(teshuyaoqiu.getText().toString())){
                 																						 if(!"".equals(zhuren.getText().toString())){
                 																							 // Sends the trimmed values with fixed literals "国际区"
                 																							 // and "CFA" and several empty slots; the address is
                 																							 // sent joined with "-" to match the split in
                 																							 // loaddata, and registid goes last.
                 																							 ApisFactory.getApiMSignUp().load(getContext(), this, "MSignUp", mEditText_phone.getText().toString().trim(), mEditext_registbianhao.getText().toString().trim(), birth.getText().toString().trim(),
                 														                  sexstr,eyecolor.getText().toString().trim() , bodycolor.getText().toString().trim(), "",headImg, headImg1,headImg2 , xiongqin.getText().toString().trim(), ciqin.getText().toString().trim(), fanyuzhe.getText().toString().trim(),catowner.getText().toString().trim(),
                 														                  owneremail.getText().toString().trim(), ownerphone.getText().toString().trim(), owneraddress.getText().toString().trim() + "-" + xiangxiaddress.getText().toString().trim(), competition.getText().toString().trim(),
                 														                  competitionaddress.getText().toString().trim(), competitiondate.getText().toString().trim(),"国际区",zubiestr ,teshuyaoqiu.getText().toString().trim(), zhuren.getText().toString().trim(), teshuxuqiu,"", cagestr, "", "CFA", pinzhong.getText().toString().trim(),registid);
                 																					}else F.showToast(getContext(), "请输入主人名称");
                 																			}else F.showToast(getContext(), "请输入特殊要求");
                 																		}else F.showToast(getContext(), "请选择组别");
                 																	}else F.showToast(getContext(), "请输入比赛日期");
                 																}else F.showToast(getContext(), "请输入比赛地点");
                 															}else F.showToast(getContext(), "请输入俱乐部/比赛名称");
                 														}else F.showToast(getContext(), "请输入详细地址");
                 													}else F.showToast(getContext(), "请选择省市区");
                 												}else F.showToast(getContext(), "请输入电话");
                 											}else F.showToast(getContext(), "请输入邮箱");
                 										}else F.showToast(getContext(), "请输入猫主姓名");
                 									}else F.showToast(getContext(), "请输入繁育者名称");
                 								}else F.showToast(getContext(), "请输入雌亲姓名");
                 							}else F.showToast(getContext(), "请输入雄亲姓名");
                 						}else F.showToast(getContext(), "请输入侧面照片");
                 					}else F.showToast(getContext(), "请输入站立照片");
                 				}else F.showToast(getContext(), "请上传正面照片");
                 			}else F.showToast(getContext(), "请输入身体颜色");
                 		}else F.showToast(getContext(), "请输入眼睛颜色");
                 	}else F.showToast(getContext(), "请选择性别");
                 }else F.showToast(getContext(), "请输入生日");
                 }else F.showToast(getContext(), "请输入CFA注册编号");
                 }else F.showToast(getContext(), "请输入猫只名称");
                // Every validation failure also ends here, leaving the form as entered.
                break;

        }
    }

    /**
     * Stores the returned msg as headImg only when s.getError() is 0; any other result keeps the
     * earlier value, so the front-photo check keeps failing until an upload succeeds.
     */
    public void MUploadFile(MRet mModel, Son s) {
        if (s.getError() == 0) {
            headImg = mModel.msg;
        }
    }

    /**
     * Same as MUploadFile, filling headImg1.
     */
    public void MUploadFile1(MRet mModel, Son s) {
        if (s.getError() == 0) {
            headImg1 = mModel.msg;
        }
    }

    /**
     * Same as MUploadFile, filling headImg2.
     */
    public void MUploadFile2(MRet mModel, Son s) {
        if (s.getError() == 0) {
            headImg2 = mModel.msg;
        }
    }

    /**
     * Only when ss.getError() is 0 does it pass a success message to F.showToast and call
     * finish(); any other result leaves the form open with its entries.
     */
    public void MSignUp(MRet ret, Son ss) {
        if(ss.getError()==0){
            F.showToast(getContext(), "报名申请成功");
            finish();
        }
    }
}
