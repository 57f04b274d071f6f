/*
 * Shows one question post and its replies in a pull-to-refresh list, and lets the user post a
 * reply, delete their own post or report someone else's. Loading is chained: onCreate opens a
 * progress dialog and calls refreshTask, which fetches the post, adds it as the list header and
 * only then calls downHuifu. downHuifu fetches page one of the replies and installs the adapter,
 * and footer pulls then call loadMoreTask for later pages. replist is shared by the adapter, the
 * row-click handler, loadMoreTask and huifuTask, which appends the reply the server returns.
 * huifuId and huifuzhe are set by tapping a reply and cleared when the edit box empties, and they
 * decide whether a sent comment targets a reply or the post itself.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuquanhuifuitemAdapter;
import com.daltetia.pettime.jsonbean.MReport;
import com.daltetia.pettime.jsonbean.Repalydata;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Replaylz;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonbean.Wendainfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ReplayRep;
import com.daltetia.pettime.jsonmodel.ReplayResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.jsonmodel.WendaResult;
import com.daltetia.pettime.model.ModelHuiFuWendaTop;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

/**
 * 宠吧 问答 回复 activity
 */
public class ChongwuWendaHuifuActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener{

	/** 下拉刷新view */
	private AbPullToRefreshView mAbPullToRefreshView = null;
	/** 列表 */
	private ListView mListView = null;
	/** 当前页数 */
	private int currentPage = 1;
	/** 图片地址列表 */
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	/** 自定义标题 */
	private AbTitleBar mAbTitleBar = null;
	private int total = 50;
	/** 每页显示条数 */
	private int pageSize = 10;
	private List<String> mlist1 = new ArrayList<String>();
	/**
	 * Holds the fetched post; showPopwindow and the delete-or-report choice read element 0, and
	 * refreshTask replaces the whole list before each load.
	 */
	private List<Wendainfo> list = new ArrayList<Wendainfo>();
	/**
	 * Receives wendaResult.data; it is the same list object, so the clear() after copying into
	 * list empties the parsed result's data as well.
	 */
	private List<Wendainfo> newlist = new ArrayList<Wendainfo>();
	private List<Repalyinfo> replyslist = new ArrayList<Repalyinfo>();
	/**
	 * Rows of the reply list sit one position after their index here, because the header view
	 * takes row 0.
	 */
	private List<Repalydata> replist = new ArrayList<Repalydata>();
	private List<Repalydata> newreplist = new ArrayList<Repalydata>();
	private ImageView btn_back,btn_xiayibu;
	private Button btn_send;
	private EditText huifuedit;
	ModelHuiFuWendaTop huifupengyouquantop;
	ChongwuquanhuifuitemAdapter huifuitemadapter;
	MReport report;
	/**
	 * Nickname shown in the "回复name:" prefix; huifuTask rebuilds the same prefix to strip it
	 * before sending.
	 */
	public String huifuzhe;
	/**
	 * Sent as targetId; an empty value sends the comment to the post rather than to a reply.
	 */
	public String huifuId="";
	Wendainfo peizhong;
	/**
	 * Taken from the "uid" extra and sent as the id parameter of every request in this activity.
	 */
	private String wendaid;
	Ret ret;
	CustomProgressDialog dialog;
	/** 弹窗视图 */
	 private View mPopupView = null;
	 private AbHttpUtil httpUtil;
	 public Context context;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setAbContentView(R.layout.chongwuquanhuifu);
		wendaid =this.getIntent().getStringExtra("uid");
		context=this;
		//创建AbHttpUtil对象
		httpUtil  = AbHttpUtil.getInstance(context);

		mAbPullToRefreshView = (AbPullToRefreshView)findViewById(R.id.mPullRefreshView);
		mListView = (ListView)findViewById(R.id.mListView);
		btn_xiayibu=(ImageView)findViewById(R.id.btn_xiayibu);
		huifuedit=(EditText)findViewById(R.id.huifuedit);
		btn_send=(Button)findViewById(R.id.btn_send);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
	

