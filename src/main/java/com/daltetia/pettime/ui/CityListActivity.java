/*
 * Shows a searchable list of cities fetched from the server and, when one is picked, stores it as
 * the current city and location in SeriConstant. onCreate builds the list with a header row
 * showing the current city, starts downTask, and wires the search text to filterData or to a fresh
 * download. Both paths set mShownList, and click handling indexes into it so that taps match the
 * visible rows. A pick runs geocoding on a new thread through runnable, whose message to handler
 * sets refresh flags and finishes the activity.
 */
package com.daltetia.pettime.ui;

import android.location.Address;
import android.location.Geocoder;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbCharacterParser;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.titlebar.AbTitleBar;
import com.baidu.mapapi.model.inner.GeoPoint;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.CityListAdapter;
import com.daltetia.pettime.application.MyApplication;
import com.daltetia.pettime.fragment.FragmentLoad;
import com.daltetia.pettime.jsonbean.Citydata;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.CityArray;
import com.daltetia.pettime.jsonmodel.CityResult;
import com.daltetia.pettime.view.CustomProgressDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class CityListActivity extends AbActivity {
	
	private ImageView btn_back;
	
	private TextView dangqiancity;
	
	/**
	 * Backing list that the adapter receives at creation. downTask replaces its contents in place,
	 * and filterData searches it rather than any filtered copy.
	 */
	private List<Citydata> list = null;
	
	private ListView mListView = null;
	private EditText mSearchEditText = null;
	private AbTitleBar mAbTitleBar = null;
	private CityListAdapter mCityListAdapter = null;
	private AbHttpUtil httpUtil;
	MyApplication app;
	Citydata city;
	CustomProgressDialog dialog;
	/**
	 * Rows currently displayed, either list itself or a filtered copy. Click positions are
	 * resolved against it.
	 */
	private List<Citydata> mShownList = null;
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.city_list);
		httpUtil = AbHttpUtil.getInstance(this);
		app =(MyApplication) getApplication();
		btn_back = (ImageView) findViewById(R.id.btn_back);
		
		View headerView = LayoutInflater.from(this).inflate( R.layout.city_header, null);
		dangqiancity = (TextView) headerView.findViewById(R.id.dangqiancity);
		dangqiancity.setText(SeriConstant.city);
		mListView = (ListView)this.findViewById(R.id.listView);
		mListView.addHeaderView(headerView);
		mSearchEditText = (EditText)this.findViewById(R.id.editText);
		list  = new ArrayList<Citydata>();
		mShownList = list;
		
		mCityListAdapter = new CityListAdapter(CityListActivity.this,list);
		mListView.setAdapter(mCityListAdapter);
		
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Position 0 is the header row added above, so data rows are offset by one:
				// tapping position 3 selects mShownList index 2.
				if (position != 0) {
					city = mShownList.get(position-1);
					SeriConstant.city = city.name;
					SeriConstant.cityId = city.id;
					SeriConstant.address = city.name;
					SeriConstant.xiangxiaddress = city.name;
					// Geocoding can block on network I/O, so it runs off the UI thread. The
					// activity closes only after it returns.
					new Thread(runnable).start();
				}
			}
		});
		
		dialog = new CustomProgressDialog(this, "加载中..", R.anim.frame);
		dialog.show();
		
		downTask();
		
		mSearchEditText.addTextChangedListener(new TextWatcher() {
			
			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				String str = mSearchEditText.getText().toString().trim();
				int length = str.length();
				// An empty or whitespace-only query reloads the full list from the server instead
				// of restoring a cached copy.
				if(length > 0){
					filterData(str);
				}else{
					downTask();
				}
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
				
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		
		btn_back.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		
	}
	
	List<CityArray> data = new ArrayList<CityArray>();
	/**
	 * Flattened cities from every group in data. It is cleared before each successful parse so
	 * that repeated downloads don't stack duplicates.
	 */
	List<Citydata> citys = new ArrayList<Citydata>();
	/**
	 * 下载城市列表
	 */
	public void downTask() {
		
		String urlString = "https://app.pets.example/newPetTime/mobile?methodno=getCityBySort2&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			
			
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult abbaseresult = new AbbaseResult(content);
                // A result code of 0 means the response carries city data. Any other code only
                // dismisses the progress dialog.
                if (abbaseresult.getResultCode() == 0) {
                	System.out.println("验证码发送成功");
                    CityResult cityResult = AbJsonUtil.fromJson(content,CityResult.class);
                    data = cityResult.getData();
                    
                    citys.clear();
                    // Concatenates each group's citys in server order; for example, groups of 2
                    // and 3 cities give 5 rows.
                    for(int i=0;i<data.size();i++){

                    	citys.addAll(data.get(i).citys);
                    	
                    }
                    System.out.println("2222222");
    				new Handler().post(new Runnable() {
						
						@Override
						public void run() {
							
							// Replaces the contents rather than the reference, since the adapter
							// was built with this same list object.
							list.clear();
							list.addAll(citys);
							
							dialog.dismiss();
							// Resets to the full list so that click positions still match after a
							// reload.
							mShownList = list;
							mCityListAdapter.updateListView(list);
							
						}
					});
    				
                } else {
                	dialog.dismiss();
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
				// A failed request also dismisses the dialog, so the loading indicator doesn't
				// stay up.
				dialog.dismiss();
			}
		});
		
		
	}
	
	
	
	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * @param filterStr
	 */
	private void filterData(String filterStr){

		AbCharacterParser characterParser = AbCharacterParser.getInstance(); 
			
		List<Citydata> filterDateList = new ArrayList<Citydata>();

		if (!TextUtils.isEmpty(filterStr)) {
			for (Citydata city : list) {
				String name = city.name;
				// A city matches if the query appears anywhere in its name or if
				// characterParser.getSelling(name) begins with the query. Both tests are
				// case-sensitive.
				if (name.indexOf(filterStr) != -1||characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(city);
				}
			}
		}
		mShownList = filterDateList;
		mCityListAdapter.updateListView(filterDateList);
		
	}

	

	@Override
	protected void onResume() {
		super.onResume();
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	/**
	 * 根据位置获取GeoPoint
	 */
	public GeoPoint getGeoPointByPosition(String address) {
		// Returns null when address is null, when the geocoder finds nothing, or when it throws
		// IOException. On a hit it also writes the first result's coordinates into SeriConstant.
		GeoPoint mGeoPoint = null;
		if (address != null) {
			Geocoder geocoder = new Geocoder(this, Locale.CHINA);

			try {
				List<Address> addrlist = geocoder.getFromLocationName(address,
						10);
				if (!addrlist.isEmpty()) {
					Address addr = addrlist.get(0);
					double latitude = addr.getLatitude();
					double longitude = addr.getLongitude();
					SeriConstant.latitude = latitude;
					SeriConstant.lontitude = longitude;
					System.out.println("经度" + latitude + ",纬度" + longitude);
					mGeoPoint = new GeoPoint(latitude, longitude);
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return mGeoPoint;
	}
	
	/**
	 * Created when the activity is constructed, so messages from the worker thread are handled on
	 * that thread's looper. It flags other screens to refresh and closes this one.
	 */
	Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			String val = msg.getData().getString("value");
			Log.i("mylog", "-->" + val);
			TabBottomActivity.isrefresh=true;
			FragmentLoad.isrefresh=true;
			finish();
		}

	};
	
	Runnable runnable = new Runnable() {
		@Override
		public void run() {
			// Any exception is caught here, so the message is always sent and the activity always
			// finishes, even without coordinates.
			try {
				getGeoPointByPosition(city.name);
			} catch (Exception e) {
				e.printStackTrace();
			}
			Message msg = new Message();
			Bundle data = new Bundle();
			data.putString("value", "ok");
			msg.setData(data);
			handler.sendMessage(msg);
		}
	};
	
	
	
}
