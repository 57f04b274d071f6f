package com.daltetia.pettime.frg;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.MPetResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Smart collar sync: pick the pet whose collar data the charts show (s2 is its id, mMPet the pet).
 * The collar itself talks Bluetooth LE, which this build has no device for, so its version, model
 * and battery stay unknown (null) and the status says no collar was found.
 */
public class FrgPtTongbudata extends AbActivity {
	public static String s2 = "";
	public static MPet mMPet = null;
	public static String battery_jinghuan = null;
	public static String version_jinghuan = null;
	public static String model_jinghuan = null;
	private Context context;
	private ImageView btn_back;
	private TextView device_name;
	private ListView mListView;
	private List<MPet> list = new ArrayList<MPet>();
	private AbHttpUtil httpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_xiaopeitongbu);
		context = this;
		httpUtil = AbHttpUtil.getInstance(this);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		device_name = (TextView) findViewById(R.id.device_name);
		mListView = (ListView) findViewById(R.id.listView);
		device_name.setText("未发现智能颈环");
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				mMPet = list.get(position);
				s2 = mMPet.getId();
				device_name.setText(mMPet.getName() + "：未发现智能颈环");
			}
		});
		downTask();
	}

	public void downTask() {
		String urlString = "http://app.server.example/newPetTime/mobile?methodno=MPetList&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&userId=" + SeriConstant.UserId;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					final MPetResult pets = AbJsonUtil.fromJson(content, MPetResult.class);
					new Handler().post(new Runnable() {
						public void run() {
							list = pets.getData() != null ? pets.getData() : new ArrayList<MPet>();
							List<String> names = new ArrayList<String>();
							for (MPet pet : list) {
								names.add(pet.getName());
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
