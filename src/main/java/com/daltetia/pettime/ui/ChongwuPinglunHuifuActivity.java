/*
 * An Android screen that shows one post, keyed by the "uid" intent extra, with its header details
 * and a paged list of replies, and lets the user add replies and delete or report the post. On
 * start, refreshTask fetches the post, adds a header view built from it, and then calls downHuifu
 * for page 1 of the replies, which sets the list adapter. Pulling up calls loadMoreTask, which
 * appends the next page to the same replist that the adapter reads. Sending calls huifuTask, which
 * posts a reply and appends the reply the server returns. The menu button leads to
 * deleteChongwuquanTask or jubaoTask.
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
import com.daltetia.pettime.jsonbean.PinglunInfo;
import com.daltetia.pettime.jsonbean.Repalydata;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Replaylz;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonbean.Wendainfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.PinglunResult;
import com.daltetia.pettime.jsonmodel.ReplayRep;
import com.daltetia.pettime.jsonmodel.ReplayResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.model.ModelHuiFupinglunTop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ChongwuPinglunHuifuActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

	private ImageView btn_back;
	private ImageView btn_xiayibu;
	private EditText huifuedit;
	private Button btn_send;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;

	/**
	 * Page of replies last requested; downHuifu resets it to 1, loadMoreTask moves it forward, and
	 * loadMoreTask rolls it back when a load fails.
	 */
	private int currentPage = 1;
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	ChongwuquanhuifuitemAdapter huifuitemadapter;
	private AbTitleBar mAbTitleBar = null;

	private int total = 50;
	/**
	 * Sent as the limit parameter in every paged request.
	 */
	private int pageSize = 10;
	private List<String> mlist1 = new ArrayList<String>();
	/**
	 * Post details from refreshTask; element 0 supplies the author whose id decides whether the
	 * menu button shows and whether it deletes or reports.
	 */
	private List<PinglunInfo> list = new ArrayList<PinglunInfo>();
	private List<PinglunInfo> newlist = new ArrayList<PinglunInfo>();
	private List<Repalyinfo> replyslist = new ArrayList<Repalyinfo>();
	/**
	 * Backing list of the reply adapter; downHuifu, loadMoreTask and huifuTask all append to it in
	 * place, so the adapter only needs notifyDataSetChanged.
	 */
	private List<Repalydata> replist = new ArrayList<Repalydata>();
	private List<Repalydata> newreplist = new ArrayList<Repalydata>();
	ModelHuiFupinglunTop huifupengyouquantop;
	public Context context;
	private AbHttpUtil httpUtil;
	/**
	 * Id of the comment being answered, sent as targetId; empty means the reply goes to the post
	 * itself.
	 */
	public String huifuId = "";
	/**
	 * Read from the "uid" extra and sent as the id parameter in every request this screen makes.
	 */
	private String wendaid;
	/**
	 * Nickname of the comment being answered, used to build and later strip the reply prefix in
	 * the edit box.
	 */
	public String huifuzhe;
	/**
	 * Shared by the delete and report callbacks, which set it before posting the Runnable that
	 * reads it.
	 */
	Ret ret;
	Wendainfo peizhong;
	MReport report;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwuquanhuifu);
		wendaid = getIntent().getStringExtra("uid");
		context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		btn_xiayibu = (ImageView) findViewById(R.id.btn_xiayibu);
		huifuedit = (EditText) findViewById(R.id.huifuedit);
		btn_send = (Button) findViewById(R.id.btn_send);
		btn_back = (ImageView) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				finish();
			}
		});

		// This activity receives both pull-down and pull-up events through onHeaderRefresh and
		// onFooterLoad.
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(
				this.getResources().getDrawable(R.drawable.progress_circular));
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// position 0 is the header view
				if (position != 0) {

					// The header view added in refreshTask takes list position 0, so row n maps to
					// replist index n-1; for example, tapping position 3 selects replist.get(2).
					Repalydata rep = replist.get(position - 1);
					Replaylz lz = (rep.lz);
					huifuId = lz.id;
					huifuzhe = lz.nickName;

					// Prefills the reply prefix for the chosen nickname; huifuTask removes this
					// exact prefix before sending.
					huifuedit.setText("回复" + huifuzhe + ":");

				}
			}
		});
		btn_send.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				huifuTask();
			}
		});
		btn_xiayibu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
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
				// Clearing the box drops the reply target, so the next send goes to the post
				// rather than to the last tapped comment.
				if (huifuedit.getText().toString().trim().equals("")) {
					huifuId = "";
				}
			}
		});
		// Starts the chain: the post header first, then the first page of replies once the header
		// is in place.
		refreshTask();

	}

	private View mPopupView = null;

	/**
	 * Builds a bottom dialog with one action button that deletes if the current user wrote the
	 * post and reports it otherwise. Does nothing until refreshTask has filled the list.
	 */
	public void showPopwindow() {
		if (list.isEmpty()) {
			return;
		}
		mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);
		// 删除或举报按钮
		Button deleteButton = (Button) mPopupView
				.findViewById(R.id.choose_album);
		// 取消按钮
		Button cancelButton = (Button) mPopupView
				.findViewById(R.id.choose_cancel);
		PinglunInfo result = list.get(0);
		SUser fbz = result.lz;
		// Only the button label is set here; the click handler below checks the author again to
		// choose the request.
		if (SeriConstant.UserId.equals(fbz.id)) {
			deleteButton.setText("删除");
		}

		deleteButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(context);
				PinglunInfo result = list.get(0);
				SUser fbz = result.lz;
				if (fbz.id.equals(SeriConstant.UserId)) {
					deleteChongwuquanTask();
				} else {
					jubaoTask();
				}

			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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
		// Pull-down only closes the header spinner; it starts no request.
		mAbPullToRefreshView.onHeaderRefreshFinish();

	}

	/**
	 * Resets paging, replaces the list with a new one, and fetches the post. If the request fails,
	 * a toast is shown and neither the header nor the replies load.
	 */
	public void refreshTask() {
		currentPage = 1;
		list = new ArrayList<PinglunInfo>();
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=getShopReplaysById&"
				+ "deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + wendaid + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				// A result code other than 0 is ignored, so the screen stays empty with no
				// message.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					PinglunResult pinglunResult = AbJsonUtil.fromJson(content,
							PinglunResult.class);

					newlist = pinglunResult.data;
					// Elements are copied into list before newlist is cleared, so the clear does
					// not remove them from list.
					list.addAll(newlist);

					newlist.clear();

					System.out.println("2222222222222222222");

					// Posting through a new Handler defers the UI work to the looper of the thread
					// running this callback.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// An empty data array leaves the screen without a header and without
							// replies, because downHuifu is only reached below.
							if (list.isEmpty()) {
								return;
							}
							PinglunInfo result = list.get(0);
							SUser fbz = result.lz;
							if (SeriConstant.UserId.equals(fbz.id)) {
								btn_xiayibu.setVisibility(View.VISIBLE);
							} else {
								btn_xiayibu.setVisibility(View.GONE);
							}
							huifupengyouquantop = new ModelHuiFupinglunTop(
									context, list);
							// The header is added before downHuifu sets the adapter, and the row
							// offset in the item click handler depends on this header.
							mListView.addHeaderView(huifupengyouquantop);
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

		});
	}

	/**
	 * Fetches page 1 of the replies and creates the adapter over replist. It is called once the
	 * header exists, and it is the only place the adapter is set.
	 */
	public void downHuifu() {
		currentPage = 1;

		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SReplys&"
				+ "deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + wendaid + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ReplayResult replayResult = AbJsonUtil.fromJson(content,
							ReplayResult.class);

					newreplist = replayResult.getData();
					replist.addAll(newreplist);
					newreplist.clear();

					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						@Override
						public void run() {

							// The -1 argument is passed to the adapter as it stands.
							huifuitemadapter = new ChongwuquanhuifuitemAdapter(
									context, replist, -1);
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

		});
	}

	/**
	 * Requests the next reply page. On success, the rows are appended to replist and the footer
	 * spinner is closed. On failure or a nonzero result code, currentPage is restored so the same
	 * page is requested again; for example, page 3 fails and the next pull asks for page 3.
	 */
	public void loadMoreTask() {
		currentPage++;

		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SReplys&"
				+ "deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + wendaid + "&page=" + currentPage + "&limit="
				+ pageSize;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ReplayResult replayResult = AbJsonUtil.fromJson(content,
							ReplayResult.class);

					newreplist = replayResult.getData();
					replist.addAll(newreplist);
					newreplist.clear();

					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// A page can arrive before downHuifu has created the adapter; the rows
							// are still kept in replist and appear when the adapter is set.
							if (huifuitemadapter != null) {
								huifuitemadapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}
					});
				} else {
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

		});
	}

	/**
	 * Sends the edit box text as a reply, to the comment in huifuId or to the post when that is
	 * empty. The reply the server returns is appended and the list scrolls to it. On failure or a
	 * nonzero result code, nothing happens and the text stays in the box.
	 */
	public void huifuTask() {
		String content;
		content = huifuedit.getText().toString().trim();
		// strip the "回复xxx:" prefix when replying to someone
		if (!(huifuId == null) && !"".equals(huifuId)) {
			// Example: after tapping a comment by "abc", the box holds the prefix plus "abc:hi";
			// only "hi" is sent. If the user has edited the prefix, the text is sent unchanged.
			String prefix = "回复" + huifuzhe + ":";
			if (content.startsWith(prefix)) {
				content = content.substring(prefix.length());
			}
		}
		// Content and targetId are URL-encoded because they come from user input and may contain
		// spaces, '&' or non-ASCII characters.
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SAddCommentReply&"
				+ "deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + wendaid + "&content=" + encodeParam(content)
				+ "&targetId=" + encodeParam(huifuId);
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					ReplayRep replayRep = AbJsonUtil.fromJson(content,
							ReplayRep.class);

					Repalydata rep = replayRep.getData();
					// Adds one row without re-fetching pages, so the reply count no longer lines
					// up with currentPage and pageSize.
					replist.add(rep);

					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						@Override
						public void run() {
							huifuedit.setText("");
							if (huifuitemadapter != null) {
								huifuitemadapter.notifyDataSetChanged();
							}
							// getCount includes the header view, so count - 1 is the last row,
							// which is the new reply.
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

		});
	}

	/**
	 * URL-encodes a query value as UTF-8. A null value becomes an empty string, so a null huifuId
	 * is sent as an empty targetId.
	 */
	private static String encodeParam(String value) {
		if (value == null) {
			return "";
		}
		try {
			return URLEncoder.encode(value, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 support is required on every Java platform, so this branch returns the raw
			// value only in theory.
			return value;
		}
	}

	// 删除宠物圈
	public void deleteChongwuquanTask() {
		// Deletes the post by wendaid. The activity closes only when both the outer result code
		// and the inner ret code are 0.
		String urlString = "https://app.server.example/newPetTime/mobile"
				+ "?methodno=deleteShopReplay&"
				+ "deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&id=" + wendaid;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(context, "删除失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);

					ret = retResult.getData();

					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// ret is read here, after the background callback has assigned it.
							int code = ret.getCode();
							if (code == 0) {
								Toast.makeText(context, "删除成功",
										Toast.LENGTH_SHORT).show();
								// Sets a static flag on another activity before closing this
								// screen.
								SlidingPlayViewActivity.isRefresh = true;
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

		});
	}

	public void jubaoTask() {

		// Reports the post with type 6 and shows a toast only when the inner ret code is 0. The
		// dialog has already been dismissed, so nothing else changes.
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=reportMessage&"
				+ "deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + wendaid + "&type=" + 6;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(context, "举报失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onSuccess(int statusCode, String content) {

				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);

					ret = retResult.getData();

					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {
						@Override
						public void run() {
							int code = ret.getCode();
							if (code == 0) {
								Toast.makeText(context, "举报成功",
										Toast.LENGTH_SHORT).show();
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
