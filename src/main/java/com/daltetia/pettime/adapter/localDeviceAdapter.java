package com.daltetia.pettime.adapter;

import android.content.Context;

import com.daltetia.pettime.R;

import java.util.List;

/**
 * The devices found on the local network, one device id a row.
 */
public class localDeviceAdapter extends TextRowAdapter {

	public localDeviceAdapter(Context context, List<String> list) {
		super(context, list, null, R.layout.listitem_device, R.id.device_name);
	}
}
