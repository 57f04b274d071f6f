/*
 * Menu page for one cat-association section: seven text rows, each opening its own page in a
 * NoTitleAct when tapped. create binds the views, sets the header with a back action and title,
 * then makes this fragment the click listener of every row. onClick maps each row id to its
 * destination.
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

/**
 * Only silences lint's NewApi check and has no effect at run time.
 */
@SuppressLint("NewApi")
public class FrgPtWCFdata extends FrgBase {

	public TextView mingxing;
	public TextView wcfjianjie;
	public TextView zhengshushenqing;
	public TextView maosheregister;
	public TextView zhuanhui;
	public TextView zhibo;
	public TextView baoming;
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		this.setContentView(R.layout.frg_pt_wcfdata);
		initView();
		// loaddata and setClick both use the fields that initView assigns, so initView has to run
		// first.
		loaddata();
		setClick();
	}

	public void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		wcfjianjie = (TextView) findViewById(R.id.wcfjianjie);
		maosheregister = (TextView) findViewById(R.id.maosheregister);
		zhengshushenqing = (TextView) findViewById(R.id.zhengshushenqing);
		zhuanhui = (TextView) findViewById(R.id.zhuanhui);
		zhibo = (TextView) findViewById(R.id.zhibo);
		baoming = (TextView) findViewById(R.id.baoming);
		mingxing = (TextView) findViewById(R.id.mingxing);

	}

	public void loaddata() {

		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("WCF世界联合猫舍");
	}

	public void setClick() {
		wcfjianjie.setOnClickListener(this);
		maosheregister.setOnClickListener(this);
		zhengshushenqing.setOnClickListener(this);
		zhuanhui.setOnClickListener(this);
		zhibo.setOnClickListener(this);
		baoming.setOnClickListener(this);
		mingxing.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.wcfjianjie:

			Helper.startActivity(getContext(), FrgPtWCFjianjie.class,
					NoTitleAct.class);
			break;
		case R.id.zhengshushenqing:

			Helper.startActivity(getContext(), FrgPtWCFzhengshu.class,
					NoTitleAct.class);
			break;
		case R.id.zhibo:
			// Unlike most rows, this one passes extras: a type and a title for the opened screen.
			Helper.startActivity(getContext(), FrgPtsaishizhibo.class,
					NoTitleAct.class, "type", "WCF", "title", "WCF赛事直播");
			break;

		case R.id.baoming:
			Helper.startActivity(getContext(), FrgPtWCFbaoming.class,
					NoTitleAct.class);
			break;
		case R.id.maosheregister:
			Helper.startActivity(getContext(), FrgPtWCFregist.class,
					NoTitleAct.class);
			break;
		case R.id.zhuanhui:

			Helper.startActivity(getContext(), FrgPtWCFzhuanhui.class,
					NoTitleAct.class);

			break;
		case R.id.mingxing:

			// Opens a detail screen and hands it the page address as the url extra.
			Helper.startActivity(getContext(), FrgPtMaosheDetail.class,
					NoTitleAct.class, "url",
					"http://app.example/pettime/m/2_wcf.html");

			break;
		default:
			break;
		}
	}
}
