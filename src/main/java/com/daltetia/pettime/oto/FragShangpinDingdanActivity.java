/*
 * Shows an order screen whose list is filled from two fixed strings through a
 * ShangpindiyongquanAdapter-style adapter, ShangpindingdanAdapter, plus four tappable views.
 * onCreate inflates the layout, then initView looks up the views and fills the list, then setView
 * registers this activity as the click listener for all four views. onClick dispatches on the view
 * id: the back image closes the screen and each of the other three opens another activity. setView
 * has to run after initView because it uses the view fields that initView assigns.
 */
package com.daltetia.pettime.oto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.ShangpindingdanAdapter;
import com.daltetia.pettime.utils.Utility;

import java.util.ArrayList;
import java.util.List;

public class FragShangpinDingdanActivity extends AbActivity implements View.OnClickListener {
	private AbHttpUtil httpUtil;
	private ImageView btn_back;
	private RelativeLayout diyongquanlay;
	private RelativeLayout xianjinquanlay;
	private Button fukuanbtn;
	ListView list_dingdan;
	ShangpindingdanAdapter shangpindingdanadapter;
	/**
	 * Backing data for the adapter, filled once in initView with two fixed entries.
	 */
	private List<String> mlist = new ArrayList<String>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view has to be set before initView, because findViewById only searches the
		// inflated layout and returns null before it exists.
		setAbContentView(R.layout.frg_pt_shangpindingdan);
		httpUtil = AbHttpUtil.getInstance(this);
		initView();
		// Order matters: setView calls setOnClickListener on fields that initView assigns, so
		// swapping the two calls would throw a NullPointerException.
		setView();

	}

	public void initView() {

		btn_back = (ImageView) findViewById(R.id.btn_back);
		list_dingdan = (ListView)findViewById(R.id.list_dingdan);
		diyongquanlay = (RelativeLayout)findViewById(R.id.diyongquanlay);
		xianjinquanlay =(RelativeLayout)findViewById(R.id.xianjinquanlay);
		fukuanbtn = (Button)findViewById(R.id.fukuanbtn);
		mlist.add("踏浪狗粮");
		mlist.add("三丝狗粮和猫粮");
		shangpindingdanadapter = new ShangpindingdanAdapter(this, mlist,
				list_dingdan);
		shangpindingdanadapter.refreshData(mlist);
		list_dingdan.setAdapter(shangpindingdanadapter);
		// Placed after setAdapter so the height helper works on the adapter that was just
		// attached.
		Utility.setListViewHeightBasedOnChildren(list_dingdan);

	}

	public void setView() {
		btn_back.setOnClickListener(this);
		diyongquanlay.setOnClickListener(this);
		xianjinquanlay.setOnClickListener(this);
		fukuanbtn.setOnClickListener(this);

	}



	/**
	 * The three navigation cases start the new activity without calling finish, so pressing back
	 * from it returns to this screen; unknown ids fall to the empty default.
	 */
	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {


		case R.id.btn_back:
			finish();
			break;
		case R.id.diyongquanlay:
			intent = new Intent(this, FragDiyongquanActivity.class);
			startActivity(intent);
			break;
		case R.id.xianjinquanlay:
			intent = new Intent(this, FragXianjinquanActivity.class);
			startActivity(intent);
			break;
		case R.id.fukuanbtn:
			intent = new Intent(this, FragShangchengActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}

	}

}
