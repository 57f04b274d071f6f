/*
 * Shows and edits a device's automatic feeding schedule, which is fetched from the server and kept
 * in the shared MyApplication.zdlist. onCreate starts the GET download and then binds the views
 * and click handlers. A successful response replaces zdlist with the parsed entries and rebinds
 * the list through a posted Runnable. Tapping a row or the add icon opens FrgPtZidongweiyangset,
 * which edits zdlist directly, and onResume rebinds the adapter so those edits appear. The confirm
 * button turns zdlist into JSON and POSTs it, and on success the screen shows a toast and closes.
 * The static isTishi flag, set by the editor screen, makes finish ask before leaving.
 */
package com.daltetia.pettime.frg;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.google.gson.Gson;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PtzidongweiyangAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.jsonbean.MFeedTime;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MFeedTimes;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

public class FrgPtZidongweiyang extends AbActivity implements View.OnClickListener {
	public ListView mMPageListView;
	public Button mButton_sure;
	public ImageView btn_back;
	private AbHttpUtil httpUtil;
	MFeedTime feedTime;
	String s2=null;
	// 有未保存的修改时，退出前弹出确认框
	public static boolean isTishi=false;
	PtzidongweiyangAdapter  zidongweiyangAdapter;
	public ImageView addshebei;
	public SharedPreferences sp;
	public SharedPreferences.Editor eds;
	/**
	 * Holds the entries parsed from the last successful download; MGetFeedAuto2 makes this list
	 * the shared zdlist.
	 */
	private List<MFeedTime> list = new ArrayList<MFeedTime>();
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 设置视图内容
		super.setAbContentView(R.layout.frg_pt_zidongweiyang);
		httpUtil = AbHttpUtil.getInstance(this);

		downTask();

