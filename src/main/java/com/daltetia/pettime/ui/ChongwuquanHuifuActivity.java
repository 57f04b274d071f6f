/*
 * Shows one pet-circle post, picked by the circleId intent extra, with its paged list of replies,
 * and lets the user reply, delete the post or report it. Startup runs refreshTask. When it
 * succeeds, it adds the post as a list header and only then calls downHuifu to load reply page 1.
 * Footer pulls call loadMoreTask for later pages. list holds the post, replist holds the replies
 * shared with the adapter, and huifuId and huifuzhe hold the reply being answered. Every request
 * is a GET whose query string carries the SeriConstant UUID, UserId and Verify values.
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
import com.daltetia.pettime.frg.ChongwuquanListActivity;
import com.daltetia.pettime.jsonbean.MReport;
import com.daltetia.pettime.jsonbean.Repalydata;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Replaylz;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CircleList;
import com.daltetia.pettime.jsonmodel.CircleResult;
import com.daltetia.pettime.jsonmodel.ReplayRep;
import com.daltetia.pettime.jsonmodel.ReplayResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.model.ModelHuiFuPengYouQuanTop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ChongwuquanHuifuActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
	
	MReport report;
	public String circleId;
	public Context context;
	private ImageView btn_back;
	private Button btn_send;
	private ImageView btn_xiayibu;
	private EditText huifuedit;
	/**
	 * Nickname of the reply being answered; it builds the "回复name:" prefix that huifuTask strips
	 * from the text before sending.
	 */
	public String huifuzhe;
	/**
	 * Parsed result of the latest delete or report request; onSuccess writes it and the posted
	 * Runnable reads it.
	 */
	Ret ret;
	// 回复item适配器
	ChongwuquanhuifuitemAdapter huifuitemadapter ;

	// 朋友圈头部
    ModelHuiFuPengYouQuanTop huifupengyouquantop;
	/**
	 * UI显示区域
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/** 网络连接*/
	private AbHttpUtil httpUtil;
	/** 当前页号 */
	private int currentPage = 1;
	/** 图片规格列表*/
	private ArrayList<String> mPhotoList=new ArrayList<String>();

	/** 标题栏 */
	private AbTitleBar mAbTitleBar = null;
	/**
	 * pageSize is the limit sent with every reply page request.
	 */
	private int total=50,pageSize=10;
	private List<String> mlist1 = new ArrayList<String>();
	/**
	 * Post data from refreshTask; index 0 is the post that the popup checks for ownership.
	 */
	private List<CircleResult> list = new ArrayList<CircleResult>();
	private List<CircleResult> newlist = new ArrayList<CircleResult>();
	private List<Repalyinfo> replyslist = new ArrayList<Repalyinfo>();
	/**
	 * Replies in display order; the adapter built in downHuifu wraps this same list, so appending
	 * to it and then calling notifyDataSetChanged updates the screen.
	 */
	private List<Repalydata> replist = new ArrayList<Repalydata>();
	private List<Repalydata> newreplist = new ArrayList<Repalydata>();
	/**
	 * Id of the reply being answered, sent as targetId; an empty string means the reply goes to
	 * the post itself.
	 */
	public String huifuId = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwuquanhuifu);
		circleId = getIntent().getStringExtra("circleId");
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		btn_xiayibu = (ImageView) findViewById(R.id.btn_xiayibu);
		huifuedit = (EditText) findViewById(R.id.huifuedit);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		
		//设置监听器
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		//设置进度条的样式
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		
		//列表事件
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the post header added in refreshTask, so replies start at position
				// 1; tapping position 3, for example, picks replist.get(2).
				if (position==0) {
					return;
				}
				Repalydata rep = replist.get(position - 1);
				Replaylz lz = rep.lz;
				// Choosing a reply records its lz author as the target and pre-fills the box with
				// the 回复name: prefix.
				huifuId = lz.id;
				huifuzhe = lz.nickName;
				huifuedit.setText("回复" + huifuzhe +":");
			}
			
		});
		
		btn_send.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				huifuTask();

			}
		});
		
		btn_xiayibu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				showPopwindow();
			}
		});
		
		huifuedit.addTextChangedListener(new TextWatcher(){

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
				// Once the box is empty, after a successful send or a manual clear, huifuId is
				// reset so the next reply targets the post rather than the last chosen reply.
				if (huifuedit.getText().toString().trim().equals("")) {
					huifuId = "";
				}
			}
			
		});
		// Loads the post first; the reply list is requested from inside its success path.
		refreshTask();

	}

	private View mPopupView = null;
	public void showPopwindow() {

		// There is nothing to delete or report until refreshTask has loaded the post.
		if (list.isEmpty()) {
			return;
		}
		mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);

		Button deleteButton = (Button) mPopupView
				.findViewById(R.id.choose_album);
		Button cancelButton = (Button) mPopupView
				.findViewById(R.id.choose_cancel);

		CircleResult result = list.get(0);
		// Only the post's author sees the button relabelled 删除; others keep the layout's text. The
		// click handler checks the same condition again to choose between delete and report.
		if (SeriConstant.UserId.equals(result.userId)) {
			deleteButton.setText("删除");
		}
		// 删除/举报按钮监听器
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Closes the popup before starting the request.
				AbDialogUtil.removeDialog(context);
				CircleResult result = list.get(0);
				if (SeriConstant.UserId.equals(result.userId)) {
					deleteChongwuquanTask();
				}
				else {
					jubaoTask();
				}
			}
		});

		// 取消按钮监听器
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
			}
		});

		// 显示窗口
		AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);

	}
	//加载更多
		@Override
		public void onFooterLoad(AbPullToRefreshView view) {
			loadMoreTask();
		}
		//刷新
		@Override
		public void onHeaderRefresh(AbPullToRefreshView view) {
			// A header pull only ends the refresh animation; it does not reload the post or its
			// replies.
			mAbPullToRefreshView.onHeaderRefreshFinish();

		}

		/**
		 * 刷新
		 */
		public void refreshTask() {

			// circleId with type=1 selects the single post. On success the parsed data is appended
			// to list, which is not cleared first.
			String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SFriendCircles&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&circleId="+circleId+"&type=1";
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {

				}
				@Override
				public void onFinish() {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						CircleList circleList = AbJsonUtil
								.fromJson(content, CircleList.class);
						newlist = circleList.getData();
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							// 主线程
							@Override
							public void run() {
								// The header is added before downHuifu installs the adapter, so
								// the replies sit below it starting at position 1.
								huifupengyouquantop = new ModelHuiFuPengYouQuanTop(context,list);
        						mListView.addHeaderView(huifupengyouquantop);
								
        						downHuifu();
								mAbPullToRefreshView
										.onHeaderRefreshFinish();
							}
						});
					}
				}
			});
		}

		
		/**
		 * 加载回复列表
		 */
		public void downHuifu() {

			// Always restarts at page 1, so the first loadMoreTask asks for page 2.
			currentPage = 1;
			String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SReplys&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+circleId+"&page="+currentPage+"&limit="+pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {

				}
				@Override
				public void onFinish() {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						ReplayResult replayResult = AbJsonUtil
								.fromJson(content, ReplayResult.class);
						newreplist = replayResult.getData();
						replist.addAll(newreplist);
						newreplist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							// 主线程
							@Override
							public void run() {
								// Builds a new adapter over the shared replist and installs it,
								// replacing any earlier adapter.
								huifuitemadapter = new ChongwuquanhuifuitemAdapter(
										context, replist, -1);
								mListView.setAdapter(huifuitemadapter);
								huifuitemadapter.notifyDataSetChanged();
								mAbPullToRefreshView.onHeaderRefreshFinish();
							}
						});
					}
				}
			});
		}
		/**
		 * 加载更多回复
		 */
		public void loadMoreTask() {

			// The page advances before the request; with pageSize 10, the first load after page 1
			// sends page=2&limit=10.
			currentPage ++ ;
			String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SReplys&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+circleId+"&page="+currentPage+"&limit="+pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					// On failure the page rolls back, so the next footer pull retries it; for
					// example 2 drops to 1, and the retry asks for 2 again.
					currentPage--;
					mAbPullToRefreshView.onFooterLoadFinish();

				}
				@Override
				public void onFinish() {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						ReplayResult replayResult = AbJsonUtil
								.fromJson(content, ReplayResult.class);
						newreplist = replayResult.getData();
						replist.addAll(newreplist);
						newreplist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							// 主线程
							@Override
							public void run() {
								// The replies are already in replist. If downHuifu has not built
								// the adapter yet, they appear once it does, because that adapter
								// wraps the same list.
								if (huifuitemadapter != null)
								{
									huifuitemadapter.notifyDataSetChanged();
								}
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						});
					}
				}
			});
		}
		
		/**
		 * 回复
		 */
		public void huifuTask() {

			String content = huifuedit.getText().toString().trim();
			// When answering a specific reply, the pre-filled prefix is stripped; with huifuzhe
			// "Tom", the text "回复Tom:hi" is sent as "hi". Text without that prefix is sent as
			// typed.
			if (huifuId != null && !"".equals(huifuId)) {
				String prefix = "回复" + huifuzhe +":";
				if (content.startsWith(prefix)) {
					content = content.substring(prefix.length());
				}
			}
			// 回复内容作为URL参数需编码
			String encodedContent = content;
			// Encoding keeps spaces, & and non-ASCII text from breaking the query string; if UTF-8
			// were unsupported, the raw text would be sent.
			try {
				encodedContent = URLEncoder.encode(content, "UTF-8");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=SAddCommentReply&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+circleId+"&content="+encodedContent+"&targetId="+huifuId;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {

				}
				@Override
				public void onFinish() {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						ReplayRep replayRep = AbJsonUtil
								.fromJson(content, ReplayRep.class);
						Repalydata rep = replayRep.getData();
						// The reply returned by the server is appended locally instead of
						// reloading the page.
						replist.add(rep);
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							// 主线程
							@Override
							public void run() {
								// Clearing the box also fires afterTextChanged, which resets
								// huifuId for the next reply.
								huifuedit.setText("");
								if (huifuitemadapter != null) {
									huifuitemadapter.notifyDataSetChanged();
								}
								// Scrolls to the last row, where the new reply was appended.
								mListView.setSelection(mListView.getCount() - 1);
							}
						});
					}
				}
			});
		}
		
		/**
		 * 删除
		 */
		public void deleteChongwuquanTask() {

			// Sends the post's circleId as the id to delete; failure only shows a toast.
			String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=deletePetAdopt&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+circleId;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFinish() {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						RetResult retResult = AbJsonUtil
								.fromJson(content, RetResult.class);
						ret = retResult.getData();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							// 主线程
							@Override
							public void run() {
								// Deletion counts only when both the response result code and the
								// inner ret code are 0; the screen then closes and
								// ChongwuquanListActivity.isFresh is set to 1.
								int code = ret.getCode();
								if (code == 0) {
									Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
									finish();
									ChongwuquanListActivity.isFresh = 1;
								}
							}
						});
					}
				}
			});
		}
		
		/**
		 * 举报
		 */
		public void jubaoTask() {

			// Reports the post with type=1; success only shows a toast, and the screen stays open.
			String urlString = "https://app.pettime.example/newPetTime/mobile?methodno=reportMessage&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&id="+circleId+"&type=1";
			httpUtil.get(urlString, new AbStringHttpResponseListener() {
				@Override
				public void onStart() {
				}
				@Override
				public void onFailure(int statusCode, String content,
						Throwable error) {
					Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
				}
				@Override
				public void onFinish() {
				}
				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						RetResult retResult = AbJsonUtil
								.fromJson(content, RetResult.class);
						ret = retResult.getData();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							// 主线程
							@Override
							public void run() {
								int code = ret.getCode();
								if (code == 0) {
									Toast.makeText(context, "举报成功", Toast.LENGTH_SHORT).show();
								}
							}
						});
					}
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
