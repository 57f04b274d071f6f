/*
 * Collects a pet listing and publishes it in two requests: photo upload first, then the listing
 * itself. Most choices (category, sex, bloodline, vaccine, age, area, source, supply) are made on
 * separate screens that leave their results in public static fields, and onResume copies those
 * into this activity's fields. Photos live in the shared Constant.mDataList, which is filled from
 * the launching intent, the album picker and the camera, and is capped at four. Publishing checks
 * every field in a fixed order, uploads all photos in one multipart POST, and on success calls
 * downTask to post the listing with the image string the server returned. onDestroy resets all of
 * this shared static state.
 */
package com.daltetia.pettime.ui;

import android.app.DialogFragment;
import android.content.Intent;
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
import android.widget.ImageView;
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
import com.ralvotro.multiphotopicker.view.FabulingyangBucketChooseActivity;
import com.ralvotro.multiphotopicker.view.FabulingyangImageZoomActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtchosecity;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.ChongwuAvator;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChongwuAvatorResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.File;
import java.io.Serializable;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FabulingyangActivity extends AbActivity implements View.OnClickListener {
    /**
     * Set in onCreate and cleared in onDestroy only while it still points to this object, so an
     * older instance being destroyed cannot wipe a newer one.
     */
    public static FabulingyangActivity instance = null;
    /**
     * Request code for the camera intent; onActivityResult matches on it.
     */
    private static final int TAKE_PICTURE = 0x000000;
    /**
     * image1 to image4 are four tappable slots, and each one opens the same photo chooser.
     */
    private ImageView image1, image2, image3, image4, btn_back;//显示
    private Button btn_fabu;
    public String imageId;
    private RelativeLayout fabupinzhong, fabuxuetong, arealay,//品种
            fanbusex, fabuyimiao, fabuage, fabulaiyuan, fabugongxu;
    //关联文本框
    private TextView pinzhongtxt, sextxt, xuetongtxt, yimiaotxt, agetxt,
            areatxt, laiyuantxt, gongxutxt;
    //标题,价格,描述,联系人,电话
    private EditText biaotiedt, priceedt, miaoshuedt, lianxirenedt, phoneedt;

    Ret ret;
    private View mAvatarView = null;
    private DialogFragment mAlertDialog = null;
    private AbHttpUtil mAbHttpUtil = null;
    private AbHorizontalProgressBar mAbProgressBar;
    private int max = 100;
    private int progress = 0;
    /**
     * Records which of the four image slots was tapped last, from 1 to 4.
     */
    public int imagenum = 0;
    private GridView mGridView;
    private ImagePublishAdapter mAdapter;
    /**
     * Read from the launching intent and passed unchanged to the category picker.
     */
    private String parent = null;
    CustomProgressDialog dialog;
    List<String> imgs_w = new ArrayList<String>();
    /**
     * Holds the msg value from the upload response, which downTask sends as the "imgs" parameter.
     */
    public String imgs = null;
    /**
     * These selection fields are refreshed from the pickers' static fields on every onResume.
     * While a field is null, the publish button refuses to send and shows that field's prompt.
     */
    public String pinzhong = null;
    public String sex = null;
    public String xuetong = null;
    public String yimiao = null;
    public String age = null;
    public String biaoti = null;
    public String price = null;
    public String miaoshu = null;
    public String lianxiren = null;
    public String phone = null;
    public String area = null;
    public String laiyuan = null;
    public String gongxu = null;
    private TextView numberText, maxText;
    /**
     * File path handed to the camera as its output target. It is set before the camera starts and
     * read back in onActivityResult.
     */
    private String path = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // instance and mAbHttpUtil are set before any click handler can run. initData runs before
        // initView, so images passed in the intent are already in the shared list when the grid
        // adapter wraps it.
        setAbContentView(R.layout.fabulingyang);
        instance = this;
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        parent = getIntent().getStringExtra("parent");
        initData();
        initView();
        setClick();
    }

    private void initData() {
        // Appends to the shared list rather than replacing it, so any items already there stay
        // ahead of the incoming ones.
        List<ImageItem> incomingDataList = (List<ImageItem>) getIntent().getSerializableExtra("image_list");
        if (incomingDataList != null)
            Constant.mDataList.addAll(incomingDataList);
    }


    public void initView() {
        fabupinzhong = (RelativeLayout) findViewById(R.id.fabupinzhong);
        fanbusex = (RelativeLayout) findViewById(R.id.fanbusex);
        fabuxuetong = (RelativeLayout) findViewById(R.id.fabuxuetong);
        fabuyimiao = (RelativeLayout) findViewById(R.id.fabuyimiao);
        fabuage = (RelativeLayout) findViewById(R.id.fabuage);
        fabulaiyuan = (RelativeLayout) findViewById(R.id.fabulaiyuan);
        fabugongxu = (RelativeLayout) findViewById(R.id.fabugongxu);
        arealay = (RelativeLayout) findViewById(R.id.arealay);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        image1 = (ImageView) findViewById(R.id.image1);
        image2 = (ImageView) findViewById(R.id.image2);
        image3 = (ImageView) findViewById(R.id.image3);
        image4 = (ImageView) findViewById(R.id.image4);
        pinzhongtxt = (TextView) findViewById(R.id.pinzhongtxt);
        sextxt = (TextView) findViewById(R.id.sextxt);
        xuetongtxt = (TextView) findViewById(R.id.xuetongtxt);
        yimiaotxt = (TextView) findViewById(R.id.yimiaotxt);
        agetxt = (TextView) findViewById(R.id.agetxt);
        areatxt = (TextView) findViewById(R.id.areatxt);
        laiyuantxt = (TextView) findViewById(R.id.laiyuantxt);
        gongxutxt = (TextView) findViewById(R.id.gongxutxt);
        biaotiedt = (EditText) findViewById(R.id.biaotiedt);
        priceedt = (EditText) findViewById(R.id.priceedt);
        miaoshuedt = (EditText) findViewById(R.id.miaoshuedt);
        lianxirenedt = (EditText) findViewById(R.id.lianxirenedt);
        phoneedt = (EditText) findViewById(R.id.phoneedt);
        btn_fabu = (Button) findViewById(R.id.btn_fabu);
        mGridView = (GridView) findViewById(R.id.gridview);
        // A transparent selector removes the default highlight drawn on a tapped grid cell.
        mGridView.setSelector(new ColorDrawable(Color.TRANSPARENT));
        // The adapter wraps Constant.mDataList itself, so images added by the camera or elsewhere
        // appear only after notifyDataChanged.
        mAdapter = new ImagePublishAdapter(this, Constant.mDataList);
        mGridView.setAdapter(mAdapter);
        mGridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A tap on the position just past the last image opens the chooser; with two
                // images that is position 2. Any lower position opens the zoom viewer at that
                // image.
                if (position == getDataSize()) {
                    showPopwindow();
                } else {
                    Intent intent = new Intent(FabulingyangActivity.this, FabulingyangImageZoomActivity.class);
                    // The whole shared list goes to the viewer, together with the index of the
                    // tapped image.
                    intent.putExtra("image_list", (Serializable) Constant.mDataList);
                    intent.putExtra("current_img_position", position);
                    startActivity(intent);
                }
            }
        });
    }


    public void setClick() {
        btn_back.setOnClickListener(this);
        fabupinzhong.setOnClickListener(this);
        fanbusex.setOnClickListener(this);
        fabuxuetong.setOnClickListener(this);
        fabuyimiao.setOnClickListener(this);
        fabuage.setOnClickListener(this);
        fabulaiyuan.setOnClickListener(this);
        fabugongxu.setOnClickListener(this);
        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        arealay.setOnClickListener(this);
        btn_fabu.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each picker screen leaves its result in a public static field. Reading them on every
        // resume picks up choices the user made before coming back to this screen.
        sex = FabulingyangsexActivity.chognwusex;
        xuetong = FabulingyangxuetongActivity.xuetongStr;
        yimiao = FabulingyangyimiaoActivity.yimiao;
        age = FabulingyangbirthsetActivity.datenumber;
        laiyuan = FabulingyanglaiyuanActivity.laiyuanstr;
        gongxu = FabulingyanggongxuActivity.gongqiustr;
        area = FrgPtchosecity.data;
        // The category's id is what gets submitted; its display name is shown on the next line.
        pinzhong = FabulingyangfenleiListActivity.zhongleiId;

        pinzhongtxt.setText(FabulingyangfenleiListActivity.zhonglei);
        areatxt.setText(area);
        if (sex == "1") {
            sextxt.setText("男");
        } else if (sex == "0") {
            sextxt.setText("女");
        }
        // A null check keeps the current label when a picker has not set its field yet. The same
        // pattern follows for yimiao, age, laiyuan and gongxu.
        if (xuetong != null) {
            xuetongtxt.setText(xuetong);
        }
        if (yimiao != null) {
            yimiaotxt.setText(yimiao);
        }
        if (age != null) {
            agetxt.setText(age);
        }
        if (laiyuan != null) {
            laiyuantxt.setText(laiyuan);
        }
        if (gongxu != null) {
            gongxutxt.setText(gongxu);
        }


        // Redraws the grid so that photos added while this screen was in the background become
        // visible.
        notifyDataChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The picker fields and the image list are static and outlive this activity. Clearing them
        // here makes the next listing start empty instead of showing stale choices.
        Constant.choseAddress = "";
        if (instance == this) {
            instance = null;
        }
        Constant.mDataList.clear();
        FabulingyangfenleiListActivity.zhongleiId = null;
        FabulingyangfenleiListActivity.zhonglei = null;
        FabulingyangsexActivity.chognwusex = null;
        FabulingyangxuetongActivity.xuetongStr = null;
        FabulingyangyimiaoActivity.yimiao = null;
        FabulingyangbirthsetActivity.datenumber = null;
        FabulingyanglaiyuanActivity.laiyuanstr = null;
        FabulingyanggongxuActivity.gongqiustr = null;
        FrgPtchosecity.data = null;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.image1:
                // The slot number is recorded before the chooser opens, but showPopwindow does not
                // read it.
                imagenum = 1;
                showPopwindow();
                break;
            case R.id.image2:
                imagenum = 2;
                showPopwindow();
                break;
            case R.id.image3:
                imagenum = 3;
                showPopwindow();
                break;
            case R.id.image4:
                imagenum = 4;
                showPopwindow();
                break;
            case R.id.fabupinzhong:
                Intent intent = new Intent(FabulingyangActivity.this, FabulingyangfenleiListActivity.class);
                // Only the category picker receives the parent extra; every other picker is
                // started with an empty intent.
                intent.putExtra("parent", parent);
                startActivity(intent);
                break;
            case R.id.fanbusex:
                Intent intent1 = new Intent(FabulingyangActivity.this, FabulingyangsexActivity.class);
                startActivity(intent1);
                break;
            case R.id.fabuxuetong:
                Intent intent2 = new Intent(FabulingyangActivity.this, FabulingyangxuetongActivity.class);
                startActivity(intent2);
                break;
            case R.id.fabuyimiao:
                Intent intent3 = new Intent(FabulingyangActivity.this, FabulingyangyimiaoActivity.class);
                startActivity(intent3);
                break;
            case R.id.fabuage:
                Intent intent4 = new Intent(FabulingyangActivity.this, FabulingyangbirthsetActivity.class);
                startActivity(intent4);
                break;
            case R.id.arealay:
                Intent intent7 = new Intent(FabulingyangActivity.this, FrgPtchosecity.class);
                startActivity(intent7);
                break;
            case R.id.fabulaiyuan:
                Intent intent5 = new Intent(FabulingyangActivity.this, FabulingyanglaiyuanActivity.class);
                startActivity(intent5);
                break;
            case R.id.fabugongxu:
                Intent intent6 = new Intent(FabulingyangActivity.this, FabulingyanggongxuActivity.class);
                startActivity(intent6);
                break;
            // The checks run in a fixed order, and the first missing item shows its own prompt and
            // stops. Text fields are trimmed first, so input made only of spaces counts as empty.
            // All fourteen checks must pass before any request is sent.
            case R.id.btn_fabu:

                //上传图片,成功后发布数据到服务器
                //1. 宠物品种， - 独立的页面
                if (pinzhong != null) {
                    //2. 性别， - 独立的页面
                    if (sex != null) {
                        //3. 血统信息， - 独立的页面
                        if (xuetong != null) {
                            //4. 疫苗信息 - 独立的页面
                            if (yimiao != null) {
                                //5. 宠物年龄， - 独立的页面
                                if (age != null) {
                                    //6. 标题， - 简单输入框
                                    if (!TextUtils.isEmpty(biaotiedt.getText().toString().trim())) {
                                        //7. 售卖价格， - 简单输入框
                                        if (!TextUtils.isEmpty(priceedt.getText().toString().trim())) {
                                            //8. 简要描述， - 大输入框
                                            if (!TextUtils.isEmpty(miaoshuedt.getText().toString().trim())) {
                                                //9. 联系人， - 简单输入框
                                                if (!TextUtils.isEmpty(lianxirenedt.getText().toString().trim())) {
                                                    //10. 联系电话 - 简单输入框
                                                    if (!TextUtils.isEmpty(phoneedt.getText().toString().trim())) {
                                                        //11. 上传照片
                                                        if (Constant.mDataList.size() > 0) {
                                                            //12. 所在地
                                                            if (area != null) {
                                                                //13. 来源 - 独立的页面
                                                                if (laiyuan != null) {
                                                                    //14. 是否供应 - 独立的页面
                                                                    if (gongxu != null) {
                                                                        // Collects each selected image's sourcePath in the
                                                                        // order the images appear in the list.
                                                                        List<String> photolist = new ArrayList<String>();
                                                                        for (int i = 0; i < Constant.mDataList.size(); i++) {
                                                                            ImageItem info = Constant.mDataList.get(i);
                                                                            photolist.add(info.sourcePath);
                                                                        }


                                                                        // Kept in a field because the onFinish callbacks of
                                                                        // both uploadFile and downTask dismiss it.
                                                                        dialog = new CustomProgressDialog(FabulingyangActivity.this, "加载中..", R.anim.frame);
                                                                        dialog.show();
                                                                        uploadFile(photolist);
                                                                    } else {
                                                                        Toast.makeText(FabulingyangActivity.this, "请选择供需", Toast.LENGTH_SHORT).show();
                                                                    }
                                                                } else {
                                                                    Toast.makeText(FabulingyangActivity.this, "请选择来源", Toast.LENGTH_SHORT).show();
                                                                }
                                                            } else {
                                                                Toast.makeText(FabulingyangActivity.this, "请选择区域", Toast.LENGTH_SHORT).show();
                                                            }
                                                        } else {
                                                            Toast.makeText(FabulingyangActivity.this, "请设置照片", Toast.LENGTH_SHORT).show();
                                                        }
                                                    } else {
                                                        Toast.makeText(FabulingyangActivity.this, "请输入联系电话", Toast.LENGTH_SHORT).show();
                                                    }
                                                } else {
                                                    Toast.makeText(FabulingyangActivity.this, "请输入联系人", Toast.LENGTH_SHORT).show();
                                                }
                                            } else {
                                                Toast.makeText(FabulingyangActivity.this, "请输入简要描述", Toast.LENGTH_SHORT).show();
                                            }
                                        } else {
                                            Toast.makeText(FabulingyangActivity.this, "请输入价格", Toast.LENGTH_SHORT).show();
                                        }
                                    } else {
                                        Toast.makeText(FabulingyangActivity.this, "请设置标题", Toast.LENGTH_SHORT).show();
                                    }
                                } else {
                                    Toast.makeText(FabulingyangActivity.this, "请设置年龄", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                Toast.makeText(FabulingyangActivity.this, "请选择疫苗情况", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(FabulingyangActivity.this, "请选择血统证明", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(FabulingyangActivity.this, "请选择性别", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(FabulingyangActivity.this, "请选择品种", Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public void showPopwindow() {
        // A fresh chooser view is inflated on each call, so listeners from an earlier popup are
        // never reused.
        mAvatarView = mInflater.inflate(R.layout.choose_avatar, null);
        Button albumButton = (Button) mAvatarView.findViewById(R.id.choose_album);
        Button camButton = (Button) mAvatarView.findViewById(R.id.choose_cam);
        Button cancelButton = (Button) mAvatarView.findViewById(R.id.choose_cancel);

        albumButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(FabulingyangActivity.this);
                Intent intent = new Intent(FabulingyangActivity.this, FabulingyangBucketChooseActivity.class);
                // Tells the album picker how many more images fit under the four-image cap.
                intent.putExtra("can_add_image_size", getAvailableSize());
                startActivity(intent);
            }

        });
        camButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(FabulingyangActivity.this);
                takePhoto();
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AbDialogUtil.removeDialog(FabulingyangActivity.this);
            }
        });
        // Shown at the bottom of the screen; each of the three buttons removes the dialog before
        // doing anything else.
        AbDialogUtil.showDialog(mAvatarView, Gravity.BOTTOM);
    }

    /**
     * Uploads every path in list as a file part of one POST. On a zero result code it stores the
     * returned image string and queues downTask.
     */
    public void uploadFile(List<String> list) {
        if (mAlertDialog != null) {
            mAlertDialog.show(getFragmentManager(), "dialog");
        } else {


            // The upload endpoint selects its operation through the methodno query parameter.
            String url = "https://app.service.example/newPetTime/mobile?methodno=MUploadFile";
            //定义传输文件
            AbRequestParams params = new AbRequestParams();

            try {
            /* 设置请求参数 */
                params.put("data1", URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
                params.put("data2", "100");
                params.put("deviceid", "00:00:5e:00:53:01");
                // Each file is keyed by its own name, so /x/myimage/123.jpg is sent under the key
                // 123.jpg.
                for (int i = 0; i < list.size(); i++) {
                    String path = list.get(i);
                    File file = new File(path);
                    params.put(file.getName(), file);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onSuccess(int statusCode, String content) {
                    System.out.println(content);
                    // The result code decides success, and 0 means accepted. For any other code
                    // nothing is published and no message is shown; onFinish still dismisses the
                    // dialog.
                    AbbaseResult result = new AbbaseResult(content);
                    //根据返回的resultcode 判断是否发送成功
                    if (result.getResultCode() == 0) {
                        System.out.println("验证码发送成功");
                        //下面截取json的data字段
                        ChongwuAvatorResult chongwuAvatorResult = AbJsonUtil.fromJson(content, ChongwuAvatorResult.class);
                        //一般json外层把数据data提取出来

                        ChongwuAvator avator = chongwuAvatorResult.getChongwuAvator();
                        // The msg field of the upload response becomes the image reference that is
                        // submitted with the listing.
                        imgs = avator.getMsg();

                        // 图片上传完成后，通过handler继续发布数据
                        Handler mHandler = new Handler();
                        // Queues downTask on the looper of the thread running this callback, so
                        // the second request starts after onSuccess has returned rather than
                        // inside it.
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                downTask();
                            }
                        });

                    }
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // A failed upload shows the throwable's message, and downTask is never
                    // reached.
                    AbToastUtil.showToast(FabulingyangActivity.this, error.getMessage());
                }

                public void onProgress(long bytesWritten, long totalSize) {

                }

                @Override
                public void onFinish() {
                    // Runs after the upload request ends, whether it succeeded or failed.
                    dialog.dismiss();
                }
            });
        }
    }

    /**
     * Posts the listing. The text fields are read again at this moment, so edits made while the
     * upload was running are what get sent.
     */
    public void downTask() {
        String urlString = "https://app.service.example/newPetTime/mobile?methodno=addPetAdopt";
        AbRequestParams params = new AbRequestParams();
        try {
            // Device id, user id and verify token come from the static values in SeriConstant.
            params.put("deviceid", SeriConstant.UUID);
            params.put("userid", SeriConstant.UserId);
            params.put("verify", SeriConstant.Verify);
            params.put("category", pinzhong);
            params.put("sex", sex);
            params.put("hasbloodline", xuetong);
            params.put("vaccine", yimiao);
            params.put("age", age);
            params.put("title", biaotiedt.getText().toString().trim());
            params.put("price", priceedt.getText().toString().trim());
            params.put("disc", miaoshuedt.getText().toString().trim());
            params.put("contactname", lianxirenedt.getText().toString().trim());
            params.put("contactnumber", phoneedt.getText().toString().trim());
            // Only set when the upload's result code was 0, because that is the only path that
            // calls this method.
            params.put("imgs", imgs);
            params.put("location", area);
            params.put("src", laiyuan);
            params.put("issupply", gongxu);
        } catch (Exception e) {
            e.printStackTrace();
        }
        mAbHttpUtil.post(urlString, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                // The outer result code is checked first, and only 0 leads to reading the data
                // object.
                AbbaseResult result = new AbbaseResult(content);
                //根据返回的resultcode 判断是否发送成功
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    //下面截取json的data字段
                    RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
                    //一般json外层把数据data提取出来
                    //Ret是个javabean放在jsonbean文件夹下
                    ret = retResult.getData();

                    // 通过handler检查发布结果并关闭页面
                    Handler mHandler = new Handler();
                    mHandler.post(new Runnable() {

                        @Override
                        public void run() {
                            // Only an inner code of 0 shows success and closes the screen. Any
                            // other inner code leaves the form open with no message.
                            int code = ret.getCode();
                            if (code == 0) {
                                Toast.makeText(FabulingyangActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });

                } else {
                    // A non-zero outer result code shows the failure toast and keeps the form so
                    // the user can retry.
                    Toast.makeText(FabulingyangActivity.this, "发布失败", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A network or transport failure shows the throwable's message instead of the
                // failure toast.
                AbToastUtil.showToast(FabulingyangActivity.this, error.getMessage());
            }

            public void onProgress(long bytesWritten, long totalSize) {

            }

            @Override
            public void onFinish() {
                // Dismisses the same dialog that the upload's onFinish also dismisses.
                dialog.dismiss();
            }
        });
    }


    /**
     * Joins the items with commas and no trailing separator; the flag suppresses the comma before
     * the first item. For example, ["a","b","c"] gives "a,b,c", an empty list gives "", and null
     * gives null.
     */
    public String listToString(List<String> stringList) {
        if (stringList != null) {
            StringBuilder result = new StringBuilder();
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
        } else {
            return null;
        }
    }

    /**
     * Used by the grid's click handler to tell the cell after the last image apart from the image
     * cells; a null list counts as zero.
     */
    private int getDataSize() {
        return Constant.mDataList == null ? 0 : Constant.mDataList.size();
    }

    private int getAvailableSize() {
        // The free slot count under the four-image cap: three selected images leave 1. A list
        // longer than four is clamped to 0 rather than going negative.
        int availSize = 4 - Constant.mDataList.size();
        if (availSize < 0) {
            availSize = 0;
        }
        return availSize;
    }
    public void takePhoto() {
        Intent openCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // A new file name is built from the current time in milliseconds, inside a myimage folder
        // on external storage.
        File vFile = new File(Environment.getExternalStorageDirectory() + "/myimage/", "" + String.valueOf(System.currentTimeMillis()) + ".jpg");
        // A missing file gets its parent folders created first. An existing file with the same
        // name is deleted so the camera writes a fresh one.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }
        }
        // The path is saved before the camera starts, because the result callback reads path and
        // not the returned intent.
        path = vFile.getPath(); //定义全局变量
        Uri cameraUri = Uri.fromFile(vFile);//参数为上面生成的File对象
        openCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        // The camera writes its image to cameraUri, and the outcome arrives in onActivityResult
        // under TAKE_PICTURE.
        startActivityForResult(openCameraIntent, TAKE_PICTURE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case TAKE_PICTURE:
                // A photo is added only when fewer than four are selected, the camera returned
                // RESULT_OK, and a path was set. A cancelled capture adds nothing. The grid is
                // refreshed by the notifyDataChanged call in onResume when this screen comes back.
                if (Constant.mDataList.size() < 4 && resultCode == RESULT_OK && !TextUtils.isEmpty(path)) {
                    ImageItem item = new ImageItem();
                    item.sourcePath = path;
                    Constant.mDataList.add(item);
                }
                break;
        }
    }

    /**
     * Called from onResume so that images added by the camera or by other screens appear in the
     * grid.
     */
    private void notifyDataChanged() {
        //通知GridView进行显示
        mAdapter.notifyDataSetChanged();
    }
}
