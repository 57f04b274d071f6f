/*
 * Edits the current user's profile, starting from the shared F.mSUser: nickname, head image, sex,
 * age and a grid of album photos. The head image and album photos upload as soon as they are
 * picked. The head reply sets headImg, and each album reply gives URLs to pending grid views in
 * pick order, moving them into mImgViews. The confirm button checks the form, joins the URLs in
 * mImgViews into imgs and sends the update. MUpdateUser then stores the returned user, closes the
 * page and messages the handler registered as FrgPtMore.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.easemob.chat.EMChatManager;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.frg.multiplephoto.MultiplePhotoSelect;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.mdx.framework.widget.getphoto.PopUpdataPhoto;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelAdd;
import com.daltetia.pettime.model.ModelWodeXiangCe;
import com.daltetia.pettime.wheelview.NumericWheelAdapter;
import com.daltetia.pettime.wheelview.WheelView;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.FixGridLayout;
import com.daltetia.psocial.view.Headlayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okio.ByteString;

/**
 * 个人资料页面
 */
public class FrgPtWodeZiliao extends FrgBase {
    public Headlayout mHeadlayout;
    public MImageView mMImageView_headview;
    public EditText mEditText_name;
    public RadioGroup mRadioGroup_sex;
    public RadioButton mRadioButton_nan;
    public RadioButton mRadioButton_nv;
    public FixGridLayout mFixGridLayout;
    public ModelAdd mModelAdd;
    /**
     * Holds the add tile first, then the photo views loaded from the saved profile; it is filled
     * only in loaddata.
     */
    public List<View> mDatas = new ArrayList<View>();
    public EditText mEditText_age;
    /**
     * Static, so every instance of this class shares it and it keeps growing across visits.
     * loaddata appends the saved URLs and each pick appends its file paths.
     */
    public static List<String> mImgs = new ArrayList<String>();
    public LinearLayout mLinearLayout;
    /**
     * Photo views whose URL is known, either from the saved profile or from an upload reply. Only
     * these go into imgs on save, in list order.
     */
    public List<View> mImgViews = new ArrayList<View>();

    // 新添加的图片集合
    public List<View> mImgViews_new = new ArrayList<View>();

    /**
     * Starts as the saved head image URL and changes only when a head upload succeeds, so a save
     * sent before that reply carries the old URL.
     */
    public String headImg = "";

    /**
     * Rebuilt from mImgViews on each confirm.
     */
    public String imgs = "";

