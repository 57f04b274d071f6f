/*
 * First step of creating a group chat: it collects an uploaded avatar, a name, a description and a
 * location, then opens FrgPtJianqun2 with them. Tapping the avatar opens a photo picker set to a
 * 10:10 crop at 640x640. The chosen file is previewed, read into bytes and uploaded, and
 * MUploadFileHead stores the returned msg as headImg. Tapping the address opens FraAddressChoose1,
 * and onResume copies its static pos into the field. Next checks all four values in order and
 * stops at the first empty one. disposeMsg flag 0 finishes the screen.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.daltetia.psocial.F;
import com.daltetia.psocial.fragment.FraAddressChoose1;
import com.daltetia.psocial.view.Headlayout;

import okio.ByteString;

public class FrgPtJianqun1 extends FrgBase {
    public EditText mEditText;
    public EditText mEditjianjie;
    public Headlayout mHeadlayout;
    public LinearLayout mLinearLayout;
    public MImageView mImage_touxiang;
    public TextView mTextView_address;
    /**
     * Stays empty until an upload returns error 0. Picking a photo alone is not enough to pass the
     * avatar check on Next.
     */
    public String headImg="";
    public String gname="";
    public String desc="";
    public String gposition="";
    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_jianqun1);
        initView();
        loaddata();
    }
    @Override
    public void disposeMsg(int flag, Object obj) {
        switch (flag) {
            case 0:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void initView() {
        mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mEditText = (EditText) findViewById(R.id.mEditText);
        mEditjianjie = (EditText) findViewById(R.id.mEditjianjie);
        mTextView_address = (TextView) findViewById(R.id.mTextView_address);

        mImage_touxiang= (MImageView) findViewById(R.id.mImage_touxiang);
        mImage_touxiang.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // The cast needs getContext to be an Activity. The popup is anchored to that
                // Activity's decor view.
                PopUpdataPhoto pup = new PopUpdataPhoto(getContext(), ((Activity) getContext()).getWindow().getDecorView());
                pup.putParams("userType", 1);
                pup.putParams("aspectX", 10);
                pup.putParams("aspectY", 10);
                pup.putParams("outputX", 640);
                pup.putParams("outputY", 640);
                pup.setOnReceiverPhoto(new PopUpdataPhoto.OnReceiverPhoto() {
                    @Override
                    public void onReceiverPhoto(String picPath, int width, int height) {
                        // A null path means no photo came back, so nothing changes.
                        if (picPath != null) {
                            // The preview is set before the upload. If the upload fails, the
                            // preview stays but headImg does not change.
                            mImage_touxiang.setObj("file:" + picPath);
                            ByteString byteString=null;
                            try {
                                // If the file cannot be read, a toast is shown and the method
                                // returns before any upload.
                                byteString = ByteString.of(F.bitmap2Byte(picPath));
                            } catch (Exception e) {
                                e.printStackTrace();
                                F.showToast(getContext(), "图片读取失败");
                                return;
                            }
                            MFileList mList = new MFileList();
                            MFile mMFile=new MFile();
                            // Builds a one-entry file list holding the image bytes. The response
                            // is handled by MUploadFileHead.
                            mList.file.clear();
                            mMFile.file=byteString;
                            mList.file.add(mMFile);
                            ApisFactory.getApiMUploadFile().load(getContext(), FrgPtJianqun1.this, "MUploadFileHead",
                                    mList);
                        }
                    }
                });
                pup.show();
            }
        });
        mTextView_address.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Helper.startActivity(getContext(), FraAddressChoose1.class, NoTitleAct.class);
            }

        });
    }
    public void MUploadFileHead(MRet mModel, Son son) {

        // Only error 0 stores msg. Any other result keeps the earlier headImg, which is still
        // empty if no upload has succeeded.
        if (son.getError() == 0) {
            headImg=mModel.msg;
        }
    }

    public void loaddata() {
        mHeadlayout.setTitle("发起群聊");
        mHeadlayout.setGoBack(getActivity());
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.setRText("下一步");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                gname=mEditText.getText().toString().trim();
                desc=mEditjianjie.getText().toString().trim();
                gposition=mTextView_address.getText().toString().trim();
                // Checks run in the order avatar, name, description, position. For example, with
                // an avatar uploaded but a blank name, only the name toast shows and no screen
                // opens. Because of trim, whitespace-only input counts as empty.
                if (headImg==null||"".equals(headImg)) {
                    F.showToast(getContext(), "请设置群头像");
                    return;
                }
                if (gname==null||"".equals(gname)) {
                    F.showToast(getContext(), "请填写群名称");
                    return;
                }
                if (desc==null||"".equals(desc)) {
                    F.showToast(getContext(), "请填写群简介");
                    return;
                }
                if (gposition==null||"".equals(gposition)) {
                    F.showToast(getContext(), "请选择位置");
                    return;
                }
                // The title is read from the EditText again. It matches gname, which was just
                // trimmed from the same field.
                Helper.startActivity(getContext(), FrgPtJianqun2.class, NoTitleAct.class,"title",mEditText.getText().toString().trim(),
                        "headImg",headImg,"desc",desc,"gposition",gposition);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Any non-empty pos overwrites the address text each time this screen resumes, including
        // its first display.
        if (FraAddressChoose1.pos!=null&&!"".equals(FraAddressChoose1.pos)) {
            mTextView_address.setText(FraAddressChoose1.pos);
        }
    }
}
