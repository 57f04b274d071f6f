/*
 * Shows the CFA menu: a header with a back button and seven text entries. Each entry opens its own
 * page inside NoTitleAct through Helper.startActivity. create binds the views in initView before
 * loaddata sets up the header and setClick makes this fragment the listener, since both use the
 * bound fields. The live-show entry passes type and title extras, and the star entry passes a page
 * url to FrgPtMaosheDetail.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

@SuppressLint("NewApi")
public class FrgPtCFAdata extends FrgBase {
	public TextView cfajianjie, cfaregister, zhengshushenqing, zhibo, baoming,
			paihang, cfamingxing;
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_cfadata);
		initView();
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		cfajianjie = (TextView) findViewById(R.id.cfajianjie);
		cfaregister = (TextView) findViewById(R.id.cfaregister);
		zhengshushenqing = (TextView) findViewById(R.id.zhengshushenqing);
		zhibo = (TextView) findViewById(R.id.zhibo);
		baoming = (TextView) findViewById(R.id.baoming);
		paihang = (TextView) findViewById(R.id.paihang);
		cfamingxing = (TextView) findViewById(R.id.cfamingxing);
	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("CFA国际爱猫联合会");
	}

	public void setClick() {
		cfajianjie.setOnClickListener(this);
		cfaregister.setOnClickListener(this);
		zhengshushenqing.setOnClickListener(this);
		zhibo.setOnClickListener(this);
		baoming.setOnClickListener(this);
		paihang.setOnClickListener(this);
		cfamingxing.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on view id, and ids without a case do nothing. Only the zhibo and cfamingxing
		// entries pass extras.
		switch (v.getId()) {
		case R.id.cfajianjie:
			Helper.startActivity(getContext(), FrgPtCFAjianjie.class,
					NoTitleAct.class);
			break;
		case R.id.cfaregister:
			Helper.startActivity(getContext(), FrgPtCFAregist.class,
					NoTitleAct.class);
			break;
		case R.id.zhengshushenqing:
			Helper.startActivity(getContext(), FrgPtCFAzhengshu.class,
					NoTitleAct.class);
			break;
		case R.id.zhibo:
			// Extras are given as key, value pairs: type is CFA and title is the page heading.
			Helper.startActivity(getContext(), FrgPtsaishizhibo.class,
					NoTitleAct.class, "type", "CFA", "title", "CFA赛事直播");
			break;
		case R.id.baoming:
			Helper.startActivity(getContext(), FrgPtCFAbaoming.class,
					NoTitleAct.class);
			break;
		case R.id.paihang:
			Helper.startActivity(getContext(), FrgPtCFApaihang.class,
					NoTitleAct.class);
			break;
		case R.id.cfamingxing:
			Helper.startActivity(
					getContext(),
					FrgPtMaosheDetail.class,
					NoTitleAct.class,
					"url",
					"http://app.petservice.example/pettime/m/3_cfa.html");
			break;
		}
	}
}
