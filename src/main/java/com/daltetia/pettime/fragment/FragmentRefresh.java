/*
 * Builds the app's home screen from a locally filled pair of article lists and several HTTP GET
 * requests that onViewCreated starts one after another, with nothing here ordering their replies.
 * Each reply's listener parses the JSON and then posts a Runnable that fills a view: the slide
 * banner, the horizontal goods strip, or the topic image and title. Another request resolves
 * SeriConstant.cityId from the chosen city's name. One onClick serves every registered view; ten
 * of its cases run only when SeriConstant.city is non-empty and otherwise send the user to
 * CityListActivity. The banner, goods strip and topic image read lunbolist, shangpinlist and
 * huatilist, which each reply replaces wholesale, so taps act on the latest data.
 */
package com.daltetia.pettime.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ab.fragment.AbFragment;
import com.ab.http.AbHttpListener;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.sliding.AbSlidingPlayView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.RefreshshangpinAdapter;
import com.daltetia.pettime.adapter.XQyouhuiAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.frg.ChongwuquanListActivity;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Article;
import com.daltetia.pettime.jsonbean.Citydata;
import com.daltetia.pettime.jsonbean.LunboIndex;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CityArray;
import com.daltetia.pettime.jsonmodel.CityResult;
import com.daltetia.pettime.jsonmodel.LunboResult;
import com.daltetia.pettime.ui.ChongwuBaikeActivity;
import com.daltetia.pettime.ui.ChongwuWendaHuifuActivity;
import com.daltetia.pettime.ui.ChongwuWendaActivity;
import com.daltetia.pettime.ui.ChongwujiyangActivity1;
import com.daltetia.pettime.ui.ChongwulingyangActivity;
import com.daltetia.pettime.ui.ChongwupeizhongActivity;
import com.daltetia.pettime.ui.ChongwuquanHuifuActivity;
import com.daltetia.pettime.ui.CityListActivity;
import com.daltetia.pettime.frg.FrgPtCFAdata;
import com.daltetia.pettime.frg.FrgPtWCFdata;
import com.daltetia.pettime.frg.FrgPtRemenghuodong;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.ui.PullToRefreshListActivity;
import com.daltetia.pettime.ui.SearchchazhaochongwudianlistActivity;
import com.daltetia.pettime.ui.WebviewActivity;
import com.daltetia.pettime.ui.huodongHuifuActivity;
import com.daltetia.pettime.utils.Utility;
import com.daltetia.pettime.view.CustomProgressDialog;
import com.daltetia.pettime.view.HorizontalListView;
import com.daltetia.pettime.web.NetworkWeb;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements View.OnClickListener so the thirteen views registered in setOnclick all share one
 * onClick, which tells them apart by view id.
 */
public class FragmentRefresh extends AbFragment implements View.OnClickListener {


    public ScrollView abouterscrollview;
    /**
     * Assigned at the start of onViewCreated; every Intent, toast, inflater and image-loader call
     * in this class goes through it, so none of them may run before that point.
     */
    private Activity mActivity = null;


    // 数据列表
    private List<Article> mList = null;
    private ListView mListView = null;
    private ListView mListView1 = null;

    // 广告条
    private AbSlidingPlayView mSlidingPlayView = null;
    // 当前页数
    private int currentPage = 1;
    // 总页数
    private int total = 50;
    // 每一页展示多少条数据
    private int pageSize = 5;
    private ImageView btn_chongwudian;
    private TextView localaddress;
    private ImageView btn_chongwuquan;
    private ImageView btn_chongwujiyang;
    private ImageView btn_chongwulingyang;
    private ImageView btn_chongwumeirong;
    private ImageView btn_chongwuyiyuan;
    private ImageView btn_chongwuhuodong;
    private ImageView btn_chongwupeizhong;
    /**
     * Rebuilt from scratch on each successful chongwushangpinTask reply rather than refreshed in
     * place.
     */
    RefreshshangpinAdapter shangpinAdapter;
    private ImageView huatiimage;
    private LayoutInflater mLayoutInflater;
    private TextView huatititle;
    private RelativeLayout chazhaochongwudian;
    private ImageView wcfbt,cfabt;
    private Dialog dingweiDialog;
    // http请求
    private AbHttpUtil httpUtil;
    /**
     * Reassigned in onViewCreated, so after setup it refers to the adapter of mListView1; the
     * first adapter stays reachable only through mListView.
     */
    XQyouhuiAdapter xqyouhuiAdapter;
    /**
     * Shown in onViewCreated; only downTask (every outcome) and refreshTask (on success) dismiss
     * it, so the other requests finishing has no effect on it.
     */
    CustomProgressDialog dialog;
    /**
     * Replaced by the parsed MFocusList data in downTask; the banner click listener indexes it by
     * page position, so page i must show entry i.
     */
    public List<LunboIndex> lunbolist = new ArrayList<LunboIndex>();
    /**
     * Replaced by chongwushangpinTask; the horizontal list click indexes it by position, which
     * lines up because the same list is handed to the adapter.
     */
    public List<LunboIndex> shangpinlist = new ArrayList<LunboIndex>();
    /**
     * Replaced by jinrihuatiTask; only element 0 is shown and used by the topic image click.
     */
    public List<LunboIndex> huatilist = new ArrayList<LunboIndex>();
    /**
     * Grouped city arrays as returned by dingweiTask; each group's citys are copied into the flat
     * list below.
     */
    List<CityArray> data = new ArrayList<CityArray>();
    /**
     * Never cleared here, so each successful dingweiTask reply appends to whatever earlier replies
     * left; a name can then appear more than once.
     */
    List<Citydata> citys = new ArrayList<Citydata>();

