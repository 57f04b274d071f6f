/*
 * Builds a profile screen that fetches three sets of data over HTTP each time it resumes, fills
 * its views from the replies, and turns taps on its rows into launches of other screens. onAttach
 * keeps the host Activity, onViewCreated looks up the views and wires the listeners, and onResume
 * fires refreshTask, chongwuliebiaoTask and guanzhulistTask. None of the three waits on another,
 * so their replies may arrive in any order. Each reply is accepted only when its result code is 0;
 * it is then parsed with AbJsonUtil and stored in a field, and a posted Runnable updates the
 * views. The pet list and the tapped pet live in static fields, so any class that reads
 * Fragmentwode shares them, and they outlive the fragment instance.
 */
package com.daltetia.pettime.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuAdapter;
import com.daltetia.pettime.adapter.HorizonguanzhuAdapter;
import com.daltetia.pettime.adapter.RuzhuyishiAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonbean.UserInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MPetResult;
import com.daltetia.pettime.jsonmodel.SUserResult;
import com.daltetia.pettime.jsonmodel.UserInfoResult;
import com.daltetia.pettime.oto.FragGuanfangdingdanlistActivity;
import com.daltetia.pettime.oto.FragWodepingjiaActivity;
import com.daltetia.pettime.oto.FragWodeqianbaoActivity;
import com.daltetia.pettime.oto.FragWodeshoucangjiaActivity;
import com.daltetia.pettime.oto.FragXiaoxizhongxinActivity;
import com.daltetia.pettime.oto.FragYouhuiquandingdanlistActivity;
import com.daltetia.pettime.ui.ChongwuziliaoActivity;
import com.daltetia.pettime.ui.FabuguanliActivity;
import com.daltetia.pettime.ui.WodeaddpetActivity;
import com.daltetia.pettime.ui.WodefensilistActivity;
import com.daltetia.pettime.frg.FrgPtWodeQunLiao;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.ui.WodeshebeiActivity;
import com.daltetia.pettime.ui.WodeziliaoActivity;
import com.daltetia.pettime.ui.ZhanghaosetActivity;
import com.daltetia.pettime.ui.ZhiyerenzhengActivity;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;
import com.daltetia.pettime.utils.Utility;
import com.daltetia.pettime.view.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

/**
 * One onClick serves every clickable row registered in onViewCreated, because the fragment is its
 * own View.OnClickListener and dispatches on the view id.
 */
public class Fragmentwode extends AbFragment implements View.OnClickListener {

    /**
     * Set in onAttach, which runs before onViewCreated, so the image loader, the HTTP helper, the
     * adapters and every Intent receive the host Activity rather than null.
     */
    private Activity mActivity = null;
    /**
     * Each successful chongwuliebiaoTask reply replaces this static list as a whole. The item
     * click handler indexes into it by position, so it must be the same list the adapter was
     * given, and the posted Runnable makes sure of that.
     */
    public static List<MPet> mPetList = new ArrayList<MPet>();
    public RelativeLayout wodelay, wodeshebeilay, wodefabu, yishengrenzheng, wodeguanzhulay, wodefensilay, wodeyouhuiquanlay,
            wodeshangchengdingdan,xiaoxizhongxin;
    public int ysposition;
    ChongwuAdapter youhuiquanadapter;
    private ListView mListView = null;
    public ImageView zhanghaoset, btn_addchongwu;
    private TextView focustxt, targetxt, chongwunum, guanzhunum;
    HorizontalListView horizontallistview;
    private TextView zhurenname, zhurenaddress;
    private ImageView zhuren_avator;
    private AbImageLoader mAbImageLoader = null;
    private AbHttpUtil httpUtil;
    View loadingView;
    public LinearLayout wodeqianbaolay, wodepingjialay, wodeshoucangjia;
    private LayoutInflater mLayoutInflater;
    RuzhuyishiAdapter ruzhuyishiadapterl;
    UserInfo userinfo;
    /**
     * Holds the pet last tapped in mListView. The Intent to ChongwuziliaoActivity carries no
     * extra, so this static field is the only place in this code where that choice is kept.
     */
    public static MPet mPet1 = new MPet();
    HorizonguanzhuAdapter horizonguanzhuAdapter;
    /**
     * Starts empty so the horizontal list's click handler has a list before the first reply
     * arrives. guanzhulistTask later replaces it, and it is never null afterwards because a null
     * data field is swapped for an empty list.
     */
    List<SUser> sUserlist = new ArrayList<SUser>();

