/*
 * Lists my friends for picking: url asks SMyFriendsForPage for type 1 friends, parse reads the
 * reply as ChosehaoyouResult, name labels each row with the nickname, and picked opens
 * FrgPtsetDevicefenxiang with the chosen friend's id as uId.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;

import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonmodel.ChosehaoyouResult;

import java.util.List;

/**
 * Share a feeder: pick one of my friends, then FrgPtsetDevicefenxiang sets the rights (it closes
 * this screen through instance when the share is done).
 */
public class FenxiangLianxiren extends NameListActivity<HaoyouInfo> {
	public static FenxiangLianxiren instance = null;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		createList(R.layout.fenxianglianxiren);
		// Set on creation, before downTask runs, so the reference exists for the whole life of the
		// screen.
		instance = this;
		downTask();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cleared only if it still points here, so a newer instance of this screen stays
		// reachable.
		if (instance == this) {
			instance = null;
		}
	}

	@Override
	protected String url() {
		// A single page of at most 100; friends beyond that are not fetched.
		return "https://app.petserver.example/newPetTime/mobile?methodno=SMyFriendsForPage"
				+ "&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify="
				+ SeriConstant.Verify + "&type=1&page=1&limit=100";
	}

	@Override
	protected List<HaoyouInfo> parse(String content) {
		return AbJsonUtil.fromJson(content, ChosehaoyouResult.class).getData();
	}

	@Override
	protected String name(HaoyouInfo info) {
		return info.getNickName();
	}

	@Override
	protected void picked(HaoyouInfo info) {
		Intent intent = new Intent(context, FrgPtsetDevicefenxiang.class);
		intent.putExtra("uId", info.getId());
		startActivity(intent);
	}
}
