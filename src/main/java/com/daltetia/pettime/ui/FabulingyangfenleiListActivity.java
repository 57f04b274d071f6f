/*
 * Lets the user pick a pet category from a list fetched from the server, and stores the choice in
 * the static fields zhonglei and zhongleiId before closing. onCreate wires the list, the search
 * box and the buttons, shows a loading dialog, and starts refreshTask. refreshTask downloads the
 * categories for the intent's "parent" value, turns them into sorted Petinfo rows through
 * filledData, and swaps them into list. Typing filters that full list with filterData, and
 * clearing the box downloads it again. shownList is kept pointing at whichever list the adapter
 * displays, so a tapped position maps to the matching row.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.EditText;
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
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwufenleiAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.MPetCate;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MPetCateListResult;
import com.daltetia.pettime.model.Petinfo;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FabulingyangfenleiListActivity extends AbActivity implements
        OnClickListener {
    /**
     * The last chosen category name and code. They are static so they outlive this screen, and
     * they keep the earlier choice when the user leaves through the back button.
     */
    public static String zhonglei = null;
    public static String zhongleiId = null;

    MyApplication app;
    /**
     * The full, sorted result of the latest download; filterData always searches this list, never
     * the filtered view.
     */
    private List<Petinfo> list = null;
    List<Petinfo> newList = null;
    /**
     * The rows the adapter shows now; item clicks index into this list.
     */
    List<Petinfo> shownList = null;

    private AbHttpUtil httpUtil;
    private List<MPetCate> catelist = new ArrayList<MPetCate>();
    private ListView mListView = null;
    private EditText mSearchEditText = null;
    private AbTitleBar mAbTitleBar = null;
    private ChongwufenleiAdapter mFenleiAdapter = null;
    /**
     * The category parent sent with the request. Without a "parent" extra it is null, and string
     * concatenation then puts "parent=null" into the URL.
     */
    private String parent = null;
    /**
     * Category codes, aligned by index with the names array handed to filledData.
     */
    String[] catearray = null;
    private TextView dangqiancity, btn_xiayibu;
    private ImageView btn_back;

    CustomProgressDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setAbContentView(R.layout.chongwufenlei_list);
        app = (MyApplication) getApplication();
        httpUtil = AbHttpUtil.getInstance(this);
        parent = getIntent().getStringExtra("parent");
        mListView = (ListView) findViewById(R.id.listView);
        mSearchEditText = (EditText) findViewById(R.id.editText);
        btn_xiayibu = (TextView) findViewById(R.id.btn_xiayibu);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View arg0) {
                FabulingyangfenleiListActivity.this.finish();
            }
        });

        list = new ArrayList<Petinfo>();
        // At the start, the adapter, list and shownList all share the same empty list.
        shownList = list;
        mFenleiAdapter = new ChongwufenleiAdapter(this, list);
        mListView.setAdapter(mFenleiAdapter);

        mListView.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                    int position, long id) {
                // Reads from shownList rather than list, so a tap on a filtered result picks the
                // filtered row at that position.
                Petinfo info = shownList.get(position);
                zhonglei = info.getName();
                zhongleiId = info.getCatecode();
                FabulingyangfenleiListActivity.this.finish();
            }
        });

        // Dismissed after a successful load or a failed request; on a nonzero result code it
        // stays showing.
        dialog = new CustomProgressDialog(this, "加载中..", R.anim.frame);
        dialog.show();

        // The first load runs while the dialog shown above is visible; later reloads triggered by
        // the search box do not show it again.
        refreshTask();
        btn_xiayibu.setOnClickListener(this);
        mSearchEditText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Trimming makes whitespace-only input count as empty, which triggers a fresh
                // download instead of a filter.
                String keyword = mSearchEditText.getText().toString().trim();
                int length = keyword.length();
                if (length > 0) {// 关键字不为空，过滤
                    filterData(keyword);
                } else {
                    // 关键字为空则重新加载列表

                    refreshTask();
                }
            }

            public void beforeTextChanged(CharSequence s, int start,
                    int count, int after) {
            }

            public void afterTextChanged(Editable s) {
            }
        });

    }

    public void refreshTask() {
        /** 拼装url */
        String urlString = "https://app.service.example/newPetTime/mobile?methodno=MPetCateList&deviceid="
                + SeriConstant.UUID
                + "&userid="
                + SeriConstant.UserId
                + "&verify=" + SeriConstant.Verify + "&parent=" + parent;

        // Each call sends one GET request. The URL carries the device id, user id and verify value
        // from SeriConstant, plus parent.
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                /**
                 * 处理服务器返回值
                 */
                System.out.println("111111111111111111111111111111111");
                final AbbaseResult result = new AbbaseResult(content);
                // Only result code 0 fills the list; any other code leaves the current rows as
                // they are.
                if (result.getResultCode() == 0) {
                    System.out.println("登录成功");
                    final MPetCateListResult lianxirenresult = AbJsonUtil
                            .fromJson(content, MPetCateListResult.class);
                    catelist = lianxirenresult.getData();
                    // Names and codes are kept in two arrays with the same index, so filledData
                    // can pair catearray[i] with names[i]; both must be rebuilt together.
                    String[] catelistArray = new String[catelist.size()];
                    catearray = new String[catelist.size()];
                    for (int i = 0; i < catelist.size(); i++) {
                        MPetCate mPetCate = catelist.get(i);

                        String mName = mPetCate.getName();
                        String mCode = mPetCate.getCode();

                        catelistArray[i] = mName;
                        catearray[i] = mCode;

                    }
                    newList = filledData(catelistArray);
                    System.out.println("2222222222222222222");
                    // All rows are built first. The swap is then posted through a Handler on the
                    // calling thread's Looper, so that dismissing the dialog, replacing the list
                    // and refreshing the adapter happen together in one queued step.
                    new Handler().post(new Runnable() {
                        public void run() {
                            dialog.dismiss();
                            list.clear();
                            list.addAll(newList);
                            // shownList is reset here because a reload that follows a filter must
                            // stop pointing at the old filtered list.
                            shownList = list;
                            mFenleiAdapter.updateListView(list);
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

            @Override
            public void onFailure(int statusCode, String content,
                    Throwable error) {
                // On a failed request the dialog closes, a toast reports the failure, and list
                // keeps its previous rows.
                dialog.dismiss();
                Toast.makeText(FabulingyangfenleiListActivity.this, "加载失败",
                        Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * 为ListView填充数据
     */
    private List<Petinfo> filledData(String[] names) {
        // Pairs names[i] with catearray[i], so names must not be longer than catearray. Each row's
        // first letter is the upper-cased first character of its pinyin spelling, or "#" when that
        // character is not A to Z. For example, a name whose pinyin starts with "g" gets "G", and
        // one that starts with a digit gets "#".
        List<Petinfo> mSortList = new ArrayList<Petinfo>();

        AbCharacterParser characterParser = AbCharacterParser.getInstance();

        for (int i = 0; i < names.length; i++) {
            Petinfo sortModel = new Petinfo();
            sortModel.setName(names[i]);
            sortModel.setCatecode(catearray[i]);
            // 汉字转换成拼音
            String pinyin = characterParser.getSelling(names[i]);
            String sortString = pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (sortString.matches("[A-Z]")) {
                sortModel.setFirstLetter(sortString.toUpperCase());
            } else {
                sortModel.setFirstLetter("#");
            }

            mSortList.add(sortModel);
        }
        // Rows end up in Petinfo's natural order, which filterData applies again to its results.
        Collections.sort(mSortList);
        return mSortList;

    }

    /**
     * 根据输入框中的值来过滤数据并更新ListView
     *
     * @param filterStr
     */
    private void filterData(String filterStr) {
        AbCharacterParser characterParser = AbCharacterParser.getInstance();
        // A row matches when the typed text appears anywhere in its name or begins its pinyin
        // spelling. Both checks use case-sensitive String methods.
        List<Petinfo> filterDateList = new ArrayList<Petinfo>();

        // An empty filter would produce an empty list, but onTextChanged never passes one: it
        // calls refreshTask instead.
        if (!TextUtils.isEmpty(filterStr)) {
            for (Petinfo sortModel : list) {
                String name = sortModel.getName();
                if (name.indexOf(filterStr) != -1
                        || characterParser.getSelling(name).startsWith(
                                filterStr)) {
                    filterDateList.add(sortModel);
                }
            }
        }
        // 根据a-z进行排序
        Collections.sort(filterDateList);
        // The filtered list becomes both the adapter's data and shownList, so later clicks resolve
        // against it.
        mFenleiAdapter.updateListView(filterDateList);
        shownList = filterDateList;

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

        switch (v.getId()) {
            case R.id.btn_xiayibu: {
                // Opens the next screen whether or not a category has been chosen.
                Intent intent = new Intent(this, WodeChongwunichengActivity.class);
                startActivity(intent);

                break;
            }

            default:
                break;
        }
    }

}
