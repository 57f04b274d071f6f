package com.daltetia.pettime.frg;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.ChosehaoyouResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Share a feeder: pick one of my friends, then FrgPtsetDevicefenxiang sets the rights (it closes
 * this screen through instance when the share is done).
 */
public class FenxiangLianxiren extends AbActivity {
	public static FenxiangLianxiren instance = null;
	private Context context;
	private ImageView btn_back;
	private ListView mListView;
	private List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	private AbHttpUtil httpUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fenxianglianxiren);
		instance = this;
		context = this;
		httpUtil = AbHttpUtil.getInstance(this);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mListView = (ListView) findViewById(R.id.listView);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(context, FrgPtsetDevicefenxiang.class);
				intent.putExtra("uId", list.get(position).getId());
				startActivity(intent);
			}
		});
		downTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	public void downTask() {
		String urlString = "http://app.petserver.example/newPetTime/mobile?methodno=SMyFriendsForPage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify + "&type=1&page=1&limit=100";
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					final ChosehaoyouResult friends = AbJsonUtil.fromJson(content, ChosehaoyouResult.class);
					new Handler().post(new Runnable() {
						public void run() {
							list = friends.getData() != null ? friends.getData() : new ArrayList<HaoyouInfo>();
							List<String> names = new ArrayList<String>();
							for (HaoyouInfo info : list) {
								names.add(info.getNickName());
							}
							mListView.setAdapter(new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, names));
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
}
