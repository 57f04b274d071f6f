/*
 * Shows a community screen with five sections and two image buttons that open other pages. Each
 * section has a tappable header row and a container filled with image items. On creation it binds
 * the views, makes this fragment the click listener, sets the title, clears the containers and
 * requests the page data. The reply arrives in MSocialPage, which refills each container from one
 * list of the result. A message with what 0 sent to this fragment's handler repeats the request,
 * and onClick maps each tapped view to the page it opens.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelImageSheQu;
import com.daltetia.pettime.proto.MSocialPage;
import com.daltetia.psocial.fragment.FraPengYouQuan;
import com.daltetia.psocial.fragment.FraSheJiao;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtShequ extends FrgBase {

	public Headlayout mHeadlayout;
	public TextView mTextView_1;
	/**
	 * Each mLinearLayout_con_N holds the items of section N, while mLinearLayout_N is the row that
	 * opens that section's full page when tapped.
	 */
	public LinearLayout mLinearLayout_con_1;
	public TextView mTextView_2;
	public LinearLayout mLinearLayout_con_2;
	public TextView mTextView_3;
	public LinearLayout mLinearLayout_con_3;
	public TextView mTextView_4;
	public LinearLayout mLinearLayout_con_4;
	public TextView mTextView_5;
	public LinearLayout mLinearLayout_con_5;
	public LinearLayout mLinearLayout_1;
	public LinearLayout mLinearLayout_2;
	public LinearLayout mLinearLayout_3;
	public LinearLayout mLinearLayout_4;
	public LinearLayout mLinearLayout_5;

	/**
	 * wcfbt opens FrgPtWCFdata and cfabt opens FrgPtCFAdata; both are handled in onClick.
	 */
	public ImageView wcfbt;
	public ImageView cfabt;

	@Override
	protected void create(Bundle savedInstanceState) {
		// initView must run before setClick and loaddata, because both read the view fields it
		// assigns; in any other order they would throw NullPointerException.
		super.create(savedInstanceState);
		this.setContentView(R.layout.frg_pt_shequ);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object d) {
		switch (what) {
		// Reload trigger for other code. Unlike loaddata it does not clear the containers first;
		// MSocialPage clears them when the reply arrives, so old items stay visible until then.
		case 0:
			ApisFactory.getApiMSocialPage().load(getContext(), this,
					"MSocialPage");
			break;

		default:
			break;
		}
	}

	private void setClick() {
		mLinearLayout_1.setOnClickListener(this);
		mLinearLayout_2.setOnClickListener(this);
		mLinearLayout_3.setOnClickListener(this);
		mLinearLayout_4.setOnClickListener(this);
		mLinearLayout_5.setOnClickListener(this);
		wcfbt.setOnClickListener(this);
		cfabt.setOnClickListener(this);
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mTextView_1 = (TextView) findViewById(R.id.mTextView_1);
		mLinearLayout_con_1 = (LinearLayout) findViewById(R.id.mLinearLayout_con_1);
		mTextView_2 = (TextView) findViewById(R.id.mTextView_2);
		mLinearLayout_con_2 = (LinearLayout) findViewById(R.id.mLinearLayout_con_2);
		mTextView_3 = (TextView) findViewById(R.id.mTextView_3);
		mLinearLayout_con_3 = (LinearLayout) findViewById(R.id.mLinearLayout_con_3);
		mTextView_4 = (TextView) findViewById(R.id.mTextView_4);
		mLinearLayout_con_4 = (LinearLayout) findViewById(R.id.mLinearLayout_con_4);
		mTextView_5 = (TextView) findViewById(R.id.mTextView_5);
		mLinearLayout_con_5 = (LinearLayout) findViewById(R.id.mLinearLayout_con_5);
		mLinearLayout_1 = (LinearLayout) findViewById(R.id.mLinearLayout_1);
		mLinearLayout_2 = (LinearLayout) findViewById(R.id.mLinearLayout_2);
		mLinearLayout_3 = (LinearLayout) findViewById(R.id.mLinearLayout_3);
		mLinearLayout_4 = (LinearLayout) findViewById(R.id.mLinearLayout_4);
		mLinearLayout_5 = (LinearLayout) findViewById(R.id.mLinearLayout_5);
		wcfbt = (ImageView) findViewById(R.id.wcfbt);
		cfabt = (ImageView) findViewById(R.id.cfabt);
	}

	public void loaddata() {
		mHeadlayout.setTitle("社区");
		// Emptying the containers before the request means the screen shows no stale items while
		// the reply is pending.
		mLinearLayout_con_1.removeAllViews();
		mLinearLayout_con_2.removeAllViews();
		mLinearLayout_con_3.removeAllViews();
		mLinearLayout_con_4.removeAllViews();
		mLinearLayout_con_5.removeAllViews();
		// The string names the method on this fragment that takes the reply, so it has to keep
		// matching the name of MSocialPage below.
		ApisFactory.getApiMSocialPage().load(getContext(), this, "MSocialPage");
	}

	/**
	 * Clears all five containers again, so a repeated load (for example through message 0)
	 * replaces the items instead of stacking them. The method reads all five lists; an empty list
	 * just leaves its section empty.
	 */
	public void MSocialPage(MSocialPage mModel, Son son) {
		mLinearLayout_con_1.removeAllViews();
		mLinearLayout_con_2.removeAllViews();
		mLinearLayout_con_3.removeAllViews();
		mLinearLayout_con_4.removeAllViews();
		mLinearLayout_con_5.removeAllViews();

		// 宠物圈
		ModelImageSheQu mModelImageSheQu;
		// Iterates from the last element down while addView appends, so the items show in reverse
		// list order: petCircle [a, b, c] is shown as c, b, a.
		for (int i = mModel.petCircle.size() - 1; i >= 0; i--) {
			// Each item gets a fresh view because one view instance can only have a single parent.
			mModelImageSheQu = new ModelImageSheQu(getContext());
			mModelImageSheQu.setData(mModel.petCircle.get(i));
			mLinearLayout_con_1.addView(mModelImageSheQu);
		}
		// 活动
		for (int i = mModel.act.size() - 1; i >= 0; i--) {
			mModelImageSheQu = new ModelImageSheQu(getContext());
			mModelImageSheQu.setData(mModel.act.get(i));
			mLinearLayout_con_2.addView(mModelImageSheQu);
		}
		// 宠物领养
		for (int i = mModel.petLy.size() - 1; i >= 0; i--) {
			mModelImageSheQu = new ModelImageSheQu(getContext());
			mModelImageSheQu.setData(mModel.petLy.get(i));
			mLinearLayout_con_3.addView(mModelImageSheQu);
		}
		// 宠物配种
		for (int i = mModel.petPz.size() - 1; i >= 0; i--) {
			mModelImageSheQu = new ModelImageSheQu(getContext());
			mModelImageSheQu.setData(mModel.petPz.get(i));
			mLinearLayout_con_4.addView(mModelImageSheQu);
		}
		// 宠物医院
		for (int i = mModel.petYy.size() - 1; i >= 0; i--) {
			mModelImageSheQu = new ModelImageSheQu(getContext());
			mModelImageSheQu.setData(mModel.petYy.get(i));
			mLinearLayout_con_5.addView(mModelImageSheQu);
		}

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.mLinearLayout_1:
			// Section 1 passes only a title extra and section 2 passes no extras.
			Helper.startActivity(getContext(), FraPengYouQuan.class,
					NoTitleAct.class, "title", "宠物圈");
			break;

		case R.id.mLinearLayout_2:
			Helper.startActivity(getContext(), FrgPtRemenghuodong.class,
					NoTitleAct.class);
			// 热门活动
			break;

		case R.id.mLinearLayout_3:
			// Sections 3 to 5 open the same FraSheJiao screen. Besides the title, only the code
			// extra ("001", "002", "003") tells these three launches apart.
			Helper.startActivity(getContext(), FraSheJiao.class,
					NoTitleAct.class, "code", "001", "title", "宠物领养");
			break;

		case R.id.mLinearLayout_4:
			Helper.startActivity(getContext(), FraSheJiao.class,
					NoTitleAct.class, "code", "002", "title", "宠物配种");
			break;

		case R.id.mLinearLayout_5:
			Helper.startActivity(getContext(), FraSheJiao.class,
					NoTitleAct.class, "code", "003", "title", "宠物医院");
			break;
		case R.id.wcfbt:
			Helper.startActivity(getContext(), FrgPtWCFdata.class,
					NoTitleAct.class);
			break;
		case R.id.cfabt:
			Helper.startActivity(getContext(), FrgPtCFAdata.class,
					NoTitleAct.class);
			break;

		default:
			break;
		}
	}

}
