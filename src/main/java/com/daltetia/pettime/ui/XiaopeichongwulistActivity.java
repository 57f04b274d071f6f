/*
 * Shows the pet list returned by the MPetList request in a pull-to-refresh ListView and lets the
 * user pick one pet. onCreate wires the header and footer listeners and starts downTask. A header
 * pull calls downTask, which resets the page, replaces the list contents and builds a new adapter.
 * A footer pull calls loadMoreTask, which advances the page, appends the results and notifies the
 * existing adapter. Tapping a row stores that pet's id in the "cho_chongwu" preferences file under
 * the same key and closes the screen.
 */
package com.daltetia.pettime.ui;

import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonbean.Searchhaoyouinfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MPetResult;
import com.daltetia.pettime.model.City;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class XiaopeichongwulistActivity extends AbActivity implements OnClickListener, OnHeaderRefreshListener,
        OnFooterLoadListener {

    /**
     * Backing list for the rows; the item click reads list.get(position), so its order must match
     * the rows on screen.
     */
    private List<MPet> list = new ArrayList<MPet>();
    private List<Searchhaoyouinfo> newlist = new ArrayList<Searchhaoyouinfo>();
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private ListView mListView = null;
    private AbTitleBar mAbTitleBar = null;
    private TextView dangqiancity;
    private ImageView btn_back;
    /**
     * Reset to 1 by downTask, incremented by loadMoreTask before each request, and decremented
     * again when that request returns a non-zero result code.
     */
    private int currentPage = 1;
    private int total = 50;
    private int pageSize = 10;
    String s2 = null;
    ChongwuAdapter youhuiquanadapter;
    private AbHttpUtil httpUtil;
    MyApplication app;
    /**
     * sp and eds are static and are reassigned on every item click.
     */
    public static SharedPreferences sp;
    public static Editor eds;
    // 宠物列表
    public static List<MPet> mPetList = new ArrayList<MPet>();
    public static String keyWord = "";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /* 设置视图. */
        setAbContentView(R.layout.frg_pt_xiaopeichongwu);
        app = (MyApplication) getApplication();
        httpUtil = AbHttpUtil.getInstance(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
        mListView = (ListView) findViewById(R.id.listView);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        // Must come after btn_back is looked up, because setClick registers a listener on it.
        setClick();

        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // The same circular progress drawable is used for the header and the footer spinners.
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
                this.getResources().getDrawable(R.drawable.progress_circular));
        mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
                this.getResources().getDrawable(R.drawable.progress_circular));

        mListView.setOnItemClickListener(new OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // 保存选中的宠物并返回
                sp = getSharedPreferences("cho_chongwu", MODE_PRIVATE);
                eds = sp.edit();
                // commit() writes synchronously, so the chosen id is saved before finish() closes
                // the activity.
                eds.putString("cho_chongwu", list.get(position).getId());
                eds.commit();
                finish();
            }

        });
        // Initial load; the header listener calls this same method again on later pulls.
        downTask();
    }

    public void setClick() {

        btn_back.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    public void downTask() {

        // Resetting the page here makes a footer load after a refresh count from 2 again.
        currentPage = 1;
        String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=MPetList&deviceid="
                + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&userId="
                + SeriConstant.UserId;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Ends the header spinner; without it the view would stay in its refreshing state
                // after a network failure.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                Toast.makeText(XiaopeichongwulistActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                // Only the result code is read here; 0 means success, and any other value goes to
                // the failure branch with a toast.
                AbbaseResult result = new AbbaseResult(content);

                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    // The whole response body is parsed again, this time into MPetResult, to get
                    // the pet list from getData.
                    MPetResult petResult = AbJsonUtil.fromJson(content, MPetResult.class);
                    mPetList = petResult.getData();
                    // Clearing before addAll makes a refresh replace the rows instead of appending
                    // to them.
                    list.clear();
                    list.addAll(mPetList);
                    newlist.clear();
                    // The adapter and view updates are queued on the Looper of the thread running
                    // this callback, after onSuccess returns.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // A fresh adapter is built and set on every refresh rather than
                            // reusing the previous one.
                            youhuiquanadapter = new ChongwuAdapter(XiaopeichongwulistActivity.this, list, mListView);
                            youhuiquanadapter.refreshData(mPetList);
                            mListView.setAdapter(youhuiquanadapter);
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                        }
                    });
                } else {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    Toast.makeText(XiaopeichongwulistActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }

            }
        });
    }

    public void loadMoreTask() {

        // Example: from page 1 this becomes 2; if the response code is non-zero, it is set back to
        // 1.
        currentPage++;
        String urlString = "https://app.petservice.example/newPetTime/mobile?methodno=MPetList&deviceid="
                + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&userId="
                + SeriConstant.UserId;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mAbPullToRefreshView.onFooterLoadFinish();
                Toast.makeText(XiaopeichongwulistActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);

                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    MPetResult petResult = AbJsonUtil.fromJson(content, MPetResult.class);
                    mPetList = petResult.getData();
                    // Appends without clearing, so rows from earlier pages stay in place.
                    list.addAll(mPetList);
                    newlist.clear();
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {
                            // The adapter exists only after a successful downTask; if none exists
                            // yet, only the footer spinner is stopped.
                            if (youhuiquanadapter != null) {
                                youhuiquanadapter.notifyDataSetChanged();
                            }
                            mAbPullToRefreshView.onFooterLoadFinish();
                        }
                    });
                } else {
                    // Undoes the increment above, so the next footer pull asks for the same page
                    // again.
                    currentPage--;
                    mAbPullToRefreshView.onFooterLoadFinish();
                }

            }
        });
    }

    /**
     * 初始化数据
     */
    private List<City> filledData(String[] data) {
        // Builds one City per input name, tagged with the first letter of its pinyin, then returns
        // the list sorted.
        List<City> newList = new ArrayList<City>();

        AbCharacterParser characterParser = AbCharacterParser.getInstance();

        for (int i = 0; i < data.length; i++) {
            City sortModel = new City();
            sortModel.setName(data[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(data[i]);
            // For example, pinyin "beijing" gives "B". Pinyin that starts with a digit or symbol
            // falls to "#". The pinyin must be non-empty, because substring(0, 1) throws on an
            // empty string.
            String sortString = pinyin.substring(0, 1).toUpperCase();
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }

            newList.add(sortModel);
        }

        // 根据a-z进行排序源数据
        Collections.sort(newList);

        return newList;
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
    public void onClick(View v) {

        // The back button is handled by its own listener in setClick; this switch has only a
        // default branch.
        switch (v.getId()) {
        default:
            break;
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // A footer pull fetches and appends the next page.
        loadMoreTask();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull reloads from page 1.
        downTask();
    }

}
