/*
 * Shows the contact list under a pull-to-refresh view: five fixed header rows link to other
 * screens, and the rows below them are filled by downTask from a server request. downTask fetches
 * grouped contacts, flattens each group's users into one entry per user tagged with the group
 * description, and sets a new adapter on the list on success. Row clicks and the popup share the
 * uid field: a contact-row click sets it, and the profile and delete buttons of showPopwindow read
 * it. deleteTask sends uid to the server and, on success, calls downTask again; onResume also
 * calls downTask, so the list is fetched again whenever the fragment resumes.
 */
package com.daltetia.pettime.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.fragment.AbFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.titlebar.AbTitleBar;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.LianxirenListAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.LianxirenInfo;
import com.daltetia.pettime.jsonbean.LianxirenInfoList;
import com.daltetia.pettime.jsonbean.LianxirenList;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.LianxirenResult;
import com.daltetia.pettime.ui.SearchguanfangActivity;
import com.daltetia.pettime.ui.SearchhaoyouActivity;
import com.daltetia.pettime.ui.WodefensilistActivity;
import com.daltetia.pettime.frg.FrgPtWodeQunLiao;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.ui.WodequnzulistActivity;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.ArrayList;
import java.util.List;

public class FragmentLianxiren extends AbFragment {
	private Activity mActivity = null;
	private LayoutInflater mLayoutInflater = null;

