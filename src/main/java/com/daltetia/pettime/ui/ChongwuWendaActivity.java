/*
 * Shows a paged question-and-answer list loaded over HTTP, with pull-down refresh and pull-up
 * loading of further pages. refreshTask asks for page 1 and, on success, replaces the shown list
 * and builds a new adapter on it. loadMoreTask asks for the next page and appends to that same
 * list. onResume shows a progress dialog before calling refreshTask, and the refresh callbacks
 * dismiss that dialog. Tapping a row opens the reply screen with that row's id, and the top-right
 * button opens the posting screen.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuWendaAdapter;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.jsonbean.Wendainfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.WendaResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 宠物问答列表: 下拉刷新上拉加载
 * 
 */
public class ChongwuWendaActivity extends AbActivity implements  AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{
  
	private Context context = null;
    private AbHttpUtil httpUtil;
    /**
     * Rows backing the adapter: refresh replaces this reference, load-more appends to it, and item
     * clicks index into it by position.
     */
    private List<Wendainfo> list = new ArrayList<Wendainfo>();
    /**
     * Holds the page just parsed from a response; it is emptied after its rows are copied out.
     */
    private List<Wendainfo> newlist = new ArrayList<Wendainfo>();
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private ListView mListView = null;
    private ImageView btn_back;
    private TextView btn_shaixuan;
    /**
     * One-based page sent as "page". Refresh resets it to 1, and load-more raises it before the
     * request. If the load fails or returns a nonzero code, load-more lowers it again. Example: at
     * page 2 a pull-up asks for page 3, and on failure it drops back to 2 so the next pull retries
     * page 3.
     */
    private int currentPage = 1;
    private ChongwuWendaAdapter myListViewAdapter = null;
    /**
     * Sent as "limit", the number of rows requested per page.
     */
    private int pageSize = 10;
    CustomProgressDialog dialog;
    public Wendainfo mlingyang;
    myadapter adapter;
    List<String> fenleiList = new ArrayList<String>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.chongwuwenda_list);
        context = this;
        httpUtil = AbHttpUtil.getInstance(context);
        mAbPullToRefreshView = (AbPullToRefreshView)findViewById(R.id.mPullRefreshView);
        mListView = (ListView)findViewById(R.id.mListView);
    
        btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_shaixuan = (TextView) findViewById(R.id.btn_shaixuan);
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});

        //设置监听器
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        //设置进度条的样式
        mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
        //listview点击事件
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view,int position, long id) {
                Intent intent = new Intent(ChongwuWendaActivity.this,ChongwuWendaHuifuActivity.class);
                // The position indexes list directly because the adapter is built on that same
                // list; the entry's id is passed on as the "uid" extra.
                mlingyang = list.get(position);
                String uid =mlingyang.id;
                intent.putExtra("uid", uid);
                startActivity(intent);
            }
        });
		btn_shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(ChongwuWendaActivity.this,
						FabuWendaActivity.class);
				startActivity(intent);

			}
		});
        
        
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
    	loadMoreTask();
    	
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    public void refreshTask(){
        // Reset before the URL is built so the request asks for the first page.
        currentPage = 1;
        // New rows are gathered apart from list, so after a failure or a nonzero code the rows
        // already shown stay in place.
        final List<Wendainfo> freshList = new ArrayList<Wendainfo>();
        String urlString = "https://app.server.example/newPetTime/mobile?methodno=selectTopicPA&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+
		        		"&verify="+SeriConstant.Verify+"&page="+currentPage+"&limit="+pageSize;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
				AbbaseResult absl = new AbbaseResult(content);
				// A result code of 0 means success. Any other code only dismisses the dialog and
				// ends the header spinner.
				if(absl.getResultCode()==0){
					System.out.println("成功");
					WendaResult wendaResult = AbJsonUtil.fromJson(content, WendaResult.class);
					newlist = wendaResult.data;
					// The rows are copied before newlist is cleared. newlist is the parsed data
					// list itself, so clearing it empties wendaResult.data, while freshList keeps
					// its copies.
					freshList.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
                    // The swap is deferred to a Runnable posted on a Handler tied to the current
                    // thread's looper.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            dialog.dismiss();
                            // Replacing the reference makes later item clicks and load-more
                            // appends use the fresh rows, and the new adapter is built on this
                            // same list.
                            list = freshList;
                            myListViewAdapter = new ChongwuWendaAdapter(context, list,-1);
                            mListView.setAdapter(myListViewAdapter);
                            myListViewAdapter.notifyDataSetChanged();
                            mAbPullToRefreshView.onHeaderRefreshFinish();
                        }
                    });
                   } else {
                    dialog.dismiss();
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                   }
				

			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				dialog.dismiss();
				mAbPullToRefreshView.onHeaderRefreshFinish();
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
    }

    public void loadMoreTask(){
        // Raised first so the URL asks for the page after the last one loaded.
        currentPage ++;
        String urlString = "https://app.server.example/newPetTime/mobile?methodno=selectTopicPA&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+
        		"&verify="+SeriConstant.Verify+"&page="+currentPage+"&limit="+pageSize;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
				AbbaseResult absl = new AbbaseResult(content);
				if(absl.getResultCode()==0){
					System.out.println("成功");
					WendaResult wendaResult = AbJsonUtil.fromJson(content, WendaResult.class);
					newlist = wendaResult.data;
					// Appending to list, the adapter's own backing list, means a notify is enough
					// to show the new rows.
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            // The adapter is null until a refresh has succeeded once, so a
                            // load-more reaching this point earlier skips the notify.
                            if (myListViewAdapter != null) {
                                myListViewAdapter.notifyDataSetChanged();
                            }
                            mAbPullToRefreshView.onFooterLoadFinish();
                        }
                    });
                  } else {
                    // This undoes the earlier increment so the same page is requested again on the
                    // next pull-up.
                    currentPage--;
                    mAbPullToRefreshView.onFooterLoadFinish();
                  }
				

			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure(int statusCode, String content, Throwable error) {
				// This also undoes the increment. Unlike a refresh failure, it shows no toast.
				currentPage --;
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});
    }

    //每次回到界面时重新加载列表
    @Override
    protected void onResume() { 
     super.onResume(); 
  //启动等待界面
     if (dialog != null) dialog.dismiss();
     // A new dialog is made on each resume after any earlier one is dismissed. The refresh
     // callbacks called from here close it.
     dialog = new CustomProgressDialog(context, "加载中..",R.anim.frame);
     dialog.show();
     refreshTask();
    	}
    
    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // This closes any dialog still showing, for example when the activity ends before the
        // refresh callbacks have run.
        if (dialog != null) dialog.dismiss();
        super.onDestroy();
    }
   


}
