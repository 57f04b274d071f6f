/*
 * Shows the detail screen for one listing passed in the launching Intent as a serialized
 * Mlingyang. It fills an image carousel, text fields and a relative "posted ago" time from that
 * listing, then fetches related listings into a list below. Tapping a related listing reopens this
 * same activity for that item. Contact rows open a chat with the poster or the phone dialer. The
 * overflow button opens a bottom dialog that deletes the listing when the current
 * SeriConstant.UserId equals the poster id, and reports it otherwise. Every later method reads the
 * mlingyang field, so onCreate must assign it before setView and refreshTask run.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.sliding.AbSlidingPlayView;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwujiyangAdapter1;
import com.daltetia.pettime.adapter.YouhuiquanAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Fabuzhe;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MlingyangResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.utils.Utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChongwujiyangxqActivity1 extends AbActivity implements View.OnClickListener {

    public ImageView btn_back;
    public ImageView btn_xiayibu;
    AbSlidingPlayView mSlidingPlayView = null;
    private ListView mListView = null;
    private ChongwujiyangAdapter1 myListViewAdapter = null;
    private List<String> mlist = new ArrayList<String>();
    private List<String> mlist1 = new ArrayList<String>();
    /**
     * Image ids parsed from mlingyang.imgs in setView, one carousel page per entry.
     */
    private List<String> imglist = new ArrayList<String>();
    private AbImageLoader mAbImageLoader = null;
    /**
     * Reset to 1 by refreshTask and sent as its page parameter.
     */
    private int currentPage = 1;
    private int pageSize = 10;
    private AbHttpUtil httpUtil = null;
    public Context context;
    public TextView titletxt;
    public TextView createtimetxt;
    public TextView laiyuantxt;
    public TextView pricetxt;
    public TextView pinzhongtxt;
    public TextView agetxt;
    public TextView yimiaotxt;
    public TextView locationtxt;
    public TextView miaoshutxt;
    public TextView lianxirentxt;
    public TextView phonetxt;
    public TextView faburen;
    public TextView fabuphone;
    public RelativeLayout siliaolay;
    public RelativeLayout telphonelay;
    private String imgs;
    /**
     * Related listings from the last successful refreshTask; replaced wholesale, and list item
     * clicks index directly into it.
     */
    private List<Mlingyang> list = new ArrayList<Mlingyang>();
    private View mPopupView = null;
    /**
     * The listing being displayed, taken from the "Mlingyang" Intent extra; its id keys every
     * request this screen sends.
     */
    Mlingyang mlingyang;
    public int ysposition;
    YouhuiquanAdapter youhuiquanadapter;
    /**
     * Data of the latest delete or report response, read later by the Runnable those callbacks
     * post.
     */
    Ret ret;


    /**
     * 初始化控件
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.chongwujiyangxq);
        context = this;
        httpUtil = AbHttpUtil.getInstance(context);
        mAbImageLoader = AbImageLoader.getInstance(this);
        // The launching Intent must put a Mlingyang under the key "Mlingyang", because setView and
        // refreshTask read its fields straight away.
        mlingyang = (Mlingyang) getIntent().getSerializableExtra("Mlingyang");
        // Views are bound before click handlers are attached and before setView writes into them.
        initView();
        setClick();
        setView();
        refreshTask();
    }

    public void initView() {
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_xiayibu = (ImageView) findViewById(R.id.btn_xiayibu);
        this.mSlidingPlayView = (AbSlidingPlayView) this.findViewById(R.id.mAbSlidingPlayView);
        this.mListView = (ListView) this.findViewById(R.id.mListView);
        mListView.setFocusable(false);
        titletxt = (TextView) findViewById(R.id.titletxt);
        createtimetxt = (TextView) findViewById(R.id.createtimetxt);
        laiyuantxt = (TextView) findViewById(R.id.laiyuantxt);
        pricetxt = (TextView) findViewById(R.id.pricetxt);
        pinzhongtxt = (TextView) findViewById(R.id.pinzhongtxt);
        agetxt = (TextView) findViewById(R.id.agetxt);
        yimiaotxt = (TextView) findViewById(R.id.yimiaotxt);
        locationtxt = (TextView) findViewById(R.id.locationtxt);
        miaoshutxt = (TextView) findViewById(R.id.miaoshutxt);
        lianxirentxt = (TextView) findViewById(R.id.lianxirentxt);
        phonetxt = (TextView) findViewById(R.id.phonetxt);
        faburen = (TextView) findViewById(R.id.faburen);
        fabuphone = (TextView) findViewById(R.id.fabuphone);
        siliaolay = (RelativeLayout) findViewById(R.id.siliaolay);
        telphonelay = (RelativeLayout) findViewById(R.id.telphonelay);
    }

    public void setClick() {
        siliaolay.setOnClickListener(this);
        telphonelay.setOnClickListener(this);
        btn_back.setOnClickListener(this);
        btn_xiayibu.setOnClickListener(this);
    }

    public void setView() {
        imgs = mlingyang.imgs;
        // A comma-separated value yields one carousel page per id, so "a,b" gives two pages; a
        // value with no comma becomes a single page.
        if (imgs.contains(",")) {
            String[] str = imgs.split(",");
            for (int i = 0; i < str.length; i++) {
                imglist.add(str[i]);
            }
        } else {
            imglist.add(imgs);
        }
        for (int i = 0; i < imglist.size(); i++) {
            View mPlayView = LayoutInflater.from(context).inflate(R.layout.play_view_item, null);
            ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
            // Each image id is sent as the id query parameter of the download URL.
            String url = "http://server.example/newPetTime/download.do?id=" + imglist.get(i);
            mPlayView.findViewById(R.id.progressBar);
            // The requested size is read from the freshly inflated ImageView.
            mAbImageLoader.display(mPlayImage, url, mPlayImage.getWidth(), mPlayImage.getHeight());
            mSlidingPlayView.addView(mPlayView);
        }

        // Playback starts only after all pages are added, and finish stops it.
        mSlidingPlayView.startPlay();
        titletxt.setText(mlingyang.title);
        String sDt = mlingyang.createTime;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date createDate = null;
        try {
            createDate = sdf.parse(sDt);
        } catch (ParseException e1) {
            e1.printStackTrace();
        }
        //date转成long
        long lTime = createDate != null ? createDate.getTime() / 1000 : 0;
        System.out.println(lTime + "");
        //得到当前时间
        long dCurreDate = Calendar.getInstance().getTimeInMillis() / 1000;
        System.out.println("当前时间秒值:" + dCurreDate);
        // Buckets by elapsed seconds using integer division: 45 shows "just now", 150 shows 150/60
        // = 2 minutes ago, 7200 shows 2 hours ago, 259200 shows 3 days ago, and anything over 30
        // days shows only the date.
        if (dCurreDate - lTime <= 1 * 60) {
            createtimetxt.setText("刚刚");
        } else if (((dCurreDate - lTime) > 1 * 60) && ((dCurreDate - lTime) <= 60 * 60)) {
            int it = (int) ((dCurreDate - lTime) / 60);
            createtimetxt.setText(it + "分钟前");
        } else if (((dCurreDate - lTime) > 1 * 60 * 60) && ((dCurreDate - lTime) <= 24 * 3600)) {
            int it = (int) ((dCurreDate - lTime) / (60 * 60));
            createtimetxt.setText(it + "小时前");
        } else if (((dCurreDate - lTime) > 24 * 3600) && ((dCurreDate - lTime) <= (30 * 24 * 3600))) {
            int it = (int) ((dCurreDate - lTime) / (60 * 60 * 24));
            createtimetxt.setText(it + "天前");
        } else {
            // Splitting "yyyy-MM-dd HH:mm:ss" on the space keeps the "yyyy-MM-dd" part.
            String[] strs = mlingyang.createTime.split(" ");
            createtimetxt.setText(strs[0]);
        }
        pricetxt.setText(mlingyang.price + "");
        pinzhongtxt.setText(mlingyang.cateName);
        agetxt.setText(mlingyang.age);
        yimiaotxt.setText(mlingyang.vaccine);
        locationtxt.setText(mlingyang.location);
        miaoshutxt.setText(mlingyang.disc);
        lianxirentxt.setText(mlingyang.contactname);
        phonetxt.setText(mlingyang.contactnumber);
        // The poster row reuses the listing's contact name and number rather than fields of fbz.
        faburen.setText(mlingyang.contactname);
        fabuphone.setText(mlingyang.contactnumber);

        this.mSlidingPlayView.setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

            @Override
            public void onClick(int position) {
                // On a carousel tap, every id from imgs is appended to the shared
                // Constant.imageList_goumai, then PicInfoActivity2 is started with the tapped page
                // index.
                if (!"".equals(imgs)) {
                    if (imgs != null) {
                        String[] strs = imgs.split(",");
                        for (int i = 0; i < strs.length; i++) {
                            Constant.imageList_goumai.add(strs[i]);
                        }
                        Intent intent = new Intent(context, PicInfoActivity2.class);
                        intent.putExtra("position", position);
                        context.startActivity(intent);
                    }
                }
            }
        });
        this.mSlidingPlayView.setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {

            @Override
            public void onChange(int position) {

            }
        });
        //设置item点击
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // Opens a new instance of this activity for the tapped related listing, passing it
                // under the same "Mlingyang" key that onCreate reads.
                Intent intent = new Intent(ChongwujiyangxqActivity1.this, ChongwujiyangxqActivity1.class);
                intent.putExtra("Mlingyang", list.get(position));
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();

    }


    @Override
    public void finish() {
        // Stops carousel playback before the activity closes; the back button and a successful
        // delete both go through here.
        mSlidingPlayView.stopPlay();
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.btn_xiayibu:
                showPopwindow();
                break;
            case R.id.siliaolay:
                // Chat is keyed by the poster's id, and it is refused with a toast when that id
                // equals the signed-in user.
                Fabuzhe fbz=mlingyang.fbz;
                String username = fbz.id;
                if (!username.equals(SeriConstant.UserId))
                    // 进入聊天页面
                    startActivity(new Intent(context, ChatActivity1.class).putExtra("userId", username));
                else
                    Toast.makeText(getApplicationContext(), "不能和自己聊天", Toast.LENGTH_SHORT).show();
                break;
            case R.id.telphonelay:
                // A null or blank number shows a toast instead; otherwise ACTION_DIAL opens the
                // dialer with the number filled in but does not place the call.
                String phoneno=mlingyang.contactnumber;
                if (phoneno != null && !"".equals(phoneno.trim())) {
                    Intent intent = new Intent();
                    intent.setAction("android.intent.action.DIAL");
                    intent.setData(Uri.parse("tel:" + phoneno));
                    startActivity(intent);
                }else
                    Toast.makeText(getApplicationContext(), "没有电话号码", Toast.LENGTH_SHORT).show();
                break;
            default:
                break;
        }
    }

    public void showPopwindow() {

        // The layout supplies the first button's default label; it is relabelled "删除" only when
        // the current user posted this listing.
        mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);
        Button deleteButton =
                (Button) mPopupView.findViewById(R.id.choose_album);
        Button cancelButton =
                (Button) mPopupView.findViewById(R.id.choose_cancel);
        Fabuzhe fbz = mlingyang.fbz;
        if (SeriConstant.UserId.equals(fbz.id)) {
            deleteButton.setText("删除");
        }

        deleteButton.setOnClickListener(
                new View.OnClickListener() {
                    public void onClick(View v) {
                        // The dialog is dismissed before the request starts. Ownership is checked
                        // again at click time to choose between delete and report.
                        AbDialogUtil.removeDialog(context);
                        Fabuzhe fbz = mlingyang.fbz;
                        if (fbz.id.equals(SeriConstant.UserId)) {
                            deleteChongwuquanTask();
                        } else {
                            jubaoTask();
                        }

                    }

                }
        );

        //取消
        cancelButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Cancel only dismisses the dialog without sending anything.
                AbDialogUtil.removeDialog(context);
            }
        });

        // The dialog is anchored to the bottom of the screen.
        AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);

    }


    /**
     * 加载数据
     */
    public void refreshTask() {
        // Requests related listings with nearByPetCare, sending this listing's id, page 1 and a
        // limit of 5, together with the device, user and verify values from SeriConstant.
        currentPage = 1;
        String urlString = "https://server.example/newPetTime/mobile?" + "methodno=nearByPetCare"
                + "&deviceid=" + SeriConstant.UUID
                + "&userid=" + SeriConstant.UserId
                + "&verify=" + SeriConstant.Verify
                + "&id=" + mlingyang.id
                + "&page=" + currentPage
                + "&limit=" + 5;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // 获取数据中
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                // The envelope result code is checked first; any nonzero code, or an HTTP failure,
                // leaves the current list unchanged with no message.
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("成功");
                    MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
                    // The whole list is replaced by the response data, so item clicks refer to the
                    // newest results.
                    list = mlingyangResult.getData();
                    System.out.println("2222222222222222222");
                    new Handler().post(new Runnable() {
                        public void run() {
                            // A new adapter is built on each load instead of updating the old one.
                            myListViewAdapter = new ChongwujiyangAdapter1(context, list);
                            mListView.setAdapter(myListViewAdapter);
                            myListViewAdapter.notifyDataSetChanged();
                            // The ListView height is recomputed only after the adapter is set,
                            // because it depends on the rows now present.
                            Utility.setListViewHeightBasedOnChildren(mListView);
                        }

                    });
                }

            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {

            }

            @Override
            public void onFinish() {
            }

        });


    }

    /**
     * 删除宠物圈
     */
    public void deleteChongwuquanTask() {
        // Sends deletePetAdopt for this listing's id with the same device, user and verify
        // parameters as refreshTask.
        String urlString = "https://server.example/newPetTime/mobile?" + "methodno=deletePetAdopt"
                + "&deviceid=" + SeriConstant.UUID
                + "&userid=" + SeriConstant.UserId
                + "&verify=" + SeriConstant.Verify
                + "&id=" + mlingyang.id;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // 获取数据中
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                // Success needs two checks: the envelope result code here, then the data code from
                // RetResult inside the Runnable.
                if (result.getResultCode() == 0) {
                    System.out.println("成功");
                    RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
                    ret = retResult.getData();
                    System.out.println("2222222222222222222");
                    new Handler().post(new Runnable() {
                        public void run() {
                            int code = ret.getCode();
                            // Only a data code of 0 shows the success toast and closes the screen;
                            // any other code does nothing.
                            if (code == 0) {
                                Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
                                finish();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // Only a transport-level failure reaches this toast; a rejected envelope stays
                // silent.
                Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }

        });


    }

    /**
     * 举报宠物圈
     */
    public void jubaoTask() {
        // Sends reportMessage for this listing's id with the type parameter fixed at 4.
        String urlString = "https://server.example/newPetTime/mobile?" + "methodno=reportMessage"
                + "&deviceid=" + SeriConstant.UUID
                + "&userid=" + SeriConstant.UserId
                + "&verify=" + SeriConstant.Verify
                + "&id=" + mlingyang.id
                + "&type=" + 4;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // 获取数据中
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                // A nonzero envelope code produces no message; only a parsed response reaches the
                // toasts below.
                if (result.getResultCode() == 0) {
                    System.out.println("成功");
                    RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
                    ret = retResult.getData();
                    System.out.println("2222222222222222222");
                    new Handler().post(new Runnable() {
                        public void run() {
                            int code = ret.getCode();
                            // A data code of 0 shows the success toast and any other code the
                            // failure toast; unlike deletion, the screen stays open.
                            if (code == 0) {
                                Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
                            } else {
                                Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                }
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // An HTTP failure shows the same failure toast as a nonzero data code.
                Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinish() {
            }

        });


    }

}