		//设置下拉刷新和上拉加载监听
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);

		//设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));

		// Tapping a reply stores that reply's lz.id and lz.nickName as the target and prefills the
		// box with the prefix that huifuTask later removes.
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// 第0项是头部视图，其余项为回复
				if(position!=0){
				// For example, tapping row 3 selects replist index 2, since row 0 is the post
				// header.
				Repalydata rep =replist.get(position-1);
				Replaylz lz=rep.lz;
				huifuId=lz.id;
				huifuzhe=lz.nickName;
				huifuedit.setText("回复"+ huifuzhe+":");
				}

			}
			
		});
		
		btn_send.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {// 发送
				huifuTask();
			}
		});
		
		btn_xiayibu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {// 显示弹出框
				showPopwindow();
			}
		});
		
		// Only afterTextChanged does any work; the other two callbacks are required by the
		// interface.
		huifuedit.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Emptying the box drops the reply target, so the next send goes to the post;
				// deleting only part of the prefix keeps the target.
				if (huifuedit.getText().toString().trim().equals("")) {
					huifuId="";
				}
			}
		});
		// The dialog stays up until downHuifu's posted Runnable runs or either load request
		// reports a failure or a non-zero result code.
		dialog = new CustomProgressDialog(context, "加载中..",
				R.anim.frame);
		dialog.show();
		//刷新
		refreshTask();
	
	}
	
	/**
	 * 显示弹出窗口 
	 */
	public void showPopwindow(){
		// Nothing is shown until refreshTask has filled list, so the button does nothing while the
		// post is loading or after a failed load.
		if(list.isEmpty()){
			return;
		}
		//设置显示图片布局
		mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);
		Button deleteButton = (Button)mPopupView.findViewById(R.id.choose_album);
		Button cancelButton = (Button)mPopupView.findViewById(R.id.choose_cancel);
		Wendainfo result =	list.get(0);
		SUser fbz = result.lz;
		//如果是删除自己宠吧圈，显示删除，如果是别人的宠吧圈，显示 举报
		if(SeriConstant.UserId.equals(fbz.id)){
			deleteButton.setText("删除");
		}
		//删除点击事件
		deleteButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
				Wendainfo result =	list.get(0);
				SUser fbz = result.lz;
				// The author check is repeated at click time to choose between deleting and
				// reporting.
				if(fbz.id.equals(SeriConstant.UserId)){
				deleteChongwuquanTask();
				}else{
					  jubaoTask();
				}
			}
		});
		//取消点击事件
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
			}
		});
		AbDialogUtil.showDialog(mPopupView,Gravity.BOTTOM);
		
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// Before downHuifu has created the adapter there is nothing to page, so the footer spinner
		// is stopped without a request.
		if(huifuitemadapter==null){
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		loadMoreTask();
	}
	
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// A header pull only stops the spinner; no data is reloaded.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}

	/**
	 * Starts the load chain from page one, replacing list so the header is built only from this
	 * response.
	 */
	public void refreshTask(){
		currentPage = 1;
		list = new ArrayList<Wendainfo>();
		String urlString = "https://app.example/newPetTime/mobile?methodno=selectTopicPA&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+wendaid+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A result code of 0 means success; any other code is handled like a network
				// failure, with the dialog dismissed and a toast.
				if (result.getResultCode() == 0) {
					//成功
					System.out.println("成功");

					WendaResult wendaResult = AbJsonUtil.fromJson(content, WendaResult.class);
					newlist = wendaResult.data;
					list.addAll(newlist);
					newlist.clear();
					System.out.println("2222222222222222222");
					//显示头部
					Handler mainHandler = new Handler();
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							// The header view is built from the whole post list and added before
							// downHuifu calls setAdapter, the order older ListView versions
							// require for headers.
							huifupengyouquantop = new ModelHuiFuWendaTop(context,list);
							mListView.addHeaderView(huifupengyouquantop);
							//获取回复列表
							downHuifu();
						}
					});
				}else{
					dialog.dismiss();
					Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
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
				dialog.dismiss();
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	/**
	 * Loads page one of replies and resets currentPage so later footer pulls continue from page
	 * two.
	 */
	public void downHuifu() {
		currentPage = 1;
		String urlString = "https://app.example/newPetTime/mobile?methodno=SReplys&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+wendaid+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					//成功
					System.out.println("成功");

					ReplayResult replayResult = AbJsonUtil.fromJson(content, ReplayResult.class);
					newreplist = replayResult.getData();
					// Appends rather than replaces, so calling this a second time without clearing
					// replist would repeat the first page.
					replist.addAll(newreplist);
					newreplist.clear();
					System.out.println("2222222222222222222");
					Handler mainHandler = new Handler();
					mainHandler.post(new Runnable() {
						@Override
						public void run() {
							dialog.dismiss();
							// A new adapter is created over replist each time; the final argument
							// of -1 is passed as the shop-list activity passes it.
							huifuitemadapter = new ChongwuquanhuifuitemAdapter(
									context, replist,-1);
							mListView.setAdapter(huifuitemadapter);
							
							huifuitemadapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
						}
					});
				}else{
					dialog.dismiss();
					Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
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
				dialog.dismiss();
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	public void loadMoreTask() {
		// The page is advanced before the request, and both failure paths step it back so the next
		// pull retries the same page. For example, after page 1 a pull asks for page 2, and a
		// failure returns currentPage to 1.
		currentPage++;
		String urlString = "https://app.example/newPetTime/mobile?methodno=SReplys&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+wendaid+"&page="+currentPage+"&limit="+pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					//成功
					System.out.println("成功");

					ReplayResult replayResult = AbJsonUtil.fromJson(content, ReplayResult.class);
					newreplist = replayResult.getData();
					// New replies are added to the end of replist and the existing adapter is told
					// to refresh.
					replist.addAll(newreplist);
					newreplist.clear();
					System.out.println("2222222222222222222");
					Handler mainHandler = new Handler();
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							huifuitemadapter.notifyDataSetChanged();
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				}else{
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
			public void onFailure(int statusCode, String content,
					Throwable error) {
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});
		
	}
	
	/*
	 * 文字评论
	 */
	public void huifuTask() {
		// 请求参数
		
		final String content = huifuedit.getText().toString().trim();
		String repcontent="";
		// With no target the text is sent as typed; with a target, the prefix added by the row
		// click is cut off, so "回复Tom:hi" becomes "hi". If the user edited the prefix, the full
		// text is sent.
		if(huifuId==null||"".equals(huifuId)){
			repcontent=content;
		}else{
			String prefix="回复"+ huifuzhe+":";
			repcontent = content.startsWith(prefix) ? content.substring(prefix.length()) : content;
		}
		try {
			// The text is URL-encoded so that Chinese characters, spaces and '&' survive in the
			// query string; if encoding fails, the raw text is sent.
			repcontent = URLEncoder.encode(repcontent, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		String urlString = "https://app.example/newPetTime/mobile?methodno=SAddCommentReply&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+wendaid+"&content="+repcontent+"&targetId="+huifuId;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A non-zero result code on a send gives no message and leaves the box unchanged.
				if (result.getResultCode() == 0) {
					//成功
					System.out.println("成功");
					ReplayRep replayRep = AbJsonUtil.fromJson(content,ReplayRep.class);
					final Repalydata rep = replayRep.getData();
					// The server returns the new reply, which is appended so it shows at the end
					// without reloading.
					replist.add(rep);
					System.out.println("2222222222222222222");
					Handler mainHandler = new Handler();
					mainHandler.post(new Runnable() {

						@Override
						public void run() {
							huifuedit.setText("");
							// The adapter does not exist yet if the replies have not loaded.
							if(huifuitemadapter!=null){
								huifuitemadapter.notifyDataSetChanged();
							}
							// getCount includes the header row, so count minus one is the last
							// reply.
							mListView.setSelection(mListView.getCount() - 1);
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
				Toast.makeText(context, "发送失败", Toast.LENGTH_SHORT).show();
			}
			
		});
		
	}
	/**
	 * 删除宠吧圈的网络交互方法
	 */
	public void deleteChongwuquanTask(){
		// Deletes the post by its id; the activity closes only when both the outer result code and
		// the inner ret code are zero.
		String urlString = "https://app.example/newPetTime/mobile?methodno=deletePetAdopt&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+wendaid;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						//成功
						System.out.println("成功");
						RetResult retResult = AbJsonUtil.fromJson(content,RetResult.class);
						ret = retResult.getData();
						System.out.println("2222222222222222222");
						Handler mainHandler = new Handler();
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
				// ret holds the inner status; a non-zero value here shows nothing.
				int code = ret.getCode();
			if (code==0){
				Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
				finish();
			}
								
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
				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
			}
			
		});
		
	}
	
	/**
	 * 举报宠吧圈的网络交互方法
	 */
	public void jubaoTask(){
		// Reports the post by its id; success is confirmed only when both the outer and the inner
		// codes are zero, and the screen stays open.
		String urlString = "https://app.example/newPetTime/mobile?methodno=reportMessage&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+wendaid+"&type=6";
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						//成功
						System.out.println("成功");
						RetResult retResult = AbJsonUtil.fromJson(content,RetResult.class);
						ret = retResult.getData();
						System.out.println("2222222222222222222");
						Handler mainHandler = new Handler();
						mainHandler.post(new Runnable() {

							@Override
							public void run() {
				int code = ret.getCode();
			if (code==0){
				Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
			}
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
				Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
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
}
