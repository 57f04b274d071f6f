/*
 * Shows a two-page view pager, a pet list page and a nearby-group page, kept in step with a
 * two-button radio group. Two header buttons switch visibility as the page changes. On a create
 * where F.isFirst is 0, it sends a welcome message to F.UserId, and SsendMessage records success
 * in F.isFirst and in shared preferences. Messages to disposeMsg reload the item objects held in
 * the page views' tags. The right button's view id is rewritten on page changes so onClick can
 * recognise it.
 */
package com.daltetia.pettime.frg;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.framewidget.newMenu.ICallback;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MViewPager;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.item.PtChongwu;
import com.daltetia.pettime.item.PtNearqun;
import com.daltetia.pettime.item.PtWodehaoyou;
import com.daltetia.pettime.proto.BindResult;
import com.daltetia.psocial.F;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.psocial.view.PtShaiXuan;

import java.util.ArrayList;
import java.util.List;

public class FrgPtFaxian extends FrgBase implements
		RadioGroup.OnCheckedChangeListener,// 导航栏点击
		ViewPager.OnPageChangeListener,// ViewPager的监听
		ICallback {// mviewpager 中的item 数据加载
	public LinearLayout mLinearLayout;
	public RadioGroup mRadioGroup;
	public RadioButton mRadioButton_dog;
	public RadioButton mRadioButton_haoyou;
	public ImageButton mImageButton_right;
	public ImageButton mImageButton_creatqun;
	public MViewPager mMViewPager;
	public List<View> views = new ArrayList<View>();
	public MyViewPagerAdapter mMyViewPagerAdapter;
	public View pt_dog;
	public View pt_peo;
	public View pt_qun;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_faxian);
		// F.isFirst becomes 1 only on a successful reply, so a failed send is tried again on the
		// next create.
		if (F.isFirst == 0) {
			ApisFactory
					.getApiSsendMessage()
					.load(getContext(), this, "SsendMessage", F.UserId,
							"欢迎加入宠物时间");
		}
		initView();
		loaddata();
		setonclick();
	}

	public void SsendMessage(BindResult bindResult, Son son) {
		if (son.getError() == 0) {
			F.isFirst = 1;
			SharedPreferences appSharedPrefs = PreferenceManager
					.getDefaultSharedPreferences(Frame.CONTEXT);
			// commit writes synchronously, storing 1 under "isFirst" in the default shared
			// preferences.
			appSharedPrefs.edit().putInt("isFirst", 1).commit();
		}
	}

	@Override
	public void disposeMsg(int what, Object param) {
		switch (what) {
		case 1:
			((PtWodehaoyou) pt_peo.getTag()).reLoad();
			break;
		case 0:
			((PtChongwu) pt_dog.getTag()).reload((PtShaiXuan) param);
			break;
		}
	}

	private void setonclick() {
		mMViewPager.setOnPageChangeListener(this);
		mRadioGroup.setOnCheckedChangeListener(this);
		mImageButton_right.setOnClickListener(this);
		mImageButton_creatqun.setOnClickListener(this);
	}

	private void initView() {
		mLinearLayout = (LinearLayout) findViewById(R.id.mLinearLayout);
		mRadioGroup = (RadioGroup) findViewById(R.id.mRadioGroup);
		mRadioButton_dog = (RadioButton) findViewById(R.id.mRadioButton_dog);
		mRadioButton_haoyou = (RadioButton) findViewById(R.id.mRadioButton_haoyou);
		mImageButton_right = (ImageButton) findViewById(R.id.mImageButton_right);
		mImageButton_creatqun = (ImageButton) findViewById(R.id.mImageButton_creatqun);
		mMViewPager = (MViewPager) findViewById(R.id.mMViewPager);
	}

	public void loaddata() {
		pt_dog = PtChongwu.getView(getContext(), null);
		pt_peo = PtWodehaoyou.getView(getContext(), null);
		pt_qun = PtNearqun.getView(getContext(), null);
		views.add(pt_dog);
		views.add(pt_qun);
		mMyViewPagerAdapter = new MyViewPagerAdapter(views);
		mMViewPager.setAdapter(mMyViewPagerAdapter);
		// The pager starts on page 0 and its page listener is attached only later in setonclick,
		// so page 0's id is set here directly.
		mImageButton_right.setId(8);
	}

	@Override
	public void onPageScrollStateChanged(int arg0) {
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
	}

	@Override
	public void onPageSelected(int arg0) {
		switch (arg0) {
		case 1:
			// Checking a different button fires onCheckedChanged, which sets the pager to this
			// same page and the same id.
			mRadioGroup.check(R.id.mRadioButton_haoyou);
			mImageButton_right.setId(16);
			// Page 1 hides the filter button and shows the create-group button; page 0 does the
			// reverse.
			mImageButton_right.setVisibility(View.GONE);
			mImageButton_creatqun.setVisibility(View.VISIBLE);
			break;
		case 0:
			mRadioGroup.check(R.id.mRadioButton_dog);
			mImageButton_right.setId(8);
			mImageButton_right.setVisibility(View.VISIBLE);
			mImageButton_creatqun.setVisibility(View.GONE);
			break;
		}
	}

	@Override
	public void onCheckedChanged(RadioGroup arg0, int arg1) {
		switch (arg1) {
		case R.id.mRadioButton_dog:
			mMViewPager.setCurrentItem(0);
			mImageButton_right.setId(8);
			break;
		case R.id.mRadioButton_haoyou:
			// Only the id changes here; button visibility follows when onPageSelected runs for the
			// new page.
			mMViewPager.setCurrentItem(1);
			mImageButton_right.setId(16);
			break;
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// the filter button's id is replaced with 8 while the first page is shown
		case 8:
			Helper.startActivity(getContext(), FrgPtShaixuan.class, NoTitleAct.class);
			break;
		case R.id.mImageButton_creatqun:
			Helper.startActivity(getContext(), FrgPtJianqun1.class, NoTitleAct.class);
			break;
		}
	}

	@Override
	public void dataLoad_ICallback() {
	}
}