    /**
     * Set to 1 or 0 by the radio listener; starts from the saved value in loaddata.
     */
    public int sex;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_wode_ziliao);
        initView();
        setClick();
        loaddata();
    }

    /**
     * Whole years, from the picker or from the saved profile; sent with the update.
     */
    public double age;

    // 显示年龄选择
    private void showDateTimePicker() {

        Dialog dialog = new Dialog(getActivity());
        dialog.setTitle("请选择年龄");
        LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        View diagView = inflater.inflate(R.layout.time_layout, null);
        final WheelView wv_year = (WheelView) diagView.findViewById(R.id.year);
        // Years run from 0 to 200 and wrap around, because the wheel is cyclic.
        wv_year.setAdapter(new NumericWheelAdapter(0, 200));
        wv_year.setCyclic(true);
        wv_year.setLabel("岁");

        final WheelView wv_month = (WheelView) diagView.findViewById(R.id.month);
        // The month wheel is hidden, so only the year wheel sets age.
        wv_month.setVisibility(View.GONE);
        wv_month.setAdapter(new NumericWheelAdapter(0, 12));
        wv_month.setCyclic(true);
        wv_month.setLabel("月");
        wv_month.TEXT_SIZE = 23;
        // This is set through the class, so the extra item height applies to every WheelView, not
        // only to this dialog's.
        WheelView.ADDITIONAL_ITEM_HEIGHT = (int) getActivity().getResources().getDimension(R.dimen.j28dp);
        wv_year.TEXT_SIZE = 23;
        Button btn_sure = (Button) diagView.findViewById(R.id.btn_datetime_sure);
        Button btn_cancel = (Button) diagView.findViewById(R.id.btn_datetime_cancel);

        // 确定
        btn_sure.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                String mDecimalFormat = "00";
                DecimalFormat decimalFormat = new DecimalFormat(mDecimalFormat);
                String ageStr = wv_year.getCurrentItem() + "岁";
                // For example, a wheel resting on 25 sets age to 25.0 and the field text to 25
                // followed by the year label.
                age = wv_year.getCurrentItem();
                if (wv_month.getCurrentItem() != 0) {
                    String monthStr = wv_month.getCurrentItem() + "个月";
                }
                mEditText_age.setText(ageStr);
                dialog.dismiss();
            }
        });

        // 取消
        btn_cancel.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(diagView);
        dialog.show();
    }

    @Override
    public void disposeMsg(int what, Object msg) {
        switch (what) {
            case 0:
                // msg is the photo view to drop. Taking it out of mImgViews leaves its URL out of
                // the next save.
                mImgViews.remove((ModelWodeXiangCe) msg);
                mFixGridLayout.removeView((ModelWodeXiangCe) msg);
                // A pending view removed here is skipped by MUploadFile because it has left the grid.
                break;
        }
    }

    private void setClick() {
        mMImageView_headview.setOnClickListener(this);
        mModelAdd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // onActivityResult matches request code 111; the picker is asked for at most 9
                // photos.
                Helper.startActivityForResult(getActivity(), 111, MultiplePhotoSelect.class,
                        NoTitleAct.class, "Max", 9);
            }
        });
        mRadioGroup_sex.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.mRadioButton_nan:
                        sex = 1;
                        break;
                    case R.id.mRadioButton_nv:
                        sex = 0;
                        break;

                }
            }
        });
        // Clicking the age field opens the wheel dialog, whose confirm button writes both the
        // field text and age.
        mEditText_age.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDateTimePicker();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (getActivity().RESULT_OK != requestCode) {
            switch (requestCode) {
                case 111://相册多选
                    if (resultCode == Activity.RESULT_OK && data != null) {
                        List<String> mData = (List<String>) data
                                .getSerializableExtra("data");
                        if (mData != null && mData.size() > 0) {
                            // Batches stay pending in pick order. MUploadFile takes each reply's
                            // URLs from the front of this list by position.
                            MFileList mModel = new MFileList();
                            MFile mMFile;
                            // Each picked path gets a preview view of the local file, a file entry
                            // in the one batch request, an entry in mImgs, a place at the end of
                            // the pending list and a tile in the grid.
                            for (int i = 0; i < mData.size(); i++) {
                                ModelWodeXiangCe mModelImage;
                                ByteString imgFile = null;
                                // 返回图片用于上传
                                try {
                                    // If reading the bitmap fails, the entry is still added, with
                                    // a null file.
                                    imgFile = ByteString.of(F.bitmap2Byte(mData
                                            .get(i)));
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                mModelImage = new ModelWodeXiangCe(getActivity());

                                mModelImage.setData("file:" + mData.get(i));
                                mMFile = new MFile();
                                mMFile.file = imgFile;
                                mModel.file.add(mMFile);
                                mImgs.add("file:" + mData.get(i));
                                mImgViews_new.add(mModelImage);

                                mFixGridLayout.addView(mModelImage);
                            }

                            // One request carries the whole batch, and its reply goes to
                            // MUploadFile.
                            ApisFactory.getApiMUploadFile().load(getActivity(), this, "MUploadFile", mModel);
                        }
                    }
                    break;
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * msg is a comma-separated list of URLs in upload order, and URL i goes to the i-th oldest
     * pending view. For example, "a,b" sets the first two pending views. Those views then leave the
     * pending list and, if still in the grid, join mImgViews, so photos saved before this reply
     * arrives are left out of imgs.
     */
    public void MUploadFile(MRet ret, Son son) {

        for (int i = 0; i < ret.msg.split(",").length; i++) {
            // Pending views leave the list even when they are no longer in the grid, which keeps
            // later batches lined up with their replies.
            View view = mImgViews_new.remove(0);
            ((ModelWodeXiangCe) view)
                    .setImg(ret.msg.split(",")[i]);
            if (view.getParent() == mFixGridLayout) {
                mImgViews.add(view);
            }
        }

    }

    private void initView() {
        mEditText_age = (EditText) findViewById(R.id.mEditText_age);
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMImageView_headview = (MImageView) findViewById(R.id.mMImageView_headview);
        mEditText_name = (EditText) findViewById(R.id.mEditText_name);
        mRadioGroup_sex = (RadioGroup) findViewById(R.id.mRadioGroup_sex);
        mRadioButton_nan = (RadioButton) findViewById(R.id.mRadioButton_nan);
        mRadioButton_nv = (RadioButton) findViewById(R.id.mRadioButton_nv);
        mFixGridLayout = (FixGridLayout) findViewById(R.id.mFixGridLayout);
        mModelAdd = new ModelAdd(getContext());

    }

    public void loaddata() {

        // The add tile goes into the grid first, so it is the first child and the photo tiles
        // follow it.
        mDatas.add(mModelAdd);
        mFixGridLayout.addView(mDatas.get(0));

        if (!F.isEmpty(F.mSUser.imgs)) {
            // Saved URLs are comma-separated. For "u1,u2" two tiles are made, each with its URL
            // already set, so both count as confirmed in mImgViews.
            for (int i = 0; i < F.mSUser.imgs.split(",").length; i++) {
                mImgs.add(F.mSUser.imgs.split(",")[i]);
                ModelWodeXiangCe mModelWodeXiangCe = new ModelWodeXiangCe(getContext());
                mModelWodeXiangCe.setData(F.mSUser.imgs.split(",")[i]);
                mModelWodeXiangCe.setImg(F.mSUser.imgs.split(",")[i]);
                mImgViews.add(mModelWodeXiangCe);
                mFixGridLayout.addView(mModelWodeXiangCe);
            }
            mDatas.addAll(mImgViews);
        }

        mHeadlayout.setTitle("个人资料");
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.setRText("确定");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Checks run in the order nickname, head image, age text, and only the first
                // failure shows a toast.
                if (mEditText_name.getText().toString().trim().equals("")) {
                    F.showToast(getContext(), "请输入昵称");
                } else if (F.isEmpty(headImg)) {
                    F.showToast(getContext(), "请选择头像");
                } else if (mEditText_age.getText().toString().trim().equals("")) {
                    F.showToast(getContext(), "请选择年龄");
                } else {
                    imgs = "";
                    if (mImgViews.size() > 0) {
                        for (int i = 0; i < mImgViews.size(); i++) {

                            imgs += ((ModelWodeXiangCe) mImgViews.get(i)).getImg()
                                    + ",";
                        }
                        // Drops the trailing comma, so two views with URLs u1 and u2 give "u1,u2".
                        // With no views, imgs stays empty.
                        imgs = imgs.substring(0, imgs.length() - 1);
                    }
                    // Sends the trimmed nickname, headImg, sex as text, imgs, a null, the location
                    // as text and age; the reply goes to MUpdateUser.
                    ApisFactory
                            .getApiMUpdateUser()
                            .load(getContext(), FrgPtWodeZiliao.this,
                                    "MUpdateUser",
                                    mEditText_name.getText().toString().trim(),
                                    headImg, sex + "", imgs, null,
                                    F.latitude + "", F.longitude + "",
                                    F.locationAddress, age);
                }
            }
        });

        headImg = F.mSUser.headImg;
        sex = F.mSUser.sex;
        mMImageView_headview.setObj(F.mSUser.headImg);
        mEditText_name.setText(F.mSUser.nickName);

        if (F.mSUser.age != null) {
            mEditText_age.setText(F.mSUser.age + "岁");
            // The saved age is cut down to whole years.
            age = F.mSUser.age.intValue();
        }

        // Sex 0 checks one button and any other value checks the other. setClick has already
        // attached the listener, so a check that changes the selection also sets sex to 0 or 1 to
        // match.
        if (F.mSUser.sex == 0) {
            mRadioGroup_sex.check(R.id.mRadioButton_nv);
        } else {
            mRadioGroup_sex.check(R.id.mRadioButton_nan);
        }
    }

    public void MUpdateUser(SUser mSUser, Son son) {
        if (son.getError() == 0) {
            // 修改环信Username
            EMChatManager.getInstance().updateCurrentUserNick(
                    mEditText_name.getText().toString().trim());
            F.showToast(getContext(), "保存成功");
            // The returned user replaces F.mSUser and is saved under the "userdata" key; loaddata
            // reads F.mSUser on a later visit.
            F.mSUser = mSUser;
            Helper.saveBuilder("userdata", F.mSUser);
            F.closeSoftKey(getActivity());
            finish();
            // Sends message 0 to the first handler registered under "FrgPtMore"; the lookup
            // expects at least one to be registered.
            Frame.HANDLES.get("FrgPtMore").get(0).sent(0, null);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mMImageView_headview:
                // 选择头像
                PopUpdataPhoto pup = new PopUpdataPhoto(getContext(),
                        ((Activity) getContext()).getWindow().getDecorView());
                // The crop settings ask for a 10:10 aspect and a 640 by 640 output.
                pup.putParams("userType", 1);
                pup.putParams("aspectX", 10);
                pup.putParams("aspectY", 10);
                pup.putParams("outputX", 640);
                pup.putParams("outputY", 640);
                pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {

                    @Override
                    public void onReceiverPhoto(String path, int search,
                                                int need_volidate) {
                        if (path != null) {
                            // The preview shows the local file at once, before the upload
                            // completes.
                            mMImageView_headview.setObj("file:" + path);

                            ByteString bs = null;
                            try {
                                bs = ByteString.of(F.bitmap2Byte(path));
                            } catch (Exception e) {
                                e.printStackTrace();
                                // On a read failure the preview has already changed, but nothing
                                // is uploaded and headImg keeps its value.
                                F.showToast(getContext(), "图片读取失败");
                                return;
                            }
                            MFileList mList = new MFileList();
                            MFile mMFile = new MFile();
                            mList.file.clear();
                            mMFile.file = bs;
                            mList.file.add(mMFile);
                            // The single-file reply goes to MUploadFileHead, not MUploadFile, so
                            // the album's pending views are untouched.
                            ApisFactory
                                    .getApiMUploadFile()
                                    .load(getContext(),
                                            FrgPtWodeZiliao.this,
                                            "MUploadFileHead", mList);
                        }

                    }
                });
                pup.show();
                break;

        }

    }

    public void MUploadFileHead(MRet mModel, Son son) {

        // On an error headImg stays as before, so a save still sends the previous head image.
        if (son.getError() == 0) {
            headImg = mModel.msg;
        }

    }
}
