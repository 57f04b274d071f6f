/*
 * Offers up to three places derived from a single location fix, from the narrowest to the widest,
 * as a list to pick from. setData starts the location client, and the first fix stops it and fills
 * the list through showPlaces. A pick arriving as message 0 is stored in the static pos, where the
 * caller can read it after this screen has closed.
 */
package com.daltetia.psocial.fragment;

import android.os.Bundle;
import android.widget.ListView;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaAddress1;
import com.daltetia.psocial.model.ModelAddress;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the place of a new group from the current location. The choice is left in pos and the
 * screen closes (message 0 from the list with the ModelAddress).
 */
public class FraAddressChoose1 extends FraBase {
	/** The address picked last. */
	public static String pos = "";
	private Headlayout mHeadlayout;
	private ListView mListView;
	private LocationClient mLocationClient;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.fra_address_choose);
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		if (what == 0) {
			pos = ((ModelAddress) obj).getAddress();
			finish();
		}
	}

	@Override
	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mListView = (ListView) findViewById(R.id.mListView);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("选择位置");
	}

	@Override
	public void setOnClick() {
	}

	@Override
	public void setData() {
		mLocationClient = new LocationClient(getContext().getApplicationContext());
		LocationClientOption option = new LocationClientOption();
		option.setIsNeedAddress(true);
		mLocationClient.setLocOption(option);
		mLocationClient.registerLocationListener(new BDLocationListener() {
			@Override
			public void onReceiveLocation(BDLocation location) {
				// One fix is enough, so the client is stopped before the list is built; onDestroy
				// stops it as well in case the screen closes before any fix arrives.
				mLocationClient.stop();
				showPlaces(location);
			}
		});
		mLocationClient.start();
	}

	/** The places of the fix: street, district and city, each with its full address. */
	private void showPlaces(BDLocation location) {
		// The fix can arrive after the screen is gone, and a fix without an address has nothing to
		// list, so both cases leave the list empty.
		if (getActivity() == null || location.getAddrStr() == null) {
			return;
		}
		List<ModelAddress> list = new ArrayList<ModelAddress>();
		add(list, location.getStreet(), location.getDistrict(), location.getAddrStr(), location.getCity());
		// Example: for city A and district B this row is named "B(A)" and its address is "AB"; the
		// street row above uses the full address, and the city row below uses the city alone.
		add(list, location.getDistrict(), location.getCity(), location.getCity() + location.getDistrict(), location.getCity());
		add(list, location.getCity(), location.getProvince(), location.getCity(), location.getCity());
		mListView.setAdapter(new AdaAddress1(getContext(), list));
	}

	private void add(List<ModelAddress> list, String name, String area, String address, String city) {
		// A part missing from the fix, whether null or empty, is skipped, so the list can hold
		// fewer than three rows.
		if (name == null || name.length() == 0) {
			return;
		}
		ModelAddress m = new ModelAddress();
		m.setName(name + "(" + area + ")");
		m.setAddress(address);
		m.setCity(city);
		list.add(m);
	}

	@Override
	public void onDestroy() {
		if (mLocationClient != null) {
			mLocationClient.stop();
		}
		super.onDestroy();
	}
}
