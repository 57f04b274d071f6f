/*
 * Shows a paged, pull-to-refresh list of one of four kinds, picked by the static choosetype:
 * adoption, breeding and foster items parsed as Mlingyang, or question posts parsed as Wendainfo.
 * refreshTask fetches page 1 and replaces the list and adapter, and loadMoreTask fetches the next
 * page and appends it to the same list. Both build a GET URL from SeriConstant values and the page
 * number; every kind except questions also sends the district picked in the ExpandTabView. A
 * non-zero result code or a network failure goes to loadFailed, which stops the spinner, rolls
 * back the page for footer loads and shows a toast. Tapping an adoption, foster or question row
 * opens its detail screen, and coming back with ischoose set reloads the list.
 */
package com.daltetia.pettime.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.pullview.AbPullToRefreshView;
import com.daltetia.pettime.Expandtabview.ExpandTabView;
import com.daltetia.pettime.Expandtabview.ViewMiddle;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ChongwuWendaAdapter;
import com.daltetia.pettime.adapter.ChongwujiyangAdapter1;
import com.daltetia.pettime.adapter.ChongwulingyanglistAdapter;
import com.daltetia.pettime.adapter.ChongwupeizhongAdapter;
import com.daltetia.pettime.adapter.myadapter;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.jsonbean.Wendainfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MlingyangResult;
import com.daltetia.pettime.jsonmodel.WendaResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The activity is its own pull listener: a header pull calls refreshTask and a footer pull calls
 * loadMoreTask.
 */