		initView();
		setClick();

	};

	/**
	 * Requests the stored schedule with a GET whose query carries the session values from
	 * SeriConstant and the device id FrgPtYingyong.erweima. Only resultCode 0 counts as success;
	 * any other code leaves the list as it is and shows no message.
	 */
	public void downTask() {
		String urlString = "https://api.example/newPetTime/mobile?";
		urlString += "methodno=MGetFeedAuto2" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify+"&id="+FrgPtYingyong.erweima;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					// Parses the whole response body as MFeedTimes and keeps its data list. This
					// runs before the Runnable is posted, so MGetFeedAuto2 sees the new list.
					list = AbJsonUtil.fromJson(content,
							MFeedTimes.class).getData();
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MGetFeedAuto2();
						}
					});
				}
			}

			// 开始执行前
			public void onStart() {
			}

			// 完成后调用，失败，成功
			public void onFinish() {
			}

			// 失败，调用
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// When the request fails, the shared list is emptied and an adapter over the empty
				// list is set, so no earlier times stay on screen.
				if (MyApplication.zdlist != null) {
					MyApplication.zdlist.clear();
					mMPageListView.setAdapter(new PtzidongweiyangAdapter(
							FrgPtZidongweiyang.this, MyApplication.zdlist));
				}
				Toast.makeText(FrgPtZidongweiyang.this, "获取喂食时间失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Makes the downloaded list the shared zdlist. The old list is cleared first, and when list is
	 * null zdlist stays cleared rather than replaced. loaddata then binds it only if it has at
	 * least one entry.
	 */
	public void MGetFeedAuto2() {
		if (MyApplication.zdlist != null) {
			MyApplication.zdlist.clear();
		}
		if (list != null) {
			MyApplication.zdlist = list;
		}
		loaddata();
	}

	private void setClick() {
		btn_back.setOnClickListener(this);
		addshebei.setOnClickListener(this);
		mButton_sure.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Up to 10 entries are sent: a size of 10 passes, while 11 or more shows the
				// 10-entry limit toast and sends nothing.
				if (MyApplication.zdlist.size() < 11) {
					// Stores the list in the shared MFeedTimes holder and turns its data into a
					// JSON array in zidongjson, which MFeedAuto2Task sends as feedAutoTimes.
					MyApplication.mMFeedTimes_new.data = MyApplication.zdlist;
					Gson gson = new Gson();

					zidongjson = gson
							.toJson(MyApplication.mMFeedTimes_new.data);
					zidongjson.toString();
					MFeedAuto2Task();
				} else {
					Toast.makeText(FrgPtZidongweiyang.this,
							"设置的喂食时间不能超过10条", Toast.LENGTH_SHORT).show();
				}
			}
		});
	}
	public String zidongjson;
	/**
	 * POSTs the schedule as form parameters, so zidongjson must already have been set by the
	 * confirm handler. data1 and data2 are fixed values sent with every request. Both resultCode 0
	 * and a failure with status 900 lead to MFeedAuto, which reports success and closes the
	 * screen.
	 */
	public void MFeedAuto2Task() {
		String urlString = "https://api.example/newPetTime/mobile?";
		urlString += "methodno=MFeedAuto2";
		AbRequestParams params = new AbRequestParams();
		try {
			params.put("data1",
					URLEncoder.encode("如果包含中文的处理方式", "UTF-8"));
			params.put("data2", 100 + "");
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("id", FrgPtYingyong.erweima);
			params.put("feedAutoTimes", zidongjson);

		} catch (Exception e) {
			e.printStackTrace();
		}
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							MFeedAuto();

						}
					});
				}
			}

			// 开始执行前
			public void onStart() {
			}

			// 完成后调用，失败，成功
			public void onFinish() {
			}

			// 失败，调用
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// Status 900 is handled the same way as success; every other failure is silent and
				// the screen stays open.
				if(statusCode==900){
					MFeedAuto();
				}
			}
		});
	}
	@Override
	public void finish() {
		// While isTishi is true, leaving asks for confirmation. Choosing yes clears the flag and
		// calls finish again, which then takes the super.finish path. The negative button only
		// dismisses the dialog, and the screen stays open.
		if (isTishi) {
			AlertDialog exitDialog = new AlertDialog.Builder(this)
					.setTitle("修改首位保存,确认退出")
					.setPositiveButton("是",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {
									isTishi = false;
									FrgPtZidongweiyang.this.finish();
								}
							}).setNegativeButton("否", null).create();
			exitDialog.show();
		} else {
			super.finish();
		}

	}
	private void initView() {
		// isTishi is static and outlives the activity, so it is cleared on each creation; the
		// editor screen sets it again when it opens.
		isTishi = false;
		mMPageListView = (ListView) findViewById(R.id.mMPageListView);
		mButton_sure = (Button) findViewById(R.id.mButton_sure);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		addshebei = (ImageView) findViewById(R.id.addshebei);
		mMPageListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				Intent intent = new Intent(FrgPtZidongweiyang.this,
						FrgPtZidongweiyangset.class);
				// The row index tells the editor which zdlist entry to change. The add icon starts
				// the editor without it, so the editor gets -1 and appends a new entry.
				intent.putExtra("position", position);
				startActivity(intent);

			}

		});
	}

	public void loaddata() {
		if (null != MyApplication.zdlist && MyApplication.zdlist.size() > 0) {
			mMPageListView.setAdapter(new PtzidongweiyangAdapter(this,
					MyApplication.zdlist));
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.addshebei:
			Intent intent = new Intent(this, FrgPtZidongweiyangset.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}
	
	/**
	 * isTishi is cleared before finish so the exit dialog is skipped right after a successful
	 * save.
	 */
	public void MFeedAuto() {
		Toast.makeText(FrgPtZidongweiyang.this, "自动设置成功",
				Toast.LENGTH_SHORT).show();
		isTishi = false;
		finish();
	}

	/**
	 * Sets a fresh adapter over zdlist each time the screen comes back, so it picks up the edits
	 * or removals made in FrgPtZidongweiyangset.
	 */
	public void onResume() {
		super.onResume();
		mMPageListView.setAdapter(new PtzidongweiyangAdapter(
				FrgPtZidongweiyang.this, MyApplication.zdlist));

	}

}
