/*
 * Composes a post of text with up to nine images, then publishes it in two network steps. Images,
 * reminded friends, the address and the address flag sit in static fields that this screen and the
 * screens it opens share; onResume reads them back and onDestroy resets them. Pressing publish
 * shows a progress dialog and, when images exist, uploadFile posts them first and hands the
 * returned image string to downTask. Otherwise downTask posts straight away with an empty image
 * string. A success code inside the second reply closes the screen; other outcomes only dismiss
 * the dialog.
 */
package com.ralvotro.multiphotopicker.view;

import android.app.DialogFragment;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.progress.AbHorizontalProgressBar;
import com.ralvotro.multiphotopicker.adapter.ImagePublishAdapter;
import com.ralvotro.multiphotopicker.model.ImageItem;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.ChoseAddresslistActivity;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.FabuchakanquanxianActivity;
import com.daltetia.pettime.ui.PtWenziTixingchakanActivity;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class WenziPublishActivity extends AbActivity implements
        View.OnClickListener {
    /**
     * Request code that onActivityResult matches to recognise the camera result started by
     * takePhoto.
     */
    private static final int TAKE_PICTURE = 0;
    /**
     * Static, so it outlives any one instance; initData, the camera result and other classes can
     * add to it, and only onDestroy empties it.
     */
    public static List<ImageItem> mDataList = new ArrayList<>();
    public static String address = "";
    public static int right = 1;
    public static String video = "";
    /**
     * Friends to remind; onResume turns it into the comma-joined friendId and tixingname each time
     * the screen returns to the front.
     */
    public static List<HaoyouInfo> list = new ArrayList<>();
    private GridView mGridView;
    private ImagePublishAdapter mAdapter;
    private TextView numberText, sendTv, btn_quxiao;
    private EditText contentEdt;
    private TextView maxText;
    private DialogFragment mAlertDialog = null;
    CustomProgressDialog dialog;
    public String friendId = "";
    public String tixingname = "";
    List<String> friendidlist;
    List<String> namelist;
    private TextView tixingnametxt;
    private TextView chakanquanxian;
    private TextView addresstxt;
    private RelativeLayout quanxianlay, tixingchakan, chooseaddress;

    private AbHttpUtil mAbHttpUtil = null;
    Ret ret;
    /**
     * Set when the address picker is opened so onResume copies Constant.choseAddress only after
     * the user has gone there; reset in onDestroy.
     */
    public static boolean ischoseaddress = false;

    private int max = 100; // 进度条最大值
    private int progress = 0; // 当前进度
    /*
     * ishow值为1时显示选择图片对话框，为0正常
     */
    public int ishow = 0;
    private View mAvatarView = null;
    int pos = 0;
    private AbHorizontalProgressBar mAbProgressBar;
    /**
     * Output path of the last camera capture, set before the camera starts and read in
     * onActivityResult once the capture succeeds.
     */
    private String path = "";
    /**
     * Image string returned by the upload reply and sent unchanged in the publish request; reset
     * to empty on each publish press.
     */
    private String imgs = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setAbContentView(R.layout.act_wenzipublish);
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // An extra of 1 opens the image source dialog at once; a missing extra defaults to 0.
        ishow = getIntent().getIntExtra("ishow", 0);
        if (ishow == 1) {
            showPopwindow();
        }

        // initData runs before initView so the adapter built in initView already holds the
        // incoming images.
        initData();
        initView();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void removeTempFromPref() {
        // commit() writes synchronously and reports success; the removal happens both on cancel
        // and after a publish reply.
        SharedPreferences sp = getSharedPreferences("myApp", MODE_PRIVATE);
        sp.edit().remove("pref_temp_images").commit();
    }

    private void initData() {
        List<ImageItem> incomingDataList = (List<ImageItem>) getIntent()
                .getSerializableExtra("image_list");

        if (incomingDataList != null) {
            // Appends rather than replaces, so images already in the static list stay in front of
            // the incoming ones.
            mDataList.addAll(incomingDataList);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reads the visibility setting from PublishActivity's static field, not this class's own
        // right field.
        if (PublishActivity.right == 1) {
            chakanquanxian.setText("所有人可见");
        } else {
            chakanquanxian.setText("朋友关注可见");
        }
        // Rebuilt from scratch each time: for two friends with ids "3" and "7", friendId becomes
        // "3,7" and the names are joined the same way. An empty list clears both strings and the
        // label.
        if (list.size() > 0) {
            friendidlist = new ArrayList<>();
            namelist = new ArrayList<>();
            for (int i = 0; i < list.size(); i++) {
                HaoyouInfo info = list.get(i);
                String nickName = info.getNickName();
                String userId = info.getId();
                namelist.add(nickName);
                friendidlist.add(userId);
            }
            tixingname = listToString(namelist);
            friendId = listToString(friendidlist);
            tixingnametxt.setText(tixingname);
        } else {
            friendId = "";
            tixingname = "";
            tixingnametxt.setText(tixingname);
        }
        // Returning from the camera runs onActivityResult before onResume, so this refresh is what
        // makes a new photo appear in the grid.
        notifyDataChanged();
        if (ischoseaddress) {
            address = Constant.choseAddress;
            addresstxt.setText(address);
        }
    }

    @Override
    protected void onDestroy() {
        // The static fields survive the activity, so they are reset here to keep the next publish
        // screen from starting with this one's images, friends or address.
        super.onDestroy();
        ischoseaddress = false;
        list.clear();
        mDataList.clear();
        address = "";
    }

    public void initView() {
        btn_quxiao = (TextView) findViewById(R.id.btn_quxiao);
        sendTv = (TextView) findViewById(R.id.fabu);
        contentEdt = (EditText) findViewById(R.id.contentEdt);
        tixingnametxt = (TextView) findViewById(R.id.tixingnametxt);
        chakanquanxian = (TextView) findViewById(R.id.chakanquanxian);
        addresstxt = (TextView) findViewById(R.id.addresstxt);
        quanxianlay = (RelativeLayout) findViewById(R.id.quanxianlay);
        quanxianlay.setOnClickListener(this);
        chooseaddress = (RelativeLayout) findViewById(R.id.chooseaddress);
        chooseaddress.setOnClickListener(this);
        tixingchakan = (RelativeLayout) findViewById(R.id.tixingchakan);
        tixingchakan.setOnClickListener(this);
        mGridView = (GridView) findViewById(R.id.gridview);
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter gets the static list itself, so later additions show after
        // notifyDataSetChanged without building a new adapter.
        mAdapter = new ImagePublishAdapter(this, mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                // A position equal to the image count, one past the last image, opens the source
                // dialog; any smaller position opens the zoom screen on that image.
                if (position == getDataSize()) {
                    showPopwindow();
                } else {
                    Intent intent = new Intent(WenziPublishActivity.this,
                            ImageZoomActivity.class);
                    intent.putExtra("image_list", (Serializable) mDataList);
                    intent.putExtra("current_img_position", position);
                    startActivity(intent);
                }

            }
        });

        btn_quxiao.setOnClickListener(this);
        sendTv.setOnClickListener(this);

    }

    /**
     * Builds the bottom dialog with album, camera and cancel buttons; each button dismisses it
     * through AbDialogUtil.removeDialog after doing its work.
     */
    public void showPopwindow() {
        mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);

        Button albumButton = (Button) mAvatarView
                .findViewById(R.id.choose_album);
        Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
        Button cancelButton = (Button) mAvatarView
                .findViewById(R.id.choose_cancel);

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WenziPublishActivity.this,
                        ImageBucketChooseActivity.class);
                // The remaining slot count is worked out at click time, so it reflects images
                // added since the dialog was built.
                intent.putExtra("can_add_image_size", getAvailableSize());
                startActivity(intent);
                AbDialogUtil.removeDialog(WenziPublishActivity.this);
            }
        });

        camButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                takePhoto();
                AbDialogUtil.removeDialog(WenziPublishActivity.this);
            }
        });

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(WenziPublishActivity.this);
            }
        });

        AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);

    }

    private int getDataSize() {
        return mDataList == null ? 0 : mDataList.size();
    }

    private int getAvailableSize() {
        // Caps the selection at nine images: with 7 chosen, 2 remain; with 10, the negative -1 is
        // clamped to 0.
        int availSize = 9 - mDataList.size();
        if (availSize < 0) {
            availSize = 0;
        }
        return availSize;
    }

    public String getString(String s) {
        String path = null;
        if (s == null)
            return "";
        for (int i = s.length() - 1; i >= 0; i--) {
            s.charAt(i);
        }
        return path;
    }

    public void takePhoto() {

        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // The file name is the current time in milliseconds, so each capture normally gets a new
        // file in the myimage folder on external storage.
        File vFile = new File(Environment.getExternalStorageDirectory()
                + "/myimage/", String.valueOf(System.currentTimeMillis())
                + ".jpg");

        // A new file only needs its folder created; if a file with that name already exists it is
        // deleted so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        path = vFile.getPath();
        Uri cameraUri = Uri.fromFile(vFile);
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The camera writes to the given Uri, so onActivityResult uses the stored path rather than
        // the returned Intent.
        startActivityForResult(openCameraIntent, TAKE_PICTURE);

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // The photo is added only when fewer than nine images are held, the user confirmed
                // the capture and a path was recorded; a cancel leaves the list unchanged.
                if (mDataList.size() < 9 && resultCode == RESULT_OK) {
                    if (!TextUtils.isEmpty(path)) {
                        ImageItem item = new ImageItem();
                        item.sourcePath = path;
                        mDataList.add(item);
                    }
                }
                break;
        }
    }



    private void notifyDataChanged() {
        mAdapter.notifyDataSetChanged();
    }


    /**
     * 上传服务器
     */
    public void uploadFile(List<String> list) {
        // A non-null mAlertDialog is shown instead of uploading; nothing in this class assigns
        // that field.
        if (mAlertDialog != null) {
            mAlertDialog.show(this.getFragmentManager(), "dialog");
        } else {
            String url = "https://app.server.example/newPetTime/mobile?methodno=MUploadFile";
            AbRequestParams params = new AbRequestParams();

            try {
                // 上传字符
                params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
                params.put("data2", "100");
                params.put("deviceid", SeriConstant.UUID);

                // 上传文件
                for (int i = 0; i < list.size(); i++) {
                    File file = new File(list.get(i));
                    params.put(file.getName(), file);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

            mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    AbbaseResult result = new AbbaseResult(content);
                    // A result code of 0 means the upload worked; the message field of the parsed
                    // data becomes imgs for the publish request.
                    if (result.getResultCode() == 0) {
                        System.out.println("验证码发送成功");
                        RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);

                        imgs = retResult.getData().getMsg();

                        // Publishing is queued as a separate Handler message instead of running
                        // inside this callback.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                downTask();
                            }
                        });

                    } else {
                        Toast.makeText(WenziPublishActivity.this, "发布失败",
                                Toast.LENGTH_SHORT).show();
                        if (dialog != null) dialog.dismiss();
                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    AbToastUtil.showToast(WenziPublishActivity.this,
                            error.getMessage());
                    // Network failure shows the error message and dismisses the progress dialog,
                    // leaving the text and images in place for another attempt.
                    if (dialog != null) dialog.dismiss();
                }

                @Override
                public void onProgress(long bytesWritten, long totalSize) {
                }

                @Override
                public void onFinish() {
                }

            });
        }
    }

    /**
     * 发布上传服务器
     */
    public void downTask() {
        String urlString = "https://app.server.example/newPetTime/mobile?methodno=SAddFriendCircle";
        // 发布状态
        AbRequestParams para = new AbRequestParams();

        try {
            para.put("deviceid", SeriConstant.UUID);
            para.put("userid", SeriConstant.UserId);
            para.put("verify", SeriConstant.Verify);
            para.put("imgs", imgs);
            para.put("content", contentEdt.getText().toString().trim());
            para.put("address", address);
            // Visibility again comes from PublishActivity's static field, matching the label
            // chosen in onResume.
            para.put("right", PublishActivity.right);
            para.put("friendId", friendId);

        } catch (Exception e1) {
            e1.printStackTrace();
        }
        mAbHttpUtil.post(urlString, para, new AbStringHttpResponseListener() {

            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");

                AbbaseResult result = new AbbaseResult(content);

                // Two levels of status: the outer result code says the request was handled, and
                // the inner code in the parsed data decides whether the post was published.
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");

                    RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);

                    ret = retResult.getData();
                    new Handler().post(new Runnable() {
                        public void run() {
                            int code = ret.getCode();
                            // Only an inner code of 0 shows success and finishes the screen; any
                            // other code just dismisses the dialog, so the user stays on the
                            // draft.
                            if (code == 0) {
                                Toast.makeText(WenziPublishActivity.this, "发布成功",
                                        Toast.LENGTH_SHORT).show();
                                dialog.dismiss();
                                finish();
                            } else if (dialog != null) {
                                dialog.dismiss();
                            }

                            // The temporary image preference is removed whenever an inner code
                            // arrives, whether or not that code is 0.
                            removeTempFromPref();
                        }
                    });

                } else {
                    Toast.makeText(WenziPublishActivity.this, "发布失败",
                            Toast.LENGTH_SHORT).show();
                    if (dialog != null) dialog.dismiss();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(WenziPublishActivity.this,
                        error.getMessage());
                if (dialog != null) dialog.dismiss();
            }

            @Override
            public void onProgress(long bytesWritten, long totalSize) {
            }

            @Override
            public void onFinish() {
            }

        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_quxiao:
                removeTempFromPref();
                finish();
                break;
            case R.id.fabu:
                // Text is required: after trimming, an empty or whitespace-only entry shows a
                // prompt and returns before any dialog or request.
                String content = contentEdt.getText().toString().trim();
                if (content == null || content.equals("")) {
                    AbToastUtil.showToast(WenziPublishActivity.this,
                            "请写点什么");
                    return;
                }else{
                    dialog = new CustomProgressDialog(WenziPublishActivity.this,
                            "加载中..", R.anim.frame);
                    dialog.show();
                    // Cleared so a publish without images sends an empty image string rather than
                    // one left over from an earlier upload.
                    imgs = "";
                    List<String> photolist = new ArrayList<String>();
                    for (int i = 0; i < mDataList.size(); i++) {
                        photolist.add(mDataList.get(i).sourcePath);
                    }
                    // With no images, the upload step is skipped and the post is published
                    // directly; otherwise downTask runs only after the upload succeeds.
                    if (photolist.isEmpty()) {
                        downTask();
                    } else {
                        uploadFile(photolist);
                    }
                }

                break;
            case R.id.quanxianlay:
                Intent quanxianIntent = new Intent(
                        WenziPublishActivity.this,
                        FabuchakanquanxianActivity.class);
                startActivity(quanxianIntent);
                break;
            case R.id.chooseaddress:
                Intent chooseAddressIntent = new Intent(
                        WenziPublishActivity.this,
                        ChoseAddresslistActivity.class);
                startActivity(chooseAddressIntent);
                // Set after starting the picker so the next onResume copies the chosen address
                // into the label and the publish parameters.
                ischoseaddress = true;
                break;
            case R.id.tixingchakan:
                Intent tixingIntent = new Intent(
                        WenziPublishActivity.this,
                        PtWenziTixingchakanActivity.class);
                startActivity(tixingIntent);
                break;
            default:
                break;
        }

    }

    /**
     * Joins the strings with commas and no spaces: ["a","b"] gives "a,b", an empty list gives ""
     * and a null list gives null.
     */
    public String listToString(List<String> stringList) {
        if (stringList == null) {
            return null;
        }
        StringBuilder result = new StringBuilder();
        // The flag skips the separator before the first element, so no leading comma appears.
        boolean flag = false;
        for (String string : stringList) {
            if (flag) {
                result.append(",");
            } else {
                flag = true;
            }
            result.append(string);
        }
        return result.toString();
    }

}
