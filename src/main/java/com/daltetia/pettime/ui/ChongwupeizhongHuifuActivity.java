/*
 * Shows one posting from the launching intent as a list header, with a paged list of its replies
 * below. It also lets the user post a reply, aim a reply at an existing one, or delete or report
 * the posting. onCreate wires the views, builds the header from a one-element list holding the
 * posting, and calls downHuifu for page one. Footer pulls call loadMoreTask for later pages, and
 * both append into the shared replist that the adapter reads. Tapping a reply row stores its lz id
 * and nickname in huifuId and huifuzhe, which huifuTask sends as targetId and strips from the
 * text. Every request carries the same device, user and verify fields from SeriConstant and checks
 * the result code before parsing.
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
import com.daltetia.pettime.jsonbean.Fabuzhe;
import com.daltetia.pettime.jsonbean.MReport;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonbean.Repalydata;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Replaylz;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ReplayRep;
import com.daltetia.pettime.jsonmodel.ReplayResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.model.ModelHuiFupeizhongTop;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class ChongwupeizhongHuifuActivity extends AbActivity implements
		AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {

	private ImageView btn_back;
	private AbHttpUtil httpUtil;
	private Button btn_send;
	private EditText huifuedit;
	public Context context;
	private ImageView btn_xiayibu;
	ModelHuiFupeizhongTop huifupengyouquantop;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/**
	 * Page number of the last reply page requested. downHuifu resets it to 1, and loadMoreTask
	 * raises it before the request and lowers it again on failure or a non-zero result code, so a
	 * retried footer pull asks for the same page.
	 */
	private int currentPage = 1;
	private ArrayList<String> mPhotoList = new ArrayList<String>();
	private AbTitleBar mAbTitleBar = null;
	private int total = 50;
	/**
	 * Sent as the limit parameter on every reply page request.
	 */
	private int pageSize = 10;
	private List<String> mlist1 = new ArrayList<String>();
	/**
	 * Holds only the posting from the intent, at index 0; the header view and showPopwindow both
	 * read that element.
	 */
	private List<Mlingyang> list = new ArrayList<Mlingyang>();
	private List<Mlingyang> newlist = new ArrayList<Mlingyang>();
	private List<Repalyinfo> replyslist = new ArrayList<Repalyinfo>();
	/**
	 * Replies in display order, shared with the adapter built in downHuifu. loadMoreTask and
	 * huifuTask append to it in place, so notifyDataSetChanged is enough to refresh the rows.
	 */
	private List<Repalydata> replist = new ArrayList<Repalydata>();
	/**
	 * Holds each parsed page only long enough to copy it into replist, then is cleared.
	 */
	private List<Repalydata> newreplist = new ArrayList<Repalydata>();
	ChongwuquanhuifuitemAdapter huifuitemadapter;
	Mlingyang peizhong;
	MReport report;
	/**
	 * Body of the last delete or report response, set in the callback and read by the Runnable it
	 * posts.
	 */
	Ret ret;
	/**
	 * Nickname of the reply being answered; used to build the text prefix and later to strip it.
	 */
	public String huifuzhe;
	/**
	 * Id of the reply being answered, sent as targetId; an empty value means the reply goes to the
	 * posting itself.
	 */
	public String huifuId = "";

	@SuppressWarnings("deprecation")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwuquanhuifu);
		// Every request URL reads peizhong.id, so this extra must be present under the key
		// peizhong.
		peizhong = (Mlingyang) getIntent().getSerializableExtra("peizhong");
		list.add(peizhong);
		context = this;
		httpUtil = AbHttpUtil.getInstance(this);
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.mPullRefreshView);
		mListView = (ListView) findViewById(R.id.mListView);
		btn_xiayibu = (ImageView) this.findViewById(R.id.btn_xiayibu);
		huifuedit = (EditText) findViewById(R.id.huifuedit);
		btn_send = (Button) this.findViewById(R.id.btn_send);
		btn_back = (ImageView) this.findViewById(R.id.btn_back);
		btn_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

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
					// Subtract one because the header view takes position 0, so list position 1 is
					// replist index 0.
					Repalydata rep = replist.get(position - 1);
					Replaylz lz=rep.lz;
					huifuId = lz.id;
					huifuzhe=lz.nickName;
					
					// The prefilled prefix is what huifuTask looks for and removes before sending.
					huifuedit.setText("回复"+huifuzhe+":");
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
				// A blank box drops the reply target, so the next send goes to the posting rather
				// than to the reply tapped earlier.
				if (huifuedit.getText().toString().trim()
						.equals("")) {
					huifuId = "";
				}
			}
		});

		// The header is added here, before downHuifu later sets the adapter.
		huifupengyouquantop = new ModelHuiFupeizhongTop(context, list);
		mListView.addHeaderView(huifupengyouquantop);
		downHuifu();
	}

	/**
	 * Builds a bottom dialog from delete_chongwuquan. Its first button deletes when
	 * SeriConstant.UserId equals the poster's fbz.id and reports otherwise. The label is changed
	 * only for the owner, so other users see the layout's own text.
	 */
	public void showPopwindow() {
        mPopupView = mInflater.inflate(R.layout.delete_chongwuquan, null);
        Button deleteButton = (Button) mPopupView
                .findViewById(R.id.choose_album);
        Button cancelButton = (Button) mPopupView
                .findViewById(R.id.choose_cancel);
        Mlingyang result = list.get(0);
        Fabuzhe fbz = result.fbz;
        if (SeriConstant.UserId.equals(fbz.id))
                deleteButton.setText("删除");
        deleteButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AbDialogUtil.removeDialog(context);
                    Mlingyang result = list.get(0);
                    Fabuzhe fbz = result.fbz;
                // The owner check is redone at click time to choose between delete and report.
                if (fbz.id.equals(SeriConstant.UserId))
                        deleteChongwuquanTask();
                else
                        jubaoTask();
                }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    AbDialogUtil.removeDialog(context);
                }
        });
        AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);
	}

	private View mPopupView = null;
	
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {

		loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {

		// A header pull only stops the spinner; it does not reload the replies.
		mAbPullToRefreshView.onHeaderRefreshFinish();
	}

	/**
	 * Requests page one of replies. On result code 0 it appends them to replist, creates a new
	 * adapter over that list with -1 as the third argument, and ends any header refresh. A failure
	 * or non-zero code leaves the list as it was.
	 */
	public void downHuifu() {
		currentPage = 1;
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=SReplys"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + peizhong.id + "&page=" + currentPage + "&limit="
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
					newreplist = replayResult.getData();
					replist.addAll(newreplist);
					newreplist.clear();
					System.out.println("2222222222222222222");
					// View updates run in a Runnable posted to a Handler bound to the looper of
					// the thread running this callback.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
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

			@Override
			public void onFailure(int statusCode, String content, Throwable error) {

			}
		});

	}

	public void loadMoreTask() {
		// The page number is raised before the request, so with pageSize 10 the first footer pull
		// asks for page=2&limit=10.
		currentPage++;
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=SReplys"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + peizhong.id + "&page=" + currentPage + "&limit="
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
					newreplist = replayResult.getData();
					replist.addAll(newreplist);
					newreplist.clear();
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// The adapter is null until downHuifu has succeeded, and this guard
							// skips the refresh in that case.
							if (huifuitemadapter != null) {
								huifuitemadapter.notifyDataSetChanged();
							}
							mAbPullToRefreshView.onFooterLoadFinish();
						}

					});

				} else {
					// Undo the increment so the next footer pull retries this page; a rejected
					// request for page 3 leaves currentPage at 2.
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
				currentPage--;
				mAbPullToRefreshView.onFooterLoadFinish();
			}
		});

	}

	/**
	 * Sends the trimmed edit text as a reply to the posting, with huifuId as targetId. On result
	 * code 0 it appends the returned reply to replist, empties the box and scrolls to the last
	 * row.
	 */
	public void huifuTask() {
		String content = huifuedit.getText().toString().trim();
		// strip the "回复<name>:" prefix when replying to someone
		if (huifuId!=null&&!"".equals(huifuId)) {
			String prefix="回复"+huifuzhe+":";
			// Suppose the user tapped a reply whose nickname is N and the box holds 回复N:hello;
			// only hello is sent. If the prefix was edited away, the text is sent unchanged.
			if (content.startsWith(prefix)) {
				content=content.substring(prefix.length());
			}
		}
		String encodedContent = content;
		try {
			// The text goes straight into the query string, so without encoding any spaces, & or =
			// in the reply would break the URL or add parameters.
			encodedContent = URLEncoder.encode(content, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			// UTF-8 is always supported
		}
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=SAddCommentReply"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + peizhong.id + "&content=" + encodedContent + "&targetId="
				+ huifuId;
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
					replist.add(rep);
					System.out.println("2222222222222222222");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							// Emptying the box also fires afterTextChanged, which resets huifuId
							// to empty for the next reply.
							huifuedit.setText("");
							if (huifuitemadapter != null) {
								huifuitemadapter.notifyDataSetChanged();
							}
							// getCount includes the header row, so count - 1 is the row of the
							// reply just added.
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
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(context,"回复失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Sends deletePetAdopt for peizhong.id. The activity closes only when both the outer result
	 * code and the code inside the returned data are 0.
	 */
	public void deleteChongwuquanTask() {

		String urlString = "https://app.service.example/newPetTime/mobile?methodno=deletePetAdopt"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + peizhong.id;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@SuppressWarnings("deprecation")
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
								Toast.makeText(context,"删除成功", Toast.LENGTH_SHORT).show();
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
			public void onFailure(int statusCode, String content, Throwable error) {
				Toast.makeText(context,"删除失败", Toast.LENGTH_SHORT).show();
			}
		});

	}

	/**
	 * Reports the posting with type=2. A success toast appears only when both the outer result
	 * code and the inner code are 0; a non-zero code shows nothing.
	 */
	public void jubaoTask() {

		String urlString = "https://app.service.example/newPetTime/mobile?methodno=reportMessage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid="
				+ SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + peizhong.id + "&type=2";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			@SuppressWarnings("deprecation")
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
								Toast.makeText(context,"举报成功", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(context,"举报失败", Toast.LENGTH_SHORT).show();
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