    public static MPet mPet = new MPet();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        mLayoutInflater = inflater;
        // Inflating with a null parent means the layout root's layout_ attributes are not resolved
        // against container; the fragment framework attaches the returned view itself.
        return inflater.inflate(R.layout.fragmentwode, null);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        horizontallistview = (HorizontalListView) view.findViewById(R.id.horizontallistview1);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mListView.setFocusable(false);
        zhanghaoset = (ImageView) view.findViewById(R.id.zhanghaoset);
        wodelay = (RelativeLayout) view.findViewById(R.id.wodelay);
        wodeshebeilay = (RelativeLayout) view.findViewById(R.id.wodeshebeilay);
        wodefabu = (RelativeLayout) view.findViewById(R.id.wodefabu);
        yishengrenzheng = (RelativeLayout) view.findViewById(R.id.yishengrenzheng);
        btn_addchongwu = (ImageView) view.findViewById(R.id.btn_addchongwu);
        zhuren_avator = (ImageView) view.findViewById(R.id.zhuren_avator);
        zhurenname = (TextView) view.findViewById(R.id.zhurenname);
        zhurenaddress = (TextView) view.findViewById(R.id.zhurenaddress);
        focustxt = (TextView) view.findViewById(R.id.focustxt);
        targetxt = (TextView) view.findViewById(R.id.targetxt);
        chongwunum = (TextView) view.findViewById(R.id.chongwunum);
        guanzhunum = (TextView) view.findViewById(R.id.guanzhunum);
        wodeguanzhulay = (RelativeLayout) view.findViewById(R.id.wodeguanzhulay);
        wodefensilay = (RelativeLayout) view.findViewById(R.id.wodefensilay);
        wodeqianbaolay = (LinearLayout) view.findViewById(R.id.wodeqianbaolay);
        wodepingjialay = (LinearLayout) view.findViewById(R.id.wodepingjialay);
        wodeshoucangjia = (LinearLayout) view.findViewById(R.id.wodeshoucangjia);
        wodeshangchengdingdan = (RelativeLayout) view.findViewById(R.id.wodeshangchengdingdan);
        wodeyouhuiquanlay = (RelativeLayout) view.findViewById(R.id.wodeyouhuiquanlay);
        xiaoxizhongxin = (RelativeLayout) view.findViewById(R.id.xiaoxizhongxin);

        loadingView = view.findViewById(R.id.progressBar);
        // Both helpers come from getInstance with the Activity stored in onAttach, and only the
        // three request methods and their callbacks use them.
        mAbImageLoader = AbImageLoader.getInstance(mActivity);
        httpUtil = AbHttpUtil.getInstance(mActivity);

        zhanghaoset.setOnClickListener(this);
        wodelay.setOnClickListener(this);
        wodeshebeilay.setOnClickListener(this);
        yishengrenzheng.setOnClickListener(this);
        btn_addchongwu.setOnClickListener(this);
        wodefabu.setOnClickListener(this);
        wodeguanzhulay.setOnClickListener(this);
        wodefensilay.setOnClickListener(this);
        wodeqianbaolay.setOnClickListener(this);
        wodepingjialay.setOnClickListener(this);
        wodeshoucangjia.setOnClickListener(this);
        wodeshangchengdingdan.setOnClickListener(this);
        wodeyouhuiquanlay.setOnClickListener(this);
        xiaoxizhongxin.setOnClickListener(this);


