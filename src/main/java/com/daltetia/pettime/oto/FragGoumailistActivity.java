/*
 * Purchase screen with a category list on the left side (list_kouwei) and a product list
 * (list_caidan). Both are filled in initView with fixed strings and given their adapters. Item
 * taps in either list do nothing. The back button finishes the screen, and the checkout area opens
 * FragShangpinDingdanActivity.
 */
package com.daltetia.pettime.oto;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GoumaifenleiAdapter;
import com.daltetia.pettime.adapter.GoumaishangpinAdapter;

import java.util.ArrayList;
import java.util.List;

public class FragGoumailistActivity extends AbActivity implements
		View.OnClickListener {
	private ImageView btn_back;
	private ListView list_kouwei, list_caidan;
	GoumaifenleiAdapter goumaifenleiadapter;
	GoumaishangpinAdapter shangpinadapter;
	private AbHttpUtil httpUtil;

	private RelativeLayout jiesuanlay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_goumailist);
		httpUtil = AbHttpUtil.getInstance(this);
		// setView attaches listeners to views that initView finds, so initView must run first.
		initView();
		setView();
	}

	/**
	 * Field initializers run before onCreate, so both lists exist when initView fills them, even
	 * though shangpinList is declared at the end.
	 */
	private List<String> fenleiList = new ArrayList<String>();

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		list_kouwei = (ListView) findViewById(R.id.list_kouwei);
		list_caidan = (ListView) findViewById(R.id.list_caidan);
		jiesuanlay = (RelativeLayout) findViewById(R.id.jiesuanlay);
		fenleiList.add("宠物粮食");
		fenleiList.add("宠物喂食器");
		fenleiList.add("宠物烘箱");
		fenleiList.add("其它");
		goumaifenleiadapter = new GoumaifenleiAdapter(FragGoumailistActivity.this, fenleiList,
				list_kouwei);
		// The adapter is refreshed with the same list object it was built with.
		goumaifenleiadapter.refreshData(fenleiList);
		list_kouwei.setAdapter(goumaifenleiadapter);

		// Twelve fixed entries alternating between two strings. shangpinList is already non-null
		// here because field initializers run before onCreate.
		shangpinList.add("aaaa");
		shangpinList.add("bbbb");
		shangpinList.add("aaaa");
		shangpinList.add("bbbb");
		shangpinList.add("aaaa");
		shangpinList.add("bbbb");
		shangpinList.add("aaaa");
		shangpinList.add("bbbb");
		shangpinList.add("aaaa");
		shangpinList.add("bbbb");
		shangpinList.add("aaaa");
		shangpinList.add("bbbb");
		shangpinadapter = new GoumaishangpinAdapter(FragGoumailistActivity.this,
				shangpinList, list_caidan);
		shangpinadapter.refreshData(shangpinList);
		list_caidan.setAdapter(shangpinadapter);
	}

	public void setView() {
		btn_back.setOnClickListener(this);
		jiesuanlay.setOnClickListener(this);
		// Both item listeners are empty, so tapping a row has no effect.
		list_kouwei.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
		list_caidan.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
			}
		});
	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
		case R.id.btn_back:
			this.finish();
			break;
		case R.id.jiesuanlay:
			// The order screen is opened with no extras, so it gets no selection from this list.
			intent = new Intent(this, FragShangpinDingdanActivity.class);
			startActivity(intent);
			break;

		default:
			break;
		}
	}

	private List<String> shangpinList = new ArrayList<String>();

}
