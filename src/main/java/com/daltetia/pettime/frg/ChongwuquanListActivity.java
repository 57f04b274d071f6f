/*
 * Shows a two-page pager of pet-circle feeds with matching tab headers, plus a camera button that
 * opens and closes a menu of publish actions. initView builds the page views and wires the pager
 * listener. setClick sends every button to the one onClick switch. Tab taps and page swipes apply
 * the same colour and indicator styling, so the header follows the visible page either way.
 * Picking any publish action starts its screen and closes the menu. On resume, the static isFresh
 * flag can force the pages to be rebuilt and the first page shown.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.ralvotro.multiphotopicker.view.PublishActivity;
import com.ralvotro.multiphotopicker.view.WenziPublishActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.childviewpager.ChildViewPager;
import com.daltetia.pettime.item.Ptchongwuquan;
import com.daltetia.pettime.item.Ptguanzhuchongwuquan;
import com.yixia.camera.demo.media.os.ui.record.MediaRecorderActivity;

import java.util.ArrayList;
import java.util.List;

public class ChongwuquanListActivity extends AbActivity implements
		View.OnClickListener {
	private ImageView btn_topback, btn_camera;
	private ChildViewPager child_vp;
	private TextView tab_chongwu, tab_qun;
	private ImageView tab_chosechognwu, tab_chosequn;
	private LayoutInflater mLayoutInflater;
	private LinearLayout qitalay;
	private RelativeLayout wenzilay, paizhaolay, xiangcelay, shipinlay;
	private Activity mActivity = null;
	public List<View> views = new ArrayList<View>();
	public View pt_qun, pt_dog;
	/**
	 * 0 means the publish menu (qitalay) is hidden and the camera icon is normal; 1 means the menu
	 * is shown. The camera button toggles between the two, and every publish action sets it back
	 * to 0.
	 */
	private int menuState = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chongwuquan_list);
		mActivity = this;
		initView();
		setClick();
	}

	/**
	 * Static, so it is shared by all instances and can be set without a reference to this
	 * activity. onResume rebuilds only when it is exactly 1, then sets it back to 0.
	 */
	public static int isFresh = 0;

	/**
	 * The order in which views go into listViews fixes the page indexes: 0 is pt_qun and 1 is
	 * pt_dog. Each call creates fresh page views and a new adapter.
	 */
	public void initView() {
		btn_topback = (ImageView) findViewById(R.id.btn_topback);
		child_vp = (ChildViewPager) findViewById(R.id.child_vp);
		tab_chongwu = (TextView) findViewById(R.id.tab_chongwu);
		tab_qun = (TextView) findViewById(R.id.tab_qun);
		tab_chosechognwu = (ImageView) findViewById(R.id.tab_chosechognwu);
		tab_chosequn = (ImageView) findViewById(R.id.tab_chosequn);
		btn_camera = (ImageView) findViewById(R.id.btn_camera);
		qitalay = (LinearLayout) findViewById(R.id.qitalay);
		wenzilay = (RelativeLayout) findViewById(R.id.wenzilay);
		paizhaolay = (RelativeLayout) findViewById(R.id.paizhaolay);
		xiangcelay = (RelativeLayout) findViewById(R.id.xiangcelay);
		shipinlay = (RelativeLayout) findViewById(R.id.shipinlay);
		List<View> listViews = new ArrayList<View>();
		pt_qun = Ptchongwuquan.getView(mActivity, null);
		pt_dog = Ptguanzhuchongwuquan.getView(mActivity, null);
		listViews.add(pt_qun);
		listViews.add(pt_dog);
		child_vp.setAdapter(new MyViewPagerAdapter(listViews));
		child_vp.setOnPageChangeListener(new ChildViewPager.OnPageChangeListener() {

			@Override
			public void onPageScrollStateChanged(int position) {
			}

			@Override
			public void onPageScrolled(int position, float arg1, int arg2) {
			}

			@Override
			public void onPageSelected(int position) {
				System.out.println(position + "");
				// Keeps the header in step with swipes. Page 0 highlights tab_qun and shows
				// tab_chosequn; any other page highlights tab_chongwu and shows tab_chosechognwu.
				if (position == 0) {
					tab_chongwu.setTextColor(getResources().getColor(R.color.gray));
					tab_qun.setTextColor(Color.rgb(85, 159, 201));
					tab_chosechognwu.setVisibility(View.INVISIBLE);
					tab_chosequn.setVisibility(View.VISIBLE);
				} else {
					tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
					tab_qun.setTextColor(getResources().getColor(R.color.gray));
					tab_chosechognwu.setVisibility(View.VISIBLE);
					tab_chosequn.setVisibility(View.INVISIBLE);
				}
			}
		});
	}

	public void setClick() {
		btn_topback.setOnClickListener(this);
		btn_camera.setOnClickListener(this);
		wenzilay.setOnClickListener(this);
		shipinlay.setOnClickListener(this);
		paizhaolay.setOnClickListener(this);
		xiangcelay.setOnClickListener(this);
		tab_chongwu.setOnClickListener(this);
		tab_qun.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.shipinlay:
			// Opening the video recorder also closes the publish menu and restores the camera
			// icon, so the menu is not left open when the user returns.
			Intent intent = new Intent(this, MediaRecorderActivity.class);
			startActivity(intent);
			menuState = 0;
			btn_camera.setBackgroundResource(R.drawable.chongwuquan_camera);
			qitalay.setVisibility(View.GONE);
			break;
		case R.id.btn_topback:
			finish();
			break;
		case R.id.tab_qun:
			// Tab taps set the page and also apply the styling directly; onPageSelected repeats
			// the same styling when the page actually changes.
			child_vp.setCurrentItem(0);
			tab_chongwu.setTextColor(getResources().getColor(R.color.gray));
			tab_qun.setTextColor(Color.rgb(85, 159, 201));
			tab_chosechognwu.setVisibility(View.INVISIBLE);
			tab_chosequn.setVisibility(View.VISIBLE);
			break;
		case R.id.tab_chongwu:
			child_vp.setCurrentItem(1);
			tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
			tab_qun.setTextColor(getResources().getColor(R.color.gray));
			tab_chosechognwu.setVisibility(View.VISIBLE);
			tab_chosequn.setVisibility(View.INVISIBLE);
			break;
		case R.id.btn_camera:
			// The two branches flip menuState between 0 and 1, and the icon and menu visibility
			// follow. Any other value would leave the button inert, but only 0 and 1 are ever
			// assigned here.
			if (menuState == 0) {
				menuState = 1;
				btn_camera.setBackgroundResource(R.drawable.btn_camera_on);
				qitalay.setVisibility(View.VISIBLE);

			} else if (menuState == 1) {
				menuState = 0;
				btn_camera.setBackgroundResource(R.drawable.chongwuquan_camera);
				qitalay.setVisibility(View.GONE);
			}
			break;
		case R.id.wenzilay:
			Intent wenziIntent = new Intent(mActivity,
					WenziPublishActivity.class);

			startActivity(wenziIntent);
			menuState = 0;
			btn_camera.setBackgroundResource(R.drawable.chongwuquan_camera);
			qitalay.setVisibility(View.GONE);

			break;
		case R.id.paizhaolay:
			// The photo and album entries both start PublishActivity with ishow set to 1, so the
			// two intents carry the same content.
			Intent paizhaoIntent = new Intent(mActivity,
					PublishActivity.class);
			paizhaoIntent.putExtra("ishow", 1);
			startActivity(paizhaoIntent);
			menuState = 0;
			btn_camera.setBackgroundResource(R.drawable.chongwuquan_camera);
			qitalay.setVisibility(View.GONE);
			break;
		case R.id.xiangcelay:
			Intent xiangceIntent = new Intent(mActivity,
					PublishActivity.class);
			xiangceIntent.putExtra("ishow", 1);
			startActivity(xiangceIntent);
			menuState = 0;
			btn_camera.setBackgroundResource(R.drawable.chongwuquan_camera);
			qitalay.setVisibility(View.GONE);
			break;
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
		// initView replaces the pages and the adapter. onClick(tab_qun) then reuses the tab
		// handler to jump to page 0 and restyle the header. The flag is cleared afterwards so
		// later resumes skip the rebuild.
		if (isFresh == 1) {
			initView();
			onClick(tab_qun);
			isFresh = 0;
		}

	}
}
