/*
 * Screen for filling in and submitting a WCF-labelled cat certificate request: cat details, three
 * cat photos, each parent's name, number and photo, and the owner's contact data, all sent in one
 * MCertificateRequst call. create lays out the view, binds the widgets, prefills them from an
 * optional MCertificateRequstInfo intent extra and attaches listeners, in that order. Each photo
 * tile opens a picker whose result is previewed at once and then uploaded; the matching
 * MUploadFile callback stores the server's returned string in one of headImg to headImg4, and only
 * those strings, not the local files, go into the request. The owner region comes back from
 * FrgPtchosecity through its static data field, read in onResume, and a date dialog fills the
 * birthday.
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
 * Implements DatePicker.OnDateChangedListener so the birthday picker reports to this fragment.
 * View clicks reach onClick through setOnClickListener(this), so FrgBase supplies the
 * View.OnClickListener side.
 */
@SuppressLint("NewApi")
public class FrgPtWCFzhengshu extends FrgBase implements DatePicker.OnDateChangedListener {

    /**
     * Typed inputs. loaddata prefills them from mCatInfo, and the submit check reads them and
     * sends their trimmed text.
     */
    public EditText maozhiname, eyecolor, bodycolor, fuqiname, fuqinwcf, muqinname, muqinwcf, fanyuzhe, zhuren, xiangxiaddress, email, phone, maoshename;
    /**
     * Chosen rather than typed: pinzhong from a list dialog, birth from the date dialog,
     * zhurenaddress from the city screen.
     */
    public TextView pinzhong, birth, zhurenaddress;
    public Button maoshefukuan;
    public Headlayout mHeadlayout;
    public RadioGroup sexgroup, maozhigroup;
    public RadioButton male, fmale, chang, duan;
    /**
     * Photo tiles in the order front, standing, side, father, mother. They show either a prefilled
     * server image or the local preview of a newly picked file.
     */
    public MImageView zhengmianimg, zhanliimg, cemianimg, fuqinzheng, muqinzheng;
    /**
     * Dialog built by the latest dateTimePicKDialog call; onDateChanged retitles it, so it has to
     * be assigned before onDateChanged runs.
     */
    private AlertDialog ad;
    /**
     * onDateChanged reads the date from this picker instead of from its own arguments.
     */
    private DatePicker datePicker;
    /**
     * Last formatted picker date; the 设置 button copies it into birth.
     */
    private String dateTime;
    /**
     * Built once per fragment instance, then used as the dialog's first title.
     */
    String initDateTime;
    /**
     * headImg to headImg4 hold the server strings for the five photos, in tile order. They stay ""
     * until prefilled or until an upload succeeds. sexstr and maozhistr hold the checked radio
     * labels.
     */
    public String headImg = "", headImg1 = "", headImg2 = "", headImg3 = "", headImg4 = "", sexstr = "", maozhistr = "";
    /**
     * Stays "" for a new request; loaddata sets it to mCatInfo.id, and it is the last argument of
     * the request.
     */
    public String registid = "";
    public MCertificateRequstInfo mCatInfo;
    /**
     * Bytes of the most recently read photo; every picker callback overwrites it before building
     * its upload list.
     */
    private ByteString bs;