    MyApplication myapp;
    HorizontalListView horizontallistview;
    private AbImageLoader mAbImageLoader = null;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * Inflates with a null root and attachToRoot false, leaving attachment to the fragment
     * manager; the inflater is kept in mLayoutInflater.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // 使用xml布局文件设置内容
        mLayoutInflater = inflater;
        return inflater.inflate(R.layout.pull_to_refresh_list, null, false);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        mActivity = this.getActivity();

        // 获取http请求实例
        httpUtil = AbHttpUtil.getInstance(mActivity);
        mAbImageLoader = AbImageLoader.getInstance(mActivity);
        myapp = (MyApplication) mActivity.getApplication();
        abouterscrollview = (ScrollView) view.findViewById(R.id.abouterscrollview);
        mListView = (ListView) view.findViewById(R.id.mListView);
        mListView1 = (ListView) view.findViewById(R.id.mListView1);
        horizontallistview = (HorizontalListView) view.findViewById(R.id.horizontallistview1);
        // The inner lists are made non-focusable so they do not take focus when the page inside
        // the ScrollView is laid out.
        mListView.setFocusable(false);
        mListView1.setFocusable(false);
        btn_chongwudian = (ImageView) view.findViewById(R.id.btn_chongwudian);// 宠物店
        btn_chongwuquan = (ImageView) view.findViewById(R.id.btn_chongwuquan);// 宠物圈
        btn_chongwulingyang = (ImageView) view.findViewById(R.id.btn_chongwulingyang);//宠物领养
        btn_chongwujiyang = (ImageView) view.findViewById(R.id.btn_chongwujiyang);//宠物寄养
        btn_chongwumeirong = (ImageView) view.findViewById(R.id.btn_chongwumeirong);//宠物meirong
        btn_chongwuyiyuan = (ImageView) view.findViewById(R.id.btn_chongwuyiyuan);//宠物yiyuan
        btn_chongwuhuodong = (ImageView) view.findViewById(R.id.btn_chongwuhuodong);//宠物活动
        btn_chongwupeizhong = (ImageView) view.findViewById(R.id.btn_chongwupeizhong);//宠物配种
        localaddress = (TextView) view.findViewById(R.id.localaddress);
        huatiimage = (ImageView) view.findViewById(R.id.huatiimage);
        huatititle = (TextView) view.findViewById(R.id.huatititle);
        chazhaochongwudian = (RelativeLayout) view.findViewById(R.id.chazhaochongwudian);
        wcfbt = (ImageView) view.findViewById(R.id.wcfbt);
        cfabt = (ImageView) view.findViewById(R.id.cfabt);
        // Must come after every findViewById above, because it calls setOnClickListener on each
        // field and a null view would throw.
        setOnclick();
        // 顶部广告条
        mSlidingPlayView = (AbSlidingPlayView) view
                .findViewById(R.id.mAbSlidingPlayView);
        // Position is the banner page index and is used directly to pick the lunbolist entry, so
        // it relies on pages having been added in lunbolist order.
        mSlidingPlayView
                .setOnItemClickListener(new AbSlidingPlayView.AbOnItemClickListener() {

                    @Override
                    public void onClick(int position) {
                        LunboIndex lunboIndex = lunbolist.get(position);
                        Intent intent;
                        int type = lunboIndex.redirectType;
                        String url, id, circleId, uid;
                        // redirectType picks the target: 0 and 2 do nothing, 1 opens
                        // WebviewActivity with redirectContent, 3 passes it as "huodongid", 4 as
                        // "circleId", 5 as "uid"; any other value falls through with no default
                        // and does nothing.
                        switch (type) {

                            case 0:
                                break;
                            case 1: {
                                url = lunboIndex.redirectContent;
                                intent = new Intent(mActivity, WebviewActivity.class);
                                intent.putExtra("redirectContent", url);
                                startActivity(intent);
                            }
                            break;
                            case 2:
                                break;
                            case 3: {
                                intent = new Intent(mActivity, huodongHuifuActivity.class);
                                id = lunboIndex.redirectContent;
                                intent.putExtra("huodongid", id);
                                startActivity(intent);
                            }
                            break;
                            case 4: {
                                circleId = lunboIndex.redirectContent;
                                intent = new Intent(mActivity, ChongwuquanHuifuActivity.class);
                                intent.putExtra("circleId", circleId);
                                startActivity(intent);
                            }
                            break;
                            case 5: {
                                intent = new Intent(mActivity, ChongwuWendaHuifuActivity.class);
                                uid = lunboIndex.redirectContent;
                                intent.putExtra("uid", uid);
                                startActivity(intent);
                            }
                            break;
                        }
                    }

                });
        // Page changes are accepted but not acted on.
        mSlidingPlayView
                .setOnPageChangeListener(new AbSlidingPlayView.AbOnChangeListener() {

                    @Override
                    public void onChange(int position) {


                    }

                });
        // Unlike the banner, every goods item opens WebviewActivity with its redirectContent,
        // whatever its redirectType.
        horizontallistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1,
                                    int position, long arg3) {
                LunboIndex lunboIndex = shangpinlist.get(position);
                String url = lunboIndex.redirectContent;
                Intent intent = new Intent(mActivity, WebviewActivity.class);
                intent.putExtra("redirectContent", url);
                startActivity(intent);

            }
        });
        // 数据列表
        mList = new ArrayList<Article>();
        // Three Article objects with only a title set make up mList; the same list instance is
        // passed to both adapters below.
        Article art = new Article();
        art.setTitle("aaaa");

        Article art1 = new Article();
        art1.setTitle("bbbb");

        Article art2 = new Article();
        art2.setTitle("cccc");

        mList.add(art);
        mList.add(art1);
        mList.add(art2);
        // First adapter goes to mListView; its row height is then set through Utility before the
        // field is reused for the second list.
        xqyouhuiAdapter = new XQyouhuiAdapter(mActivity, mList, mListView);
        xqyouhuiAdapter.refreshData(mList);
        mListView.setAdapter(xqyouhuiAdapter);
        Utility.setListViewHeightBasedOnChildren(mListView);
        // Second adapter for mListView1 built from the same mList; from here the field points to
        // it, so the notifyDataSetChanged below reaches only this adapter.
        xqyouhuiAdapter = new XQyouhuiAdapter(mActivity, mList, mListView1);
        xqyouhuiAdapter.refreshData(mList);
        mListView1.setAdapter(xqyouhuiAdapter);
        Utility.setListViewHeightBasedOnChildren(mListView1);
        xqyouhuiAdapter.notifyDataSetChanged();
        // Taps on mListView are received but ignored; mListView1 gets no listener.
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
        // The progress dialog stays up until downTask's reply, failure or non-zero result code
        // dismisses it.
        dialog = new CustomProgressDialog(mActivity, "加载中..", R.anim.frame);
        dialog.show();
        // Constant.isFirst is cleared right after the request is started, not on its success, so
        // the welcome message is requested at most once per process even if that call fails.
        if (Constant.isFirst) {
            firstmsgTask();
            Constant.isFirst = false;
        }
        // Four requests are started back to back; their listeners write to separate fields, but
        // the dialog depends on downTask alone.
        dingweiTask();
        downTask();
        chongwushangpinTask();
        jinrihuatiTask();
    }


    /**
     * 设置点击事件
     * */
    public void setOnclick(){
        // Each view registered here reaches onClick, which dispatches on its id; a new view needs
        // a matching case there or it lands in the empty default.
        btn_chongwudian.setOnClickListener(this);
        localaddress.setOnClickListener(this);
        btn_chongwuquan.setOnClickListener(this);
        btn_chongwujiyang.setOnClickListener(this);
        btn_chongwulingyang.setOnClickListener(this);
        btn_chongwumeirong.setOnClickListener(this);
        btn_chongwuyiyuan.setOnClickListener(this);
        btn_chongwuhuodong.setOnClickListener(this);
        btn_chongwupeizhong.setOnClickListener(this);
        huatiimage.setOnClickListener(this);
        chazhaochongwudian.setOnClickListener(this);
        wcfbt.setOnClickListener(this);
        cfabt.setOnClickListener(this);
    }

    /**
     * 获取数据任务
     */
    public void refreshTask() {

        // 设置当前页为第一页
        currentPage = 1;

        // 设置参数
        AbRequestParams params = new AbRequestParams();
        // currentPage was just reset, so the request asks for page 1 with pageSize 5 under
        // cityCode 11.
        params.put("cityCode", "11");// 模拟的参数
        params.put("pageSize", String.valueOf(pageSize));
        params.put("toPageNo", String.valueOf(currentPage));
        // 获取网络操作类实例

        NetworkWeb web = NetworkWeb.newInstance(mActivity);
        // On success mList is emptied first, so a null or empty result leaves it empty; otherwise
        // the returned items are added and the returned list is then cleared.
        web.findLogList(params, new AbHttpListener() {
            public void onSuccess(List<?> newList) {
                mList.clear();
                if (newList != null && newList.size() > 0) {
                    mList.addAll((List<Article>) newList);
                    newList.clear();
                }
                // The Handler is created on the thread running onSuccess; after 3000 ms it
                // dismisses the dialog and switches the fragment to its content view.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dialog.dismiss();
                        showContentView();
                    }
                }, 3000);
            }

            // On failure the server message is toasted and the fragment shows its refresh view
            // instead of content.
            public void onFailure(String content) {
                // 显示错误信息
                AbToastUtil.showToast(mActivity, content);
                showRefreshView();
            }
        });
    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Ten cases share one guard: SeriConstant.city must be non-null and non-empty, otherwise a
        // toast asks the user to pick a city and CityListActivity opens; localaddress, wcfbt and
        // cfabt skip the guard.
        switch (v.getId()) {
            // Opens the city picker directly; onResume shows the chosen city when the user comes
            // back.
            case R.id.localaddress:

                intent = new Intent(mActivity, CityListActivity.class);
                startActivity(intent);
                break;

            case R.id.chazhaochongwudian:
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {

                        intent = new Intent(mActivity, SearchchazhaochongwudianlistActivity.class);
                        startActivity(intent);

                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }
                break;
            case R.id.btn_chongwuquan://宠物圈

                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    intent = new Intent(mActivity, ChongwuquanListActivity.class);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }
                break;
            case R.id.btn_chongwudian://宠物店
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    intent = new Intent(mActivity, PullToRefreshListActivity.class);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            case R.id.btn_chongwulingyang://宠物领养
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    intent = new Intent(mActivity, ChongwulingyangActivity.class);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            case R.id.btn_chongwujiyang://宠物寄养
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                   intent = new Intent(mActivity, ChongwujiyangActivity1.class);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            case R.id.btn_chongwupeizhong://宠物配种

                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    Intent itnent = new Intent(mActivity, ChongwupeizhongActivity.class);
                    startActivity(itnent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            // Whatever its name, this button opens ChongwuBaikeActivity.
            case R.id.btn_chongwumeirong://宠物美容
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    intent = new Intent(mActivity, ChongwuBaikeActivity.class);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            // Whatever its name, this button opens ChongwuWendaActivity.
            case R.id.btn_chongwuyiyuan://宠物医院
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {

                    intent = new Intent(mActivity, ChongwuWendaActivity.class);
                    startActivity(intent);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            // Hosts the FrgPtRemenghuodong fragment in a NoTitleAct through Helper instead of a
            // plain Intent.
            case R.id.btn_chongwuhuodong:
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    Helper.startActivity(mActivity, FrgPtRemenghuodong.class, NoTitleAct.class);
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            // Uses the same redirectType mapping as the banner, applied to the first huatilist
            // entry.
            case R.id.huatiimage:
                if (SeriConstant.city != null && !SeriConstant.city.equals("")) {
                    // This break leaves the outer switch, so a tap before jinrihuatiTask has
                    // supplied data does nothing.
                    if (huatilist == null || huatilist.isEmpty()) break;
                    String url, id, circleId, uid;
                    LunboIndex lunboIndex = huatilist.get(0);
                    int type = lunboIndex.redirectType;
                    switch (type) {

                        case 0:
                            break;
                        case 1: {
                            url = lunboIndex.redirectContent;
                            Intent huatiIntent = new Intent(mActivity, WebviewActivity.class);
                            huatiIntent.putExtra("redirectContent", url);
                            startActivity(huatiIntent);
                        }
                        break;
                        case 2:
                            break;
                        case 3: {
                            Intent huatiIntent = new Intent(mActivity, huodongHuifuActivity.class);
                            id = lunboIndex.redirectContent;
                            huatiIntent.putExtra("huodongid", id);
                            startActivity(huatiIntent);
                        }
                        break;
                        case 4: {
                            circleId = lunboIndex.redirectContent;

                            Intent huatiIntent = new Intent(mActivity, ChongwuquanHuifuActivity.class);
                            huatiIntent.putExtra("circleId", circleId);
                            startActivity(huatiIntent);
                        }
                        break;
                        case 5: {

                            Intent huatiIntent = new Intent(mActivity, ChongwuWendaHuifuActivity.class);
                            uid = lunboIndex.redirectContent;
                            huatiIntent.putExtra("uid", uid);
                            startActivity(huatiIntent);
                        }
                        break;
                    }
                } else {
                    AbToastUtil.showToast(mActivity, "请手动选择当前城市");
                    intent = new Intent(mActivity, CityListActivity.class);

                    startActivity(intent);
                }

                break;
            // Both buttons open their fragments in a NoTitleAct with no city check.
            case R.id.wcfbt:
                Helper.startActivity(mActivity, FrgPtWCFdata.class, NoTitleAct.class);
                break;
            case R.id.cfabt:
                Helper.startActivity(mActivity, FrgPtCFAdata.class, NoTitleAct.class);
                break;
            default:

        }
    }

    /**
     * Refreshes the address label from SeriConstant.city, so a city picked in CityListActivity
     * shows on return; an empty city leaves the previous text in place.
     */
    @Override
    public void onResume() {
        if (SeriConstant.city != null
                && !"".equals(SeriConstant.city)) {
            localaddress.setText(SeriConstant.city);
        }
        super.onResume();
    }
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        System.out.println("1111");
    }
    @Override
    public void onStart() {
        super.onStart();
        System.out.println("111111");
    }
    public void downTask() {
        // The same MFocusList method is called with location 1 here, 2 in chongwushangpinTask and
        // 4 in jinrihuatiTask, and each reply fills a different list; the SeriConstant values are
        // concatenated without encoding.
        String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MFocusList&deviceid="+SeriConstant.UUID + "&userid="+SeriConstant.UserId+ "&verify="+SeriConstant.Verify +"&location="+1;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                // AbbaseResult reads the reply's result code; only 0 leads to parsing, any other
                // code just dismisses the dialog.
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    LunboResult lunboResult = AbJsonUtil.fromJson(content,
                            LunboResult.class);
                    // The parsed list replaces lunbolist outright, so the banner click listener
                    // reads this reply from now on.
                    lunbolist = lunboResult.getData();
                    // The Handler belongs to the thread running onSuccess, and the view work runs
                    // in a later message on it.
                    new Handler().post(new Runnable() {
                        public void run() {

                            dialog.dismiss();
                            // One inflated page per entry, added in list order, so slider page i
                            // shows lunbolist entry i, which the click listener depends on; each
                            // image URL is the download address plus the entry's img value.
                            for (int i = 0; i < lunbolist.size(); i++) {
                                View mPlayView = LayoutInflater.from(mActivity).inflate(R.layout.play_view_item, null);
                                ImageView mPlayImage = (ImageView) mPlayView.findViewById(R.id.mPlayImage);
                                LunboIndex lunbo = lunbolist.get(i);
                                String imageUrl = "http://app.pettime.example/newPetTime/download.do?id=" + lunbo.img;
                                View loadingView = mActivity.findViewById(R.id.progressBar);
                                mAbImageLoader.display(mPlayImage, loadingView, imageUrl, mPlayImage.getWidth(), mPlayImage.getHeight());
                                mSlidingPlayView.addView(mPlayView);
                            }

                            // Playback starts only after every page has been added.
                            mSlidingPlayView.startPlay();


                        }
                    });

                } else {
                    dialog.dismiss();
                }
            }

            public void onFinish() {

            }

            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // A failed request dismisses the dialog so the page is not left blocked behind it.
                dialog.dismiss();
            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Sends a fixed welcome message whose uid is the current user's own id; called only when
     * Constant.isFirst is set.
     */
    public void firstmsgTask() {
        String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SsendMessage&deviceid="+SeriConstant.UUID + "&userid="+SeriConstant.UserId+
                "&verify="+SeriConstant.Verify +"&uid="+SeriConstant.UserId+"&message="+"欢迎加入宠物时间";
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");

                    // Success is only logged; the posted Runnable is empty and failures are
                    // ignored.
                    new Handler().post(new Runnable() {
                        public void run() {

                        }
                    });

                }
            }

            public void onFinish() {

            }

            public void onFailure(int statusCode, String content,
                                  Throwable error) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Loads the grouped city list so the chosen city's name can be turned into SeriConstant.cityId
     * for later screens.
     */
    public void dingweiTask() {
        String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=getCityBySort2&deviceid="+SeriConstant.UUID + "&userid="+SeriConstant.UserId+ "&verify="+SeriConstant.Verify ;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    CityResult cityResult = AbJsonUtil.fromJson(content,
                            CityResult.class);
                    data = cityResult.getData();
                    // Groups are flattened in order: groups [[A, B], [C]] give citys [A, B, C]; a
                    // null data leaves citys as it was.
                    if (data != null) {
                        for (int i = 0; i < data.size(); i++) {
                            citys.addAll(data.get(i).citys);
                        }
                    }
                    System.out.println("2222222");
                    new Handler().post(new Runnable() {
                        public void run() {
                            // Every entry is compared with no break, so with citys [A, B, C] and
                            // SeriConstant.city equal to C's name, cityId becomes C.id; if names
                            // repeat the last match wins, and no match leaves cityId unchanged.
                            for (int i = 0; i < citys.size(); i++) {
                                Citydata citydata = citys.get(i);
                                if (citydata.name.equals(SeriConstant.city)) {
                                    SeriConstant.cityId = citydata.id;
                                }
                                System.out.println("333333");

                            }
                        }
                    });

                }
            }

            public void onFinish() {

            }

            public void onFailure(int statusCode, String content,
                                  Throwable error) {

            }

            @Override
            public void onStart() {

            }
        });
    }
    /**
     * Fills the horizontal goods strip with the location 2 list; failures and non-zero codes leave
     * the strip as it was.
     */
    public void chongwushangpinTask() {

        String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MFocusList&deviceid="+SeriConstant.UUID + "&userid="+SeriConstant.UserId+ "&verify="+SeriConstant.Verify +"&location="+2;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");

                    LunboResult lunboResult = AbJsonUtil.fromJson(content,
                            LunboResult.class);
                    shangpinlist = lunboResult.getData();
                    new Handler().post(new Runnable() {
                        public void run() {

                            // A new adapter is built around the list just parsed, so the strip and
                            // its click listener read the same shangpinlist.
                            shangpinAdapter = new RefreshshangpinAdapter(mActivity, shangpinlist);
                            horizontallistview.setAdapter(shangpinAdapter);

                        }
                    });

                }
            }

            public void onFinish() {

            }

            public void onFailure(int statusCode, String content,
                                  Throwable error) {

            }

            @Override
            public void onStart() {

            }
        });
    }

    /**
     * Fetches the location 4 list and shows only its first entry as the topic image and title.
     */
    public void jinrihuatiTask() {
        String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=MFocusList&deviceid="+SeriConstant.UUID + "&userid="+SeriConstant.UserId+ "&verify="+SeriConstant.Verify +"&location="+4;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");

                    LunboResult lunboResult = AbJsonUtil.fromJson(content,
                            LunboResult.class);
                    huatilist = lunboResult.getData();
                    new Handler().post(new Runnable() {
                        public void run() {

                            // A null or empty reply returns early, leaving the previous image,
                            // title and huatilist-driven click result as they were.
                            if (huatilist == null || huatilist.isEmpty()) return;
                            LunboIndex lunbo = huatilist.get(0);
                            String imageUrl = "http://app.pettime.example/newPetTime/download.do?id=" + lunbo.img;
                            mActivity.findViewById(R.id.progressBar);
                            // Image URL follows the banner's pattern from the entry's img value,
                            // and the title goes to huatititle.
                            mAbImageLoader.display(huatiimage, imageUrl);
                            huatititle.setText(lunbo.title);
                        }
                    });

                }
            }

            public void onFinish() {

            }

            public void onFailure(int statusCode, String content,
                                  Throwable error) {

            }

            @Override
            public void onStart() {

            }
        });
    }
}
