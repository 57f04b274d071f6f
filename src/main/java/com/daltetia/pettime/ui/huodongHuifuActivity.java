/*
 * Shows one record fetched by the id passed in the intent as "huodongid", with its detail as the
 * list header and its replies paged below, and lets the user post replies and delete or report the
 * record. onCreate wires the views and calls refreshTask, which fetches the detail (MAct), adds
 * the header and then calls downHuifu to load the first page of replies (SReplys). Pulling the
 * footer calls loadMoreTask for later pages, and the send button calls huifuTask, which appends
 * the created reply. replist backs the list adapter, and every load appends to it. huifuId holds
 * the reply being answered: tapping a row sets it and clearing the edit box resets it.
 */
package com.daltetia.pettime.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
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
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuquanhuifuitemAdapter;
import com.daltetia.pettime.jsonbean.MReport;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonbean.Repalydata;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Replaylz;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.huodongInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ReplayRep;
import com.daltetia.pettime.jsonmodel.ReplayResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.jsonmodel.huodongxqResult;
import com.daltetia.pettime.model.ModelHuifuhuodongTop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class huodongHuifuActivity extends AbActivity implements
		OnHeaderRefreshListener, OnFooterLoadListener {

	/**
	 * Pull container whose header pull only stops its spinner, while its footer pull fetches the
	 * next page of replies.
	 */
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	private ImageView btn_xiayibu;
	private EditText huifuedit;
	private Button btn_send;
	private ImageView btn_back;
	/**
	 * 1-based page number sent as "page"; loadMoreTask raises it before requesting and lowers it
	 * again when that page fails, so the next pull asks for the same page.
	 */
	private int currentPage = 1;
	// 数据集合
	private ArrayList<String> mPhotoList = new ArrayList<String>();

	/** 标题栏 */
	private AbTitleBar mAbTitleBar = null;
	private int total = 50;
	/**
	 * Sent as "limit" with every reply page request.
	 */
	private int pageSize = 10;
	private List<String> mlist1 = new ArrayList<String>();
	/**
	 * Holds the single detail record added by refreshTask; showPopwindow reads element 0 and the
	 * header model is built from it.
	 */
	private List<huodongInfo> list = new ArrayList<huodongInfo>();
	private List<huodongInfo> newlist = new ArrayList<huodongInfo>();
	private List<Repalyinfo> replyslist = new ArrayList<Repalyinfo>();
	/**
	 * Rows shown by the adapter; pages and newly posted replies are appended here, and list
	 * position p maps to replist.get(p - 1) because the header takes position 0.
	 */
	private List<Repalydata> replist = new ArrayList<Repalydata>();
	private List<Repalydata> replist1 = new ArrayList<Repalydata>();
	private AbHttpUtil httpUtil;
	public Context context;
	huodongInfo info;
	Ret ret;
	public String huodongid;
	/**
	 * Sent as targetId; an empty value means the reply is not addressed to another reply.
	 */
	public String huifuId = "";
	/**
	 * Nickname used to build the prefix that huifuTask strips again before sending.
	 */
	public String huifuzhe;
	private View mPopupView = null;
	Mlingyang peizhong;
	MReport report;
	ChongwuquanhuifuitemAdapter huifuitemadapter;
	ModelHuifuhuodongTop huifupengyouquantop;

	@SuppressLint({ "InflateParams", "ClickableViewAccessibility" })
	@SuppressWarnings("static-access")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.huodonghuifu);
		Intent intent = getIntent();
		// This id goes into every request the screen makes.
		huodongid = intent.getStringExtra("huodongid");
		context = huodongHuifuActivity.this;
		httpUtil = AbHttpUtil.getInstance(context);
		// 下拉刷新
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		btn_xiayibu = (ImageView) findViewById(R.id.btn_xiayibu);
		huifuedit = (EditText) findViewById(R.id.huifuedit);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				huodongHuifuActivity.this.finish();
			}
		});

		// The activity itself handles both pull directions through onHeaderRefresh and
		// onFooterLoad.
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources()
						.getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources()
						.getDrawable(R.drawable.progress_circular));

		mListView.setOnItemClickListener(new OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the header added by refreshTask, so it is skipped; for example,
				// tapping position 3 reads replist.get(2).
				if (position != 0) {
					Repalydata rep = replist.get(position - 1);
					final Replaylz lz = rep.lz;
					huifuId = lz.id;
					huifuzhe = lz.nickName;
					// Prefills the box with the reply prefix; huifuTask removes exactly this
					// prefix when a target is set.
					huifuedit.setText("回复" + huifuzhe + ":");
				}
			}
		});

		btn_send.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				huifuTask();
			}
		});

		btn_xiayibu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				showPopwindow();
			}
		});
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
				// Blanking the box drops the reply target, so the next send goes out with an empty
				// targetId; clearing the box after a successful send also triggers this.
				if (huifuedit.getText().toString().trim().equals("")) {
					huifuId = "";
				}
			}
		});
		// Starts the load chain: detail first, then header, then the first reply page.
		refreshTask();

	}

	/**
	 * Builds a bottom dialog with one action button and a cancel button, and returns before
	 * showing anything while the detail has not loaded. The action button text becomes the delete
	 * label only when the current user id equals the record's userId. On click, the same
	 * comparison against info chooses between deleting and reporting.
	 */
	public void showPopwindow() {
		mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);
		Button deleteButton = (Button) mPopupView
				.findViewById(R.id.choose_album);
		Button cancelButton = (Button) mPopupView
				.findViewById(R.id.choose_cancel);
		if (list.isEmpty()) {
			return;
		}
		huodongInfo result = list.get(0);
		if (SeriConstant.UserId.equals(result.userId)) {
			deleteButton.setText("删除");
		}
		deleteButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
				// info is the record that refreshTask also put into list, so this matches the
				// check that set the button text.
				if (SeriConstant.UserId.equals(info.userId)) {
					deleteChongwuquanTask();
				} else {
					jubaoTask();
				}
			}
		});
		cancelButton.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Both buttons remove the dialog before doing anything else.
				AbDialogUtil.removeDialog(context);
			}
		});
		AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// A header pull does not refetch; it only ends the refresh animation.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}

	/**
	 * Loads page 1 of the replies and appends it to replist. It then creates a new adapter over
	 * replist in a posted Runnable and ends the header refresh.
	 */
	public void downHuifu() {
		currentPage = 1;
		String urlString = "https://app.example/newPetTime/mobile?methodno=SReplys"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + huodongid + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A result code of 0 means success; any other code is ignored here.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ReplayResult replayResult = AbJsonUtil.fromJson(content,
							ReplayResult.class);
					replist1 = replayResult.getData();
					replist.addAll(replist1);
					// addAll copies the element references, so clearing the parsed list afterwards
					// leaves replist intact.
					replist1.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							huifuitemadapter = new ChongwuquanhuifuitemAdapter(
									context, replist,-1);
							mListView.setAdapter(huifuitemadapter);
							huifuitemadapter.notifyDataSetChanged();
							mAbPullToRefreshView.onHeaderRefreshFinish();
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
			}
		});
	}

	/**
	 * Requests the next page; for example, after page 1 a footer pull sends page=2&limit=10 and
	 * appends up to ten more rows.
	 */
	public void loadMoreTask() {
		currentPage++;
		String urlString = "https://app.example/newPetTime/mobile?methodno=SReplys"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + huodongid + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ReplayResult replayResult = AbJsonUtil.fromJson(content,
							ReplayResult.class);
					replist1 = replayResult.getData();
					replist.addAll(replist1);
					replist1.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// The adapter is null until downHuifu has finished; rows appended
							// before that still appear because that adapter is built over replist.
							if (huifuitemadapter != null) {
								huifuitemadapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
					// Rolls the page back so a later pull retries the same page instead of
					// skipping it.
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
				// Same rollback for transport failures, and the footer spinner is stopped in both
				// cases.
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});
	}

	/**
	 * Sends the trimmed box text as a reply. For example, with huifuzhe "Tom" and text "回复Tom:hi",
	 * it sends content "hi" with targetId set to the tapped reply's id.
	 */
	public void huifuTask() {
		String content = huifuedit.getText().toString().trim();
		// The prefix is only stripped when a target is set; without one the full text is sent.
		if (huifuId != null && !"".equals(huifuId)) {
			String prefix = "回复" + huifuzhe + ":";
			if (content.startsWith(prefix)) {
				content = content.substring(prefix.length());
			}
		}
		// 回复内容作为查询参数需要编码
		String encodedContent;
		try {
			// Encodes the text because it goes into the query string; UTF-8 is a charset every
			// Java platform supports, so the catch branch does not run in practice.
			encodedContent = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			encodedContent = content;
		}
		String urlString = "https://app.example/newPetTime/mobile?methodno=SAddCommentReply"
				+ "&deviceid=" + SeriConstant.UUID
				+ "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify + "&id=" + huodongid + "&content="
				+ encodedContent + "&targetId=" + huifuId;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ReplayRep replayRep = AbJsonUtil.fromJson(content,
							ReplayRep.class);
					Repalydata rep = replayRep.getData();
					// The server returns the created reply, which is appended at the end of the
					// shown rows.
					replist.add(rep);
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							huifuedit.setText("");
							if (huifuitemadapter != null) {
								huifuitemadapter.notifyDataSetChanged();
							}
							// getCount includes the header row, so count - 1 is the last reply,
							// the one just added.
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
				Toast.makeText(context, "回复失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Asks the server to delete the record identified by huodongid. The activity closes only when
	 * both the outer result code and the code inside the returned Ret are 0.
	 */
	public void deleteChongwuquanTask() {
		String urlString = "https://app.example/newPetTime/mobile?methodno=deletePetAdopt"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + huodongid;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// ret is a field shared with jubaoTask and is read here in the posted
							// Runnable after being set in the callback.
							int code = ret.getCode();
							if(code == 0){
								Toast.makeText(context, "删除成功", Toast.LENGTH_SHORT).show();
								huodongHuifuActivity.this.finish();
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
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Reports the record with type=1; on success it only shows a toast and the screen stays open.
	 */
	public void jubaoTask() {
		String urlString = "https://app.example/newPetTime/mobile?methodno=reportMessage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + huodongid + "&type=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content, RetResult.class);
					ret = retResult.getData();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// As with deletion, the toast needs the inner Ret code to be 0 as well
							// as the outer result code.
							int code = ret.getCode();
							if(code == 0){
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
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Resets paging, replaces list with a new empty list and fetches the detail record. Replies
	 * are requested only after this succeeds, so a failed detail request leaves the screen empty.
	 */
	public void refreshTask() {
		currentPage = 1;
		list = new ArrayList<huodongInfo>();
		String urlString = "https://app.example/newPetTime/mobile?methodno=MAct"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + huodongid;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					huodongxqResult detailResult = AbJsonUtil.fromJson(
							content, huodongxqResult.class);
					info = detailResult.data;
					// After this add, list holds exactly this one record, which showPopwindow and
					// the header model read.
					list.add(info);
					newlist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							huifupengyouquantop = new ModelHuifuhuodongTop(
									context, list);
							// The header is added before downHuifu calls setAdapter; older Android
							// versions reject addHeaderView after an adapter is set.
							mListView.addHeaderView(huifupengyouquantop);
							mAbPullToRefreshView.onHeaderRefreshFinish();
							// Reply loading is chained here so the header exists before any rows
							// are shown.
							downHuifu();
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
