/*
 * Shows a contacts page ("联系人") as a view pager whose pages are picked by a radio group. create
 * builds the views; initView wires the listeners and calls initData, which requests the friend
 * list sorted. On success SMyFriendsBySort stores the list in the static ss, builds a
 * PtfenxiangHaoYou view and calls loaddata, which installs it as the pager's single page.
 * SEditFriend2 repeats the whole request after a friend is deleted.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.easemob.chat.EMGroup;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MViewPager;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SGroup;
import com.daltetia.common.proto.SSortUseList;
import com.daltetia.common.proto.SSortUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtQunLiao;
import com.daltetia.pettime.item.PtfenxiangHaoYou;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.psocial.view.Headlayout;

import java.util.ArrayList;
import java.util.List;

public class FrgPtfenxianghaoyou extends FrgBase implements RadioGroup.OnCheckedChangeListener,
		ViewPager.OnPageChangeListener {

	public Headlayout mHeadlayout;
	public LinearLayout mLinearLayout;
	public MViewPager frame_content;
	public ProgressDialog progressDialog;
	public RadioButton a, c;
	public RadioGroup mRadioGroup;
	public PtfenxiangHaoYou view_haoyou;
	public PtQunLiao view_qunliao;
	public List<View> views = new ArrayList<View>();
	public MyViewPagerAdapter mMyViewPagerAdapter;
	public String gid = "";
	/**
	 * These lists are static, so they outlive this page and are shared by every instance; ss is
	 * replaced on each successful load.
	 */
	public static List<EMGroup> grouplist;
	public static List<SSortUser> ss; // 好友列表
	public static List<SGroup> sd; // 群列表
	public String ids = "";
	
@Override
protected void create(Bundle savedInstanceState) {
	super.create(savedInstanceState);
	setContentView(R.layout.frg_pt_fenxianghaoyou);
	initView();
}

public void initData() {
	ApisFactory.getApiSMyFriendsBySort().load(getContext(), this, "SMyFriendsBySort");
}

/**
 * An error reply leaves the current page untouched. Each success builds a new PtfenxiangHaoYou
 * with argument 1 and rebuilds the pager.
 */
public void SMyFriendsBySort(SSortUseList mSSortUseList, Son son) {
	if (son.getError() == 0) {
		ss = mSSortUseList.sortUsers;
		view_haoyou = new PtfenxiangHaoYou(getContext(),1);
		loaddata();
	}
}

@Override
public void disposeMsg(int what, Object obj) {
	switch (what) {
	case 0:
		String id = (String) obj;

		break;
	case 1:
		finish();
		break;
	default:
		break;
	}
}

public void SEditFriend2(Son son){
	if(son.getError()==0){
		Toast.makeText(getContext(), "删除好友成功", Toast.LENGTH_SHORT).show();
		// Re-runs the friend request so the page is rebuilt from the server's list.
		initData();
	}
}
private void setClick() {
	frame_content.setOnPageChangeListener(this);
	mRadioGroup.setOnCheckedChangeListener(this);
}

private void initView() {
	mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
	mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
	mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
	a = (RadioButton) findViewById(R.id.a);
	c = (RadioButton) findViewById(R.id.c);
	frame_content = (MViewPager) findViewById(R.id.frame_content);
	setClick();
	initData();
}

/**
 * Rebuilds the pager from scratch: views ends with only the new friend view, old child views are
 * removed, and a fresh adapter is set. The header is set up again on each call.
 */
public void loaddata() {
	mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
	mHeadlayout.goBack(getActivity());
	mHeadlayout.setTitle("联系人");
	
	if (views != null)
		views.clear();
	views.add(view_haoyou);
	frame_content.removeAllViews();
	mMyViewPagerAdapter = new MyViewPagerAdapter(views);
	frame_content.setAdapter(mMyViewPagerAdapter);
	mMyViewPagerAdapter.notifyDataSetChanged();
}

@Override
public void onClick(View v) {

}

@Override
public void onCheckedChanged(RadioGroup group, int checkedId) {
	// Radio a selects page 0. Radio c selects page 1 and refreshes view_qunliao when it exists;
	// with one page loaded, ViewPager clamps the index to page 0.
	switch (checkedId) {
	case R.id.a:
		frame_content.setCurrentItem(0);
		break;
	case R.id.c:
		frame_content.setCurrentItem(1);
		if (view_qunliao != null)
			view_qunliao.reFresh();

		break;
	}
}

@Override
public void onPageScrollStateChanged(int arg0) {

}

@Override
public void onPageScrolled(int arg0, float arg1, int arg2) {

}

@Override
public void onPageSelected(int arg0) {
	// Keeps the radio group in step with swipes: page 0 checks a and page 1 checks c. The check
	// fires onCheckedChanged, which sets the same item again.
	switch (arg0) {
	case 0: {
		mRadioGroup.check(R.id.a);
	}
		break;
	case 1: {
		mRadioGroup.check(R.id.c);
	}
		break;
	}
}


@Override
public void onResume() {
	super.onResume();
}

/**
 * 检测当的网络（WLAN、3G/2G）状态
 * 
 * @param activity
 *            Activity
 * @return true 表示网络可用
 */
public boolean isNetworkAvailable(Activity activity) {
	// Scans every entry from getAllNetworkInfo and returns true at the first one in CONNECTED
	// state. A missing service or an empty array gives false, and each scanned entry's state and
	// type are printed to standard output.
	Context context = activity.getApplicationContext();
	// 获取手机所有连接管理对象（包括对wi-fi,net等连接的管理）
	ConnectivityManager connectivity = (ConnectivityManager) context
			.getSystemService(Context.CONNECTIVITY_SERVICE);

	if (connectivity == null) {
		return false;
	} else {
		// 获取网络连接管理的对象
		NetworkInfo[] info = connectivity.getAllNetworkInfo();
		if (info != null && info.length > 0) {
			for (int i = 0; i < info.length; i++) {
				System.out.println(i + "===状态===" + info[i].getState());
				System.out.println(i + "===类型===" + info[i].getTypeName());
				// 判断当前网络状态是否为连接状态
				if (info[i].getState() == NetworkInfo.State.CONNECTED) {
					return true;
				}
			}
		}
	}
	return false;
}

@Override
public void onDestroy() {
	super.onDestroy();
}

}
