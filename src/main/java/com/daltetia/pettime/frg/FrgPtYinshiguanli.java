/*
 * Two-page pager screen for food management. initView builds one view from Ptguanzhu and one from
 * PtBenyue, hands them to MyViewPagerAdapter in that order, and on each page change moves the
 * highlight color and marker to the matching tab.
 */
package com.daltetia.pettime.frg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.childviewpager.ChildViewPager;
import com.daltetia.pettime.item.Ptguanzhu;
import com.daltetia.pettime.item.PtBenyue;
import com.daltetia.pettime.ui.JianqunActivity;

import java.util.ArrayList;
import java.util.List;

public class FrgPtYinshiguanli extends AbActivity implements View.OnClickListener {
	private ChildViewPager child_vp;
	private TextView tab_chongwu, tab_qun;

	private ImageView tab_chosechognwu, tab_chosequn;

	/**
	 * Set in onCreate before initView, which passes it as the context for both page builders.
	 */
	private Activity mActivity = null;
	private LayoutInflater mLayoutInflater;
	private ImageView btn_back;

	public View pt_dog;

	public View pt_qun;

	/**
	 * A separate list from the one handed to the adapter in initView.
	 */
	public List<View> views = new ArrayList<View>();
	
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.yinshiguanli_list);
		mActivity = this;
		initView();
	}

	public void initView() {
		child_vp = (ChildViewPager) findViewById(R.id.child_vp);
		tab_chongwu = (TextView) findViewById(R.id.tab_chongwu);
		tab_qun = (TextView) findViewById(R.id.tab_qun);
		tab_chosechognwu = (ImageView) findViewById(R.id.tab_chosechognwu);
		tab_chosequn = (ImageView) findViewById(R.id.tab_chosequn);
		btn_back = (ImageView) findViewById(R.id.btn_back);

		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				FrgPtYinshiguanli.this.finish();
			}
		});
		// List order sets page indices: 0 is pt_dog and 1 is pt_qun. onPageSelected relies on that
		// order.
		List<View> listViews = new ArrayList<View>();

		pt_dog = Ptguanzhu.getView(mActivity, null);
		pt_qun = PtBenyue.getView(mActivity,null);

		listViews.add(pt_dog);
		listViews.add(pt_qun);
		child_vp.setAdapter(new MyViewPagerAdapter(listViews));
		child_vp.setOnPageChangeListener(new ChildViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				System.out.println(position + "");
				// Page 0 colors the first tab blue and shows its marker. Any other position does
				// the same for the second tab and grays the first.
				if (position == 0) {
					tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
					tab_qun.setTextColor(getResources().getColor(R.color.gray));
					tab_chosechognwu.setVisibility(View.VISIBLE);
					tab_chosequn.setVisibility(View.INVISIBLE);
				} else {
					tab_chongwu.setTextColor(getResources().getColor(R.color.gray));
					tab_qun.setTextColor(Color.rgb(85, 159, 201));
					tab_chosechognwu.setVisibility(View.INVISIBLE);
					tab_chosequn.setVisibility(View.VISIBLE);

				}

			}

			@Override
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

			}

			@Override
			public void onPageScrollStateChanged(int state) {

			}
		});

	}

	@Override
	public void onClick(View v) {
		Intent intent;
		switch (v.getId()) {
				
		// Opens JianqunActivity when the tapped view has the fujinjianqun id; any other id does
		// nothing.
		case R.id.fujinjianqun:
			intent = new Intent(mActivity, JianqunActivity.class);
			startActivity(intent);
			break;
		}
		
	}

}
