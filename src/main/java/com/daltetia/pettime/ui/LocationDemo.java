/*
 * Shows one location as text. If the serializable "meirongshi" extra carries a petShopDetail, the
 * shop's name becomes the title and its address and lat,lng go below. Otherwise the title is 我的位置,
 * with the address and coordinates held in SeriConstant.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.ChongwudianInfo;
import com.daltetia.pettime.jsonbean.ChongwudianxqInfo;

/**
 * Location page: the shop passed as "meirongshi" (name, address, coordinates), or without it the
 * place the app last located the user.
 */
public class LocationDemo extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private TextView location;
	private TextView locationtxt;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_location);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		location = (TextView) findViewById(R.id.location);
		locationtxt = (TextView) findViewById(R.id.locationtxt);
		btn_back.setOnClickListener(this);
		ChongwudianxqInfo info = (ChongwudianxqInfo) getIntent().getSerializableExtra("meirongshi");
		// Both null checks guard the shop branch, because an extra without petShopDetail would
		// fail on shop.name. Such an extra falls through to the user's own position instead.
		if (info != null && info.petShopDetail != null) {
			ChongwudianInfo shop = info.petShopDetail;
			location.setText(shop.name);
			locationtxt.setText(shop.address + "\n" + shop.lat + "," + shop.lng);
		} else {
			// Coordinates are joined as latitude,lontitude, the same order as the shop branch's
			// lat,lng.
			location.setText("我的位置");
			locationtxt.setText(SeriConstant.address + "\n" + SeriConstant.latitude + ","
					+ SeriConstant.lontitude);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
