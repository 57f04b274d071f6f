package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.widget.TextView;

import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.pettime.jsonmodel.MPetResult;

import java.util.List;

/**
 * Smart collar sync: pick the pet whose collar data the charts show (s2 is its id, mMPet the pet).
 * The collar itself talks Bluetooth LE, which this build has no device for, so its version, model
 * and battery stay unknown (null) and the status says no collar was found.
 */
public class FrgPtTongbudata extends NameListActivity<MPet> {
	public static String s2 = "";
	public static MPet mMPet = null;
	public static String battery_jinghuan = null;
	public static String version_jinghuan = null;
	public static String model_jinghuan = null;
	private TextView device_name;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createList(R.layout.frg_pt_xiaopeitongbu);
		device_name = (TextView) findViewById(R.id.device_name);
		device_name.setText("未发现智能颈环");
		downTask();
	}

	@Override
	protected String url() {
		return "https://app.server.example/newPetTime/mobile?methodno=MPetList&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&userId=" + SeriConstant.UserId;
	}

	@Override
	protected List<MPet> parse(String content) {
		return AbJsonUtil.fromJson(content, MPetResult.class).getData();
	}

	@Override
	protected String name(MPet pet) {
		return pet.getName();
	}

	@Override
	protected void picked(MPet pet) {
		mMPet = pet;
		s2 = mMPet.getId();
		device_name.setText(mMPet.getName() + "：未发现智能颈环");
	}
}