        // A tap on a pet row copies that element of mPetList into mPet1 and opens
        // ChongwuziliaoActivity; position 2, for example, selects mPetList.get(2).
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                mPet1 = mPetList.get(position);
                Intent intent = new Intent(mActivity, ChongwuziliaoActivity.class);
                startActivity(intent);
            }
        });

        // A tap in the horizontal list opens ZhurenziliaoActivity with the tapped user's id under
        // the extra key "uid". Positions map straight onto sUserlist, the list the adapter was
        // built from.
        horizontallistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View view, int position, long id) {
                SUser sUser = sUserlist.get(position);
                String uid = sUser.id;
                Intent intent = new Intent(mActivity, ZhurenziliaoActivity.class);
                intent.putExtra("uid", uid);
                startActivity(intent);
            }

        });
    }

    @Override
    public void onAttach(Activity activity) {
        // Stored before super.onAttach and kept for the fragment's life; onViewCreated and the
        // request callbacks read it afterwards.
        this.mActivity = activity;
        super.onAttach(activity);
    }

    @Override
    public void onResume() {
        super.onResume();
        // All three requests run on every resume, so coming back from any screen opened by onClick
        // reloads the profile, the pets and the followed users. Nothing waits for one request to
        // finish before the next starts.
        refreshTask();
        chongwuliebiaoTask();
        guanzhulistTask();
    }

    public void refreshTask() {
        // The query string is built by joining SeriConstant.UUID, UserId and Verify into the
        // deviceid, userid and verify parameters. UserId is sent again as id to choose whose info
        // is fetched.
        String urlString = "https://app.server.example/newPetTime/mobile?methodno=SGetUserInfo&deviceid=" + SeriConstant.UUID + "&userid="
                + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&" + "id=" + SeriConstant.UserId;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // 获取数据
                System.out.println("111111111111111111111111111111111");
                // AbbaseResult is parsed first only to read the result code; any code other than 0
                // leaves the views and Constant.userinfo as they were.
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    final UserInfoResult userinforesult = AbJsonUtil.fromJson(content,UserInfoResult.class);
                    userinfo = userinforesult.getData();
                    // The latest profile is also published through the static Constant.userinfo,
                    // so code outside this fragment can read it. A null data field is stored there
                    // as null too.
                    Constant.userinfo = userinfo;
                    // A Handler built with no arguments posts to the Looper of the thread that
                    // creates it, so the Runnable runs after onSuccess returns, on that same
                    // thread.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // A reply whose data is null passes the result-code check but changes
                            // no view here.
                            if (userinfo != null) {
                                // The avatar is requested only when the image id is neither null
                                // nor empty; otherwise zhuren_avator keeps whatever it showed
                                // before.
                                if (userinfo.getHeadImg() != null && !"".equals(userinfo.getHeadImg())) {
                                    String imageUrl = "http://app.server.example/newPetTime/download.do?id="
                                            + userinfo.getHeadImg();
                                    // Loads the image scaled to 150 by 150 into zhuren_avator,
                                    // with loadingView as the progress view for the load.
                                    mAbImageLoader.display(zhuren_avator, loadingView, imageUrl, 150, 150);
                                }
                                zhurenname.setText(userinfo.getNickName());
                                zhurenaddress.setText(userinfo.getLocation());
                                // A sex of 1 puts chongwuquan_sex at the end of the name; every
                                // other value, such as 0 or 2, gets chongwuquan_fsex.
                                if (userinfo.getSex() == 1) {
                                    zhurenname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                            R.drawable.chongwuquan_sex, 0);
                                } else {
                                    zhurenname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
                                            R.drawable.chongwuquan_fsex, 0);
                                }
                                // Appending "" turns the int into a String; passing the int itself
                                // to setText would make it be read as a string resource id.
                                focustxt.setText(userinfo.focusNum + "");
                                targetxt.setText(userinfo.taregetNum + "");
                            }
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                // 开始执行前
            }

            @Override
            public void onFinish() {
                // 执行结束后
            }

            // Failures are ignored, so a failed request leaves the previous name, avatar and
            // counts on screen.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }

    public void chongwuliebiaoTask() {
        // Uses the same device, user and verify parameters as refreshTask, but sends the user id
        // as userId to choose whose pets are listed.
        String urlString = "https://app.server.example/newPetTime/mobile?methodno=MPetList&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId
                + "&verify=" + SeriConstant.Verify + "&" + "userId=" + SeriConstant.UserId;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // 获取数据
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    final MPetResult petResult = AbJsonUtil.fromJson(content,MPetResult.class);
                    mPetList = petResult.getData();
                    // A reply with no data becomes an empty list, so the count label reads 0 and
                    // position lookups still run against a real list.
                    if (mPetList == null) mPetList = new ArrayList<MPet>();
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // Every successful reply builds a new ChongwuAdapter on the current
                            // mPetList and replaces the ListView's adapter with it.
                            youhuiquanadapter = new ChongwuAdapter(mActivity, mPetList, mListView);
                            youhuiquanadapter.refreshData(mPetList);
                            mListView.setAdapter(youhuiquanadapter);
                            Utility.setListViewHeightBasedOnChildren(mListView);
                            // The label shows the list size in parentheses; a reply with three
                            // pets, for example, puts 3 inside the brackets.
                            chongwunum.setText("我的宠物(" + mPetList.size() + ")");
                        }
                    });
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            // As with the other requests, a failure changes nothing, so the last pet list stays
            // shown and stays in the static field.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }

    public void guanzhulistTask() {
        // The type parameter is fixed at 2, and unlike the other two requests no extra user id
        // parameter is added beyond userid.
        String urlString = "https://app.server.example/newPetTime/mobile?methodno=SMyFriends&deviceid=" + SeriConstant.UUID + "&userid="
                + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&" + "type=" + 2;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // 获取数据
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("登录成功");
                    final SUserResult userResult = AbJsonUtil.fromJson(content,SUserResult.class);
                    sUserlist = userResult.getData();
                    // Null data becomes an empty list, so size() in the label and get() in the
                    // horizontal click handler both run against a real list.
                    if (sUserlist == null) sUserlist = new ArrayList<SUser>();
                    System.out.println("2222222222222222222");
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // Each successful reply rebuilds the adapter from the current
                            // sUserlist together with ysposition, then installs it on the
                            // horizontal list.
                            horizonguanzhuAdapter = new HorizonguanzhuAdapter(mActivity, sUserlist, ysposition);
                            horizontallistview.setAdapter(horizonguanzhuAdapter);
                            // The followed-user count comes from the same list the adapter shows,
                            // so the label and the visible entries always match after a reply.
                            guanzhunum.setText("我的关注(" + sUserlist.size() + ")");
                        }
                    });
                }
            }

            @Override
            public void onStart() {
                // 开始执行前
            }

            @Override
            public void onFinish() {
                // 执行结束后
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }
        });
    }

    /**
     * Each registered view id maps to one screen started with an Intent from mActivity; any id not
     * listed falls to default and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.xiaoxizhongxin:
                startActivity(new Intent(mActivity, FragXiaoxizhongxinActivity.class));
                break;
            case R.id.wodeshangchengdingdan:
                startActivity(new Intent(mActivity, FragGuanfangdingdanlistActivity.class));
                break;
            case R.id.wodeyouhuiquanlay:
                startActivity(new Intent(mActivity, FragYouhuiquandingdanlistActivity.class));
                break;
            case R.id.zhanghaoset:
                startActivity(new Intent(mActivity, ZhanghaosetActivity.class));
                break;
            case R.id.wodeshebeilay:
                startActivity(new Intent(mActivity, WodeshebeiActivity.class));
                break;
            case R.id.yishengrenzheng:
                startActivity(new Intent(mActivity, ZhiyerenzhengActivity.class));
                break;
            case R.id.btn_addchongwu:
                startActivity(new Intent(mActivity, WodeaddpetActivity.class));
                break;
            case R.id.wodelay:
                startActivity(new Intent(mActivity, WodeziliaoActivity.class));
                break;
            case R.id.wodefabu:
                startActivity(new Intent(mActivity, FabuguanliActivity.class));
                break;
            case R.id.wodeguanzhulay:
                // Unlike the other cases, this opens FrgPtWodeQunLiao through Helper.startActivity
                // hosted in NoTitleAct, passing "mode" with the value 1.
                Helper.startActivity(mActivity, FrgPtWodeQunLiao.class, NoTitleAct.class, "mode", 1);
                break;
            case R.id.wodefensilay:
                startActivity(new Intent(mActivity, WodefensilistActivity.class));
                break;
            case R.id.wodeqianbaolay:
                startActivity(new Intent(mActivity, FragWodeqianbaoActivity.class));
                break;
            case R.id.wodepingjialay:
                startActivity(new Intent(mActivity, FragWodepingjiaActivity.class));
                break;
            case R.id.wodeshoucangjia:
                startActivity(new Intent(mActivity, FragWodeshoucangjiaActivity.class));
                break;
            default:
                break;
        }
    }
}