    @Override
    protected void create(Bundle savedInstanceState) {
        // Must come before setContentView so FrgBase is set up first.
        super.create(savedInstanceState);
        // The layout has to be set before initView, because findViewById looks up views in it.
        setContentView(R.layout.frg_pt_wcfzhengshu);
        // The extra is absent for a new request, which leaves mCatInfo null and makes loaddata
        // skip the prefill.
        mCatInfo = (MCertificateRequstInfo) getActivity().getIntent().getSerializableExtra("mCatInfo");
        initView();
        // Runs before setClick, so setChecked calls during prefill fire no group listener;
        // loaddata therefore sets sexstr and maozhistr itself.
        loaddata();
        setClick();
    }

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
        maoshefukuan = (Button) findViewById(R.id.maoshefukuan);
    }

    public void loaddata() {
        // The header back button closes the hosting activity.
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setTitle("证书申请");
        // Without a passed record only the header is set up, and every field starts empty.
        if (mCatInfo != null) {
            maozhiname.setText(mCatInfo.catName);
            pinzhong.setText(mCatInfo.catCategory);
            eyecolor.setText(mCatInfo.eyeColor);
            bodycolor.setText(mCatInfo.bodyColorDes);
            birth.setText(mCatInfo.birthday);
            // Matching compares the record's value with the radio button's label text. If it
            // equals neither label, nothing is checked and sexstr stays "", so the submit asks for
            // a sex.
            if (male.getText().toString().equals(mCatInfo.sex)) {
                male.setChecked(true);
                sexstr = male.getText().toString().trim();
            } else if (fmale.getText().toString().equals(mCatInfo.sex)) {
                fmale.setChecked(true);
                sexstr = fmale.getText().toString().trim();
            }

            // Same label matching for hair length; an unmatched value leaves maozhistr "".
            if (chang.getText().toString().equals(mCatInfo.featherLenth)) {
                chang.setChecked(true);
                maozhistr = chang.getText().toString().trim();
            } else if (duan.getText().toString().equals(mCatInfo.featherLenth)) {
                duan.setChecked(true);
                maozhistr = duan.getText().toString().trim();
            }
            // Prefilled images are server strings, so they count as uploaded and pass the photo
            // checks without a new pick.
            headImg = mCatInfo.catImage1;
            zhengmianimg.setObj(headImg);
            headImg1 = mCatInfo.catImage2;
            zhanliimg.setObj(headImg1);
            headImg2 = mCatInfo.catImage3;
            cemianimg.setObj(headImg2);
            headImg3 = mCatInfo.faImage;
            fuqinzheng.setObj(headImg3);
            headImg4 = mCatInfo.maImage;
            muqinzheng.setObj(headImg4);
            fuqiname.setText(mCatInfo.faName);
            fuqinwcf.setText(mCatInfo.faCertificateNo);
            muqinname.setText(mCatInfo.maName);
            muqinwcf.setText(mCatInfo.maCertificateNo);
            fanyuzhe.setText(mCatInfo.breedName);
            zhuren.setText(mCatInfo.owner);
            // The limit of 2 splits only at the first dash, so "A-B-C" gives "A" for the region
            // and "B-C" for the detail. Submit joins the two fields back with "-".
            String[] address = mCatInfo.ownerAddress.split("-", 2);
            zhurenaddress.setText(address[0]);
            xiangxiaddress.setText(address[1]);
            phone.setText(mCatInfo.ownerPhone);
            email.setText(mCatInfo.ownerEmail);
            maoshename.setText(mCatInfo.catCareName);
            // Carrying the record id makes the request refer to this existing record.
            registid = mCatInfo.id;
        }
    }

    /**
     * All nine clickable views share the one onClick switch.
     */
    public void setClick() {
        pinzhong.setOnClickListener(this);
        birth.setOnClickListener(this);
        zhurenaddress.setOnClickListener(this);
        zhengmianimg.setOnClickListener(this);
        zhanliimg.setOnClickListener(this);
        cemianimg.setOnClickListener(this);
        fuqinzheng.setOnClickListener(this);
        muqinzheng.setOnClickListener(this);
        maoshefukuan.setOnClickListener(this);
        // sexstr and maozhistr are filled from these listeners (and by loaddata for a prefilled
        // record), with the checked button's trimmed text. The submit requires both to be non-empty.
        sexgroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Only the two known button ids change sexstr; other ids leave it untouched.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == male.getId()) {
                    sexstr = male.getText().toString().trim();
                }
                if (checkedId == fmale.getId()) {
                    sexstr = fmale.getText().toString().trim();
                }
            }
        });
        maozhigroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            // Mirrors the sex listener for the hair-length group, feeding maozhistr.
            public void onCheckedChanged(RadioGroup group, int checkedId) {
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
     * Builds and shows a fresh dialog on each call, replacing ad and datePicker, and returns the
     * shown dialog.
     */
    public AlertDialog dateTimePicKDialog() {
        // Inflated with no parent because the dialog's setView attaches the layout.
        LinearLayout dateTimeLayout = (LinearLayout) getActivity().getLayoutInflater().inflate(R.layout.common_datetime, null);
        datePicker = (DatePicker) dateTimeLayout.findViewById(R.id.datepicker);

        // Runs before the builder so initDateTime exists for setTitle.
        init(datePicker);
        // Only the 设置 button writes to birth; dismissing or cancelling leaves the earlier text.
        ad = new AlertDialog.Builder(getActivity()).setTitle(initDateTime).setView(dateTimeLayout).setPositiveButton("设置", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int whichButton) {
                birth.setText(dateTime);
            }
        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
            // An empty handler still shows the 取消 button, and the AlertDialog closes itself after
            // any button click.
            public void onClick(DialogInterface dialog, int whichButton) {
            }
        }).show();
        // Has to follow show(), which assigned ad. The zero arguments are ignored, because
        // onDateChanged reads datePicker, so this swaps the first title for the formatted picker
        // date.
        onDateChanged(null, 0, 0, 0);
        return ad;
    }

    /**
     * Sets the fallback title and points the picker at today with this fragment as its listener.
     */
    public void init(DatePicker datePicker) {
        Calendar calendar = Calendar.getInstance();
        // Only filled when still null or empty, so reopening the dialog keeps the first string.
        if (initDateTime == null || "".equals(initDateTime)) {
            initDateTime = String.valueOf(calendar.get(Calendar.YEAR)) + "年" + calendar.get(Calendar.MONTH) + "月" + calendar.get(Calendar.DAY_OF_MONTH) + "日 ";

        }
        // The picker starts at the current day each time, not at the date already shown in birth.
        datePicker.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), this);

    }

    /**
     * 日期改变时触发事件
     */
    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // The arguments are not used; the date is read from datePicker, so the method also works
        // when called by hand with zeros.
        Calendar calendar = Calendar.getInstance();
        // Calendar months are zero-based. Picker month 2, day 5 in year Y gives "Y年03月05日" below.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
        // Kept for the 设置 button and shown at once as the dialog title.
        dateTime = sdf.format(calendar.getTime());
        ad.setTitle(dateTime);
    }

    /**
     * Picks up the region chosen on FrgPtchosecity when this screen becomes visible again.
     */
    public void onResume() {
        super.onResume();
        if (FrgPtchosecity.data != null) {
            zhurenaddress.setText(FrgPtchosecity.data);
            // Clearing the shared static stops a later resume from applying the same choice twice.
            FrgPtchosecity.data = null;
        }
    }

    @Override
    public void onClick(View v) {
        // Routes each registered view's click; ids without a case do nothing.
        switch (v.getId()) {
            case R.id.birth:
                dateTimePicKDialog();
                break;
            case R.id.pinzhong:
                // final so the anonymous listener can index the array with the tapped position.
                final String[] items = getResources().getStringArray(R.array.wcfitem);

                // Choosing an item replaces pinzhong's text with that entry of the wcfitem array.
                new AlertDialog.Builder(getContext()).setTitle("请点击选择").setItems(items, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        pinzhong.setText(items[which]);
                    }
                }).show();
                break;
            case R.id.zhengmianimg:
                // One picker is created per click, anchored on the activity's decor view.
                PopUpdataPhoto pupZhengmian = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
                pupZhengmian.putParams("userType", 1);
                // Requests a 10:10 (square) aspect and a 640 by 640 output, the same values every
                // photo tile uses.
                pupZhengmian.putParams("aspectX", 10);
                pupZhengmian.putParams("aspectY", 10);
                pupZhengmian.putParams("outputX", 640);
                pupZhengmian.putParams("outputY", 640);
                pupZhengmian.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
                    @Override
                    public void onReceiverPhoto(String photoPath, int width, int height) {
                        // A null path means no photo came back, and nothing changes.
                        if (photoPath != null) {
                            // The preview updates before the upload, so the tile can show a photo
                            // while headImg still holds the old value or "".
                            zhengmianimg.setObj("file:" + photoPath);
                            ByteString imgFile = null;
                            try {
                                // If reading the bytes fails, the user sees a toast and no upload
                                // starts.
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
                            // The name "MUploadFile" matches the callback method below that stores
                            // the returned msg into headImg.
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtWCFzhengshu.this, "MUploadFile", mList);
                        }
                    }
                });
                pupZhengmian.show();
                break;
            case R.id.zhanliimg:
                // Same flow as the front photo; the name MUploadFile1 pairs with headImg1.
                PopUpdataPhoto pupZhanli = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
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
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtWCFzhengshu.this, "MUploadFile1", mList);
                        }
                    }
                });
                pupZhanli.show();
                break;
            case R.id.cemianimg:
                // Same flow again; MUploadFile2 pairs with headImg2.
                PopUpdataPhoto pupCemian = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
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
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtWCFzhengshu.this, "MUploadFile2", mList);
                        }
                    }
                });
                pupCemian.show();
                break;
            case R.id.maoshefukuan:
                // Fields are checked in form order, and the first empty one shows its toast and
                // stops the submit. Emptiness is tested on the untrimmed text, while the trimmed
                // text is what gets sent.
                if (!"".equals(maozhiname.getText().toString())) {
                    if (!"".equals(pinzhong.getText().toString())) {
                        if (!"".equals(eyecolor.getText().toString())) {
                            if (!"".equals(bodycolor.getText().toString())) {
                                if (!"".equals(birth.getText().toString())) {
                                    if (!"".equals(sexstr)) {
                                        if (!"".equals(maozhistr)) {
                                            // The three cat photo checks pass only after a prefill
                                            // or a successful upload, not after a local pick
                                            // alone.
                                            if (!"".equals(headImg)) {
                                                if (!"".equals(headImg1)) {
                                                    if (!"".equals(headImg2)) {
                                                        // The father block needs his name, his number and
                                                        // his uploaded photo, in that order; the mother
                                                        // block follows the same pattern.
                                                        if (!"".equals(fuqiname.getText().toString())) {
                                                            if (!"".equals(fuqinwcf.getText().toString())) {
                                                                if (!"".equals(headImg3)) {
                                                                    if (!"".equals(muqinname.getText().toString())) {
                                                                        if (!"".equals(muqinwcf.getText().toString())) {
                                                                            if (!"".equals(headImg4)) {
                                                                                if (!"".equals(fanyuzhe.getText().toString())) {
                                                                                    if (!"".equals(zhuren.getText().toString())) {
                                                                                        // Both halves of the address are required, because
                                                                                        // the request joins them with "-" and loaddata
                                                                                        // splits them back apart.
                                                                                        if (!"".equals(zhurenaddress.getText().toString())) {
                                                                                            if (!"".equals(xiangxiaddress.getText().toString())) {
                                                                                                if (!"".equals(email.getText().toString())) {
                                                                                                    if (!"".equals(phone.getText().toString())) {
                                                                                                        if (!"".equals(maoshename.getText().toString())) {

                                                                                                            // Arguments follow the form order. Each parent's
                                                                                                            // photo is preceded by three empty strings, the
                                                                                                            // region and detail are joined with "-", and the
                                                                                                            // literal "WCF" and registid come near the end. The
                                                                                                            // reply arrives in MCertificateRequst.
                                                                                                            ApisFactory.getApiMCertificateRequst().load(getContext(), this, "MCertificateRequst", maozhiname.getText().toString().trim(), pinzhong.getText().toString().trim(), eyecolor.getText()
                                                                                                                            .toString().trim(), bodycolor.getText().toString().trim(), birth.getText().toString().trim(), sexstr, maozhistr, headImg, headImg1,
                                                                                                                    headImg2, fuqiname.getText().toString().trim(), fuqinwcf.getText().toString().trim(), "", "", "", headImg3, muqinname.getText().toString()
                                                                                                                            .trim(), muqinwcf.getText().toString().trim(), "", "", "", headImg4, fanyuzhe.getText().toString().trim(), zhuren.getText().toString()
                                                                                                                            .trim(), zhurenaddress.getText().toString().trim() + "-" + xiangxiaddress.getText().toString().trim(), email.getText().toString().trim(),
                                                                                                                    phone.getText().toString().trim(), maoshename.getText().toString().trim(), "", "WCF", "", registid);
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
                    // Reached only when the first field, the cat's name, is empty.
                    F.showToast(getContext(), "请输入猫只名称");
                }
                break;
            case R.id.fuqinzheng:
                // Same photo flow for the father's certificate; MUploadFile3 pairs with headImg3.
                PopUpdataPhoto pupFuqin = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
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
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtWCFzhengshu.this, "MUploadFile3", mList);
                        }
                    }
                });
                pupFuqin.show();
                break;
            case R.id.muqinzheng:
                // Same photo flow for the mother's certificate; MUploadFile4 pairs with headImg4.
                PopUpdataPhoto pupMuqin = new PopUpdataPhoto(getContext(), getActivity().getWindow().getDecorView());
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
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtWCFzhengshu.this, "MUploadFile4", mList);
                        }
                    }
                });
                pupMuqin.show();
                break;
            case R.id.zhurenaddress:
                // Opens FrgPtchosecity inside NoTitleAct; the choice comes back through
                // FrgPtchosecity.data in onResume.
                Helper.startActivity(getContext(), FrgPtchosecity.class, NoTitleAct.class);
                break;
        }
    }

    /**
     * Upload reply for the front photo. An error code of 0 means success, and msg then holds the
     * server string for the file. On error headImg keeps its earlier value.
     */
    public void MUploadFile(MRet mModel, Son son) {
        if (son.getError() == 0) {
            headImg = mModel.msg;
        }
    }

    /**
     * Upload reply for the standing photo, filling headImg1 on success.
     */
    public void MUploadFile1(MRet mModel, Son son) {
        if (son.getError() == 0) {
            headImg1 = mModel.msg;
        }
    }

    /**
     * Upload reply for the side photo, filling headImg2 on success.
     */
    public void MUploadFile2(MRet mModel, Son son) {
        if (son.getError() == 0) {
            headImg2 = mModel.msg;
        }
    }

    /**
     * Upload reply for the father's photo, filling headImg3 on success.
     */
    public void MUploadFile3(MRet mModel, Son son) {
        if (son.getError() == 0) {
            headImg3 = mModel.msg;
        }
    }

    /**
     * Upload reply for the mother's photo, filling headImg4 on success.
     */
    public void MUploadFile4(MRet mModel, Son son) {
        if (son.getError() == 0) {
            headImg4 = mModel.msg;
        }
    }

    /**
     * On success it shows a toast and closes the screen. On an error this method does nothing, so
     * the form stays open with its entries.
     */
    public void MCertificateRequst(MRet ret, Son son) {
        if (son.getError() == 0) {
            F.showToast(getContext(), "申请证书成功");
            finish();
        }
    }
}