public class FabuguanliActivity extends AbActivity implements AbPullToRefreshView.OnHeaderRefreshListener,
		AbPullToRefreshView.OnFooterLoadListener {
	myadapter aa;
	private ListView listview;
	/**
	 * Rows for kinds 0 to 2. refreshTask replaces this list with a new one, and loadMoreTask
	 * appends to the list object that refreshTask passed to the adapter.
	 */
	private List<Mlingyang> list = new ArrayList<Mlingyang>();
	/**
	 * Holds the parsed page only for a moment. Its contents are copied into list or appended to it
	 * before it is cleared, so clearing it does not empty the rows.
	 */
	private List<Mlingyang> newlist = new ArrayList<Mlingyang>();
	/**
	 * Rows for kind 3, handled like list but parsed as Wendainfo.
	 */
	private List<Wendainfo> wendalist = new ArrayList<Wendainfo>();
	private List<Wendainfo> newwendalist = new ArrayList<Wendainfo>();
	private ImageView btn_back;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ListView mListView = null;
	/**
	 * Page number sent in the URL. refreshTask sets it to 1, loadMoreTask raises it before each
	 * request, and loadFailed lowers it again when a footer load fails.
	 */
	private int currentPage = 1;
	private AbHttpUtil httpUtil;
	private Context context;
	/**
	 * The code also uses the value 3, which selects the question list that reads from and writes
	 * to wendalist. This field is static, so its value is shared by every instance and read when a
	 * URL, parser, adapter or detail screen is chosen.
	 */
	public static int choosetype = 0;// 0表示领养，1表示配种，2表示寄养,默认领养
	private ChongwulingyanglistAdapter myListViewAdapter = null;
	private ChongwujiyangAdapter1 jiyangAdapter = null;
	private ChongwupeizhongAdapter peizhongAdapter = null;
	private ChongwuWendaAdapter wendaAdapter = null;
	/**
	 * When true, onResume reloads the list once and then sets this back to false.
	 */
	public static boolean ischoose = false;
	private int total = 50;
	/**
	 * Sent as the limit parameter, so each page asks for up to 10 rows.
	 */
	private int pageSize = 10;
	private boolean isOpenPop = false;

	List<String> fenleiList = new ArrayList<String>();

	private TextView btn_shaixuan;
	/**
	 * Static. It holds the last tapped adoption or foster row, which is also sent to the detail
	 * screen as the "Mlingyang" extra.
	 */
	public static Mlingyang mlingyang;

	private ExpandTabView expandtab_view;
	private ViewMiddle viewMiddle;
	private PopupWindow window;
	private RelativeLayout fenlei;
	private int last_item = -1;
	private ArrayList<View> mViewArray = new ArrayList<View>();
	/**
	 * Location filter sent URL-encoded with kinds 0 to 2. It starts empty and is set to the showId
	 * picked in viewMiddle.
	 */
	private String district = "";
	private String category = "";
	private String sex = "";
	private String age = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabuguanli_list);
		this.context = this;
		httpUtil = AbHttpUtil.getInstance(context);
		// Views and the HTTP helper must be set up before refreshTask runs further down, because
		// the callbacks use mListView, mAbPullToRefreshView and httpUtil.
		this.mAbPullToRefreshView = (AbPullToRefreshView) this.findViewById(R.id.mPullRefreshView);
		this.mListView = (ListView) this.findViewById(R.id.mListView);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		btn_shaixuan = (TextView) findViewById(R.id.btn_shaixuan);
		expandtab_view = (ExpandTabView) findViewById(R.id.expandtab_view);
		viewMiddle = new ViewMiddle(this);
		initVaule();
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		mAbPullToRefreshView.getHeaderView().setHeaderProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));
		mAbPullToRefreshView.getFooterView().setFooterProgressBarDrawable(this.getResources().getDrawable(R.drawable.progress_circular));

		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// position indexes straight into list or wendalist, so the list shown must be the
				// one for the current choosetype. Kind 1 has no branch here, so tapping a breeding
				// row does nothing.
				if (choosetype == 0) {
					Intent intent = new Intent(FabuguanliActivity.this, ChongwulingyangxqActivity.class);
					// 获取行点击事件
					mlingyang = list.get(position);
					intent.putExtra("Mlingyang", mlingyang);
					startActivity(intent);
				} else if (choosetype == 2) {
					Intent intent = new Intent(FabuguanliActivity.this, ChongwujiyangxqActivity1.class);
					mlingyang = list.get(position);
					intent.putExtra("Mlingyang", mlingyang);
					startActivity(intent);
				} else if (choosetype == 3) {
					Intent intent = new Intent(FabuguanliActivity.this, ChongwuWendaHuifuActivity.class);
					Wendainfo info = wendalist.get(position);
					// A question row passes only its id, under the key "uid", and not the whole
					// object.
					String uid = info.id;
					intent.putExtra("uid", uid);
					startActivity(intent);
				}
			}

		});
		// The first load runs when the activity is created, using the choosetype and district set
		// at that moment.
		refreshTask();

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		btn_shaixuan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent intent = new Intent(FabuguanliActivity.this, FabuguanlishaixuanActivity.class);
				startActivity(intent);

			}
		});
		viewMiddle.setOnSelectListener(new ViewMiddle.OnSelectListener() {

			@Override
			public void getValue(String showText, String showId) {
				// Order matters: the tab title is updated and district is set before refreshTask,
				// so the new request already carries the chosen location.
				onRefresh(viewMiddle, showText);
				district = showId;
				refreshTask();
			}
		});
		
	}

	private void initVaule() {
		// viewMiddle is the only view in the tab bar, so getPositon can return only 0 or -1.
		mViewArray.add(viewMiddle);
		ArrayList<String> mTextArray = new ArrayList<String>();

		mTextArray.add(SeriConstant.city);

		expandtab_view.setValue(mTextArray, mViewArray);
		expandtab_view.setTitle(viewMiddle.getShowText(), 1);

	}

	/**
	 * Closes the open tab panel, then renames the tab that holds the view, but only when the text
	 * differs. If the view is not in mViewArray, getPositon gives -1 and the title is left alone.
	 */
	private void onRefresh(View view, String showText) {
		expandtab_view.onPressBack();
		int position = getPositon(view);
		if (position >= 0 && !expandtab_view.getTitle(position).equals(showText)) {
			expandtab_view.setTitle(showText, position);

		}

	}

	/**
	 * Linear scan that compares by identity (==), not equals. It returns the index of the view in
	 * mViewArray, or -1 when the view is absent.
	 */
	private int getPositon(View tView) {
		for (int i = 0; i < mViewArray.size(); i++) {
			if (mViewArray.get(i) == tView) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * footer is true for loadMoreTask failures. Lowering currentPage there makes the next pull-up
	 * ask for the same page again. For example, if page 3 fails, currentPage goes back to 2, and
	 * the next footer load raises it to 3 again.
	 */
	private void loadFailed(boolean footer) {
		if (footer) {
			currentPage--;
			mAbPullToRefreshView.onFooterLoadFinish();
		} else {
			mAbPullToRefreshView.onHeaderRefreshFinish();
		}
		Toast.makeText(context, "加载失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		loadMoreTask();

	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		refreshTask();

	}

	/**
	 * Resets to page 1 and sends one request for the current choosetype. On success, the list is
	 * replaced and a new adapter is set, so earlier pages are dropped. If choosetype is not 0 to
	 * 3, no request is sent.
	 */
	public void refreshTask() {
		currentPage = 1;
		if (choosetype == 0) {
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=listPetAdopt&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&location=" + Uri.encode(district) + "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, final String content) {
					System.out.println("111111111111111111111111111111111");
					// A result code of 0 counts as success. Any other code is handled like a
					// network failure through loadFailed(false).
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
						newlist = mlingyangResult.getData();
						// The copy is needed because newlist is cleared on the next line. Without
						// it, list would share that object and end up empty.
						list = new ArrayList<Mlingyang>(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						// new Handler() is bound to the Looper of the thread running this
						// callback, so the adapter swap and header finish run in a later message
						// on that thread.
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								// The -1 third argument is passed as it stands. This adapter, like
								// the question adapter, takes an extra int that the breeding and
								// foster adapters do not.
								myListViewAdapter = new ChongwulingyanglistAdapter(context, list, -1);
								mListView.setAdapter(myListViewAdapter);
								myListViewAdapter.notifyDataSetChanged();

								mAbPullToRefreshView.onHeaderRefreshFinish();
							}
						});
					} else {
						loadFailed(false);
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
					loadFailed(false);
				}
			});
		} else if (choosetype == 1) {
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=listPetBreed&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&location=" + Uri.encode(district) + "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
						newlist = mlingyangResult.getData();
						list = new ArrayList<Mlingyang>(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								peizhongAdapter = new ChongwupeizhongAdapter(context, list);
								mListView.setAdapter(peizhongAdapter);
								peizhongAdapter.notifyDataSetChanged();
								mAbPullToRefreshView.onHeaderRefreshFinish();
							}
						});
					} else {
						loadFailed(false);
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
					loadFailed(false);
				}
			});
		} else if (choosetype == 2) {
			// Same flow as the adoption branch with a different methodno; only the adapter class
			// changes.
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=listPetCare&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&location=" + Uri.encode(district) + "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
						newlist = mlingyangResult.getData();
						list = new ArrayList<Mlingyang>(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								jiyangAdapter = new ChongwujiyangAdapter1(context, list);
								mListView.setAdapter(jiyangAdapter);
								jiyangAdapter.notifyDataSetChanged();
								mAbPullToRefreshView.onHeaderRefreshFinish();
							}
						});
					} else {
						loadFailed(false);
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
					loadFailed(false);
				}
			});
		} else if (choosetype == 3) {
			currentPage = 1;
			// Unlike kinds 0 to 2, the question request sends no location, so the district filter
			// has no effect on it.
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=selectTopicPA&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						WendaResult wendaResult = AbJsonUtil.fromJson(content, WendaResult.class);
						newwendalist = wendaResult.data;
						wendalist = new ArrayList<Wendainfo>(newwendalist);
						newwendalist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								wendaAdapter = new ChongwuWendaAdapter(context, wendalist, -1);
								mListView.setAdapter(wendaAdapter);
								wendaAdapter.notifyDataSetChanged();
								mAbPullToRefreshView.onHeaderRefreshFinish();
							}
						});
					} else {
						loadFailed(false);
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
					loadFailed(false);
				}
			});
		}

	}

	/**
	 * The page is raised before the URL is built, so the request asks for the next page. The rows
	 * are appended to the existing list and the current adapter is notified instead of being
	 * replaced.
	 */
	public void loadMoreTask() {
		currentPage++;
		if (choosetype == 0) {
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=listPetAdopt&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&location=" + Uri.encode(district) + "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
						newlist = mlingyangResult.getData();
						// Appends to the same list object that refreshTask gave to the adapter, so
						// the rows already shown stay in place.
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								// Only the adoption branch creates its adapter here when none
								// exists. The other kinds only notify an adapter that refreshTask
								// already set.
								if (myListViewAdapter == null) {
									myListViewAdapter = new ChongwulingyanglistAdapter(context, list, -1);
									mListView.setAdapter(myListViewAdapter);
								}
								myListViewAdapter.notifyDataSetChanged();
								// The footer spinner is ended on success here and through
								// loadFailed(true) on failure, so every branch that sends a
								// request stops it.
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						});
					} else {
						loadFailed(true);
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
					loadFailed(true);
				}
			});
		} else if (choosetype == 1) {
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=listPetBreed&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&location=" + Uri.encode(district) + "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
						newlist = mlingyangResult.getData();
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								if (peizhongAdapter != null) {
									peizhongAdapter.notifyDataSetChanged();
								}
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						});
					} else {
						loadFailed(true);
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
					loadFailed(true);
				}
			});
		} else if (choosetype == 2) {
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=listPetCare&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&location=" + Uri.encode(district) + "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						MlingyangResult mlingyangResult = AbJsonUtil.fromJson(content, MlingyangResult.class);
						newlist = mlingyangResult.getData();
						list.addAll(newlist);
						newlist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								if (jiyangAdapter != null) {
									jiyangAdapter.notifyDataSetChanged();
								}
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						});
					} else {
						loadFailed(true);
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
					loadFailed(true);
				}
			});
		} else if (choosetype == 3) {
			String urlString = "https://app.server.example/newPetTime/mobile?methodno=selectTopicPA&deviceid="
					+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
					+ "&type=1&page=" + currentPage + "&limit=" + pageSize;
			httpUtil.get(urlString, new AbStringHttpResponseListener() {

				@Override
				public void onSuccess(int statusCode, String content) {
					System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode() == 0) {
						System.out.println("成功");
						WendaResult wendaResult = AbJsonUtil.fromJson(content, WendaResult.class);
						newwendalist = wendaResult.data;
						// Questions are appended to wendalist, which is the list the row click
						// reads ids from.
						wendalist.addAll(newwendalist);
						newwendalist.clear();
						System.out.println("2222222222222222222");
						new Handler().post(new Runnable() {
							@Override
							public void run() {
								if (wendaAdapter != null) {
									wendaAdapter.notifyDataSetChanged();
								}
								mAbPullToRefreshView.onFooterLoadFinish();
							}
						});
					} else {
						loadFailed(true);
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
					loadFailed(true);
				}
			});
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// The flag is cleared after the reload starts, so the reload happens once for each choice
		// and not on every resume.
		if (ischoose) {
			mListView.setAdapter(null); // the rows shown are of the kind left, not of the chosen one
			refreshTask();
			ischoose = false;
		}

	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
	}

}