	private AbPullToRefreshView mAbPullToRefreshView = null;
	private List<LianxirenList> userList = null;
	/**
	 * Flattened rows behind the list body; list position p (p >= 5) maps to index p - 5. downTask
	 * swaps in an empty list when a load starts and the fetched list when it succeeds.
	 */
	private List<LianxirenInfoList> infolist = new ArrayList<LianxirenInfoList>();
	private List<LianxirenInfoList> infolist1 = new ArrayList<LianxirenInfoList>();
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private LianxirenListAdapter mLianxirenListAdapter = null;
	private TextView dangqiancity;
	private View mPopupView = null;
	private AbHttpUtil httpUtil;
	/**
	 * Id of the contact row clicked last; the popup's profile button and deleteTask both read it,
	 * so it stays null until a contact row has been clicked.
	 */
	private String uid;
	MyApplication app;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Fragment的视图呈现处理
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		mLayoutInflater = inflater;
		return inflater.inflate(R.layout.fragmentlianxiren, null, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// mActivity was stored in onAttach, which runs before this method, so it is non-null here.
		app = (MyApplication) mActivity.getApplication();
		httpUtil = AbHttpUtil.getInstance(mActivity);
		mAbPullToRefreshView = (AbPullToRefreshView) view
				.findViewById(R.id.mPullRefreshView);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(
				(mActivity.getResources()
						.getDrawable(R.drawable.progress_circular)));
		// Only pull-down refresh is wired up; downTask requests the whole list in one call with no
		// page parameter.
		mAbPullToRefreshView.setLoadMoreEnable(false);
		mAbPullToRefreshView
				.setOnHeaderRefreshListener(new AbPullToRefreshView.OnHeaderRefreshListener() {
					@Override
					public void onHeaderRefresh(
							AbPullToRefreshView abPullToRefreshView) {
						downTask();
					}
				});

		View headerView1 = LayoutInflater.from(mActivity).inflate(
				R.layout.lianxiren_addhaoyou, null);
		View headerView2 = LayoutInflater.from(mActivity).inflate(
				R.layout.lianxiren_wodequnzu, null);
		View headerView3 = LayoutInflater.from(mActivity).inflate(
				R.layout.lianxiren_wodeguanzhu, null);
		View headerView4 = LayoutInflater.from(mActivity).inflate(
				R.layout.lianxiren_wodefensi, null);
		View headerView5 = LayoutInflater.from(mActivity).inflate(
				R.layout.lianxiren_guanfang, null);
		mListView = (ListView) mActivity.findViewById(R.id.listView);
		// The headers are added here, before downTask sets any adapter, so they always occupy
		// positions 0 to 4 ahead of the contact rows.
		mListView.addHeaderView(headerView1);
		mListView.addHeaderView(headerView2);
		mListView.addHeaderView(headerView3);
		mListView.addHeaderView(headerView4);
		mListView.addHeaderView(headerView5);

		mSearchEditText = (EditText) mActivity.findViewById(R.id.editText);

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Positions 0 to 4 are the five headers in the order they were added; for example
				// position 2 is the third header and opens FrgPtWodeQunLiao with mode 1.
				if (position == 0) {
					Intent intent = new Intent(mActivity,
							SearchhaoyouActivity.class);
					startActivity(intent);
				} else if (position == 1) {
					Intent intent = new Intent(mActivity,
							WodequnzulistActivity.class);
					startActivity(intent);
				} else if (position == 2) {
					Helper.startActivity(mActivity, FrgPtWodeQunLiao.class, NoTitleAct.class, "mode", 1);
				} else if (position == 3) {
					Intent intent = new Intent(mActivity,
							WodefensilistActivity.class);
					startActivity(intent);
				} else if (position == 4) {
					Intent intent = new Intent(mActivity,
							SearchguanfangActivity.class);
					startActivity(intent);
				} else if (position > 4 && infolist != null
						&& infolist.size() > 0) {
					// the first five rows are the fixed header views
					LianxirenInfo userinfo = infolist.get(position - 5).getInfo();
					// For example position 7 reads infolist index 2; the id is kept in uid so the
					// popup actions can use it later.
					uid = userinfo.getId();
					Intent intent = new Intent(mActivity,
							ZhurenziliaoActivity.class);
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
			}
		});

		mSearchEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Only clearing the box triggers a reload that restores the full list; typing a
				// non-empty keyword does nothing in this listener.
				String keyword = mSearchEditText.getText().toString().trim();
				if (keyword.length() <= 0) {
					downTask();
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});
	}

	/**
	 * Shows a bottom-aligned dialog whose profile and delete buttons act on the contact in uid;
	 * each of the three buttons dismisses the dialog first.
	 */
	public void showPopwindow() {
		mPopupView = LayoutInflater.from(mActivity).inflate(
				R.layout.choose_lianxiren, null);

		Button profileButton = (Button) mPopupView
				.findViewById(R.id.choose_album);
		Button deleteButton = (Button) mPopupView.findViewById(R.id.choose_cam);
		Button cancelButton = (Button) mPopupView
				.findViewById(R.id.choose_cancel);
		profileButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AbDialogUtil.removeDialog(mActivity);
				Intent intent = new Intent(mActivity, ZhurenziliaoActivity.class);
				intent.putExtra("uid", uid);
				startActivity(intent);
			}
		});
		deleteButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(mActivity);
				deleteTask();
			}
		});
		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				AbDialogUtil.removeDialog(mActivity);
			}
		});
		AbDialogUtil.showDialog(mPopupView, Gravity.BOTTOM);
	}

	@Override
	public void onAttach(Activity activity) {
		mActivity = activity;
		super.onAttach(activity);
	}

	public void setOnclick() {
	}

	public void downTask() {
		// Replacing infolist with an empty list right away makes contact-row clicks no-ops until
		// the new data arrives, because the click handler checks its size.
		infolist = new ArrayList<LianxirenInfoList>();
		// The device id, user id and verify value are read from SeriConstant each time the request
		// is built.
		String urlString = "https://app.petservice.example/newPetTime/mobile?methodno="+"SMyFriendsBySort&"+"deviceid="
		+ SeriConstant.UUID + "&" + "userid=" + SeriConstant.UserId+ "&"+"verify="+SeriConstant.Verify+"&"
		+ "type=1";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Result code 0 counts as success; any other code ends the refresh and shows a
				// toast, leaving the adapter currently on the list in place.
				if (result.getResultCode() == 0) {
					System.out.println("登录成功");
					LianxirenResult lianxirenresult = AbJsonUtil.fromJson(
							content, LianxirenResult.class);
					userList = lianxirenresult.getData();
					// Each group's users become one entry per user, with the group's description
					// copied in. For example, groups of 2 and 3 users give 5 entries, and the
					// first user of the second group lands at index 2, which is list position 7.
					final List<LianxirenInfoList> fetched = new ArrayList<LianxirenInfoList>();
					for (int i = 0; i < userList.size(); i++) {
						LianxirenList group = userList.get(i);
						for (int j = 0; j < group.getUserList().size(); j++) {
							LianxirenInfoList info = new LianxirenInfoList();
							info.setDesc(group.getDesc());
							info.setInfo(group.getUserList().get(j));
							fetched.add(info);
						}
					}
					System.out.println("2222222222222222222");
					// The fetched list is built first and infolist is only replaced inside this
					// posted Runnable, together with ending the refresh and setting the adapter.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							mAbPullToRefreshView.onHeaderRefreshFinish();
							infolist = fetched;
							infolist1.clear();
							// A new adapter is created for every successful load instead of
							// updating the old one.
							mLianxirenListAdapter = new LianxirenListAdapter(
									mActivity, infolist);
							mListView.setAdapter(mLianxirenListAdapter);
							mLianxirenListAdapter.notifyDataSetChanged();
						}
					});
				} else {
					mAbPullToRefreshView.onHeaderRefreshFinish();
					Toast.makeText(mActivity, "加载失败", Toast.LENGTH_SHORT).show();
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
				// A failed request also ends the header refresh so the progress indicator stops.
				mAbPullToRefreshView.onHeaderRefreshFinish();
				Toast.makeText(mActivity, "加载失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	public void deleteTask() {
		// Carries the same credentials as downTask, plus type=3 and the id taken from uid.
		String urlString = "https://app.petservice.example/newPetTime/mobile?methodno="+"SFriendRequest&"+"deviceid="
		+ SeriConstant.UUID + "&" + "userid=" + SeriConstant.UserId+ "&"+"verify="+SeriConstant.Verify+"&"
		+ "type=3&id=" + uid;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("添加成功");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							// After a successful request the whole list is fetched again; the row
							// is not removed locally.
							downTask();
						}
					});
				} else {
					Toast.makeText(mActivity, "删除失败", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(mActivity, "删除失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void onResume() {
		super.onResume();
		// Reloads every time the fragment resumes, including the first time it is shown.
		downTask();
	}
}
