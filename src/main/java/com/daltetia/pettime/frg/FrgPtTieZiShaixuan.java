/*
 * A post filter screen: the user picks at most one of two sex buttons and a type. On the header's
 * right button it builds a PtShaiXuan, closes itself and sends the filter with what 16 to the
 * handler registered as FraSheJiao. Tapping the type text opens FrgPtChongwuFenlei, and the chosen
 * type comes back through disposeMsg with what 0. Which button is selected is kept in the buttons'
 * view ids, not in fields.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;
import com.daltetia.psocial.view.PtShaiXuan;

public class FrgPtTieZiShaixuan extends FrgBase {

	public Headlayout mHeadlayout;
	public Button mRadioButton_p_nan;
	public Button mRadioButton_p_nv;
	public LinearLayout mLinearLayout_type;
	public TextView mTextView_type;
	/**
	 * Set only when the filter is confirmed, to a tag or to "" when no sex button is selected.
	 */
	public String d_sex = null;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		this.setContentView(R.layout.frg_pt_tiezi_shaixuan);
		initView();
		setClick();
		loaddata();
	}

	@Override
	public void disposeMsg(int what, Object d) {
		switch (what) {
		case 0:
			// d must be a String, or the cast throws ClassCastException.
			mTextView_type.setText((String) d);
			break;
		default:
			break;
		}
	}

	private void setClick() {
		mTextView_type.setOnClickListener(this);
		mRadioButton_p_nan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Id 8 means the first button is unselected and 9 means selected. Selecting it
				// also resets the second button to 16 (unselected), so at most one is ever
				// selected. Trace: tap at 8 gives 9, tap again gives 8.
				if (mRadioButton_p_nan.getId() == 8) {
					mRadioButton_p_nan.setBackgroundResource(R.drawable.bt_huinan_h);
					mRadioButton_p_nv.setBackgroundResource(R.drawable.bt_huinv_n);
					mRadioButton_p_nan.setId(9);
					mRadioButton_p_nv.setId(16);
				} else {
					mRadioButton_p_nan.setBackgroundResource(R.drawable.bt_huinan_n);
					mRadioButton_p_nan.setId(8);
				}

			}
		});
		mRadioButton_p_nv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// Same scheme for the second button: 16 is unselected, 18 is selected. Selecting
				// it forces the first button back to 8.
				if (mRadioButton_p_nv.getId() == 16) {
					mRadioButton_p_nv.setBackgroundResource(R.drawable.bt_huinv_h);
					mRadioButton_p_nan.setBackgroundResource(R.drawable.bt_huinan_n);
					mRadioButton_p_nv.setId(18);
					mRadioButton_p_nan.setId(8);
				} else {
					mRadioButton_p_nv.setBackgroundResource(R.drawable.bt_huinv_n);
					mRadioButton_p_nv.setId(16);
				}
			}
		});

	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mRadioButton_p_nan = (Button) findViewById(R.id.mRadioButton_p_nan);
		mRadioButton_p_nv = (Button) findViewById(R.id.mRadioButton_p_nv);
		mLinearLayout_type = (LinearLayout) findViewById(R.id.mLinearLayout_type);
		mTextView_type = (TextView) findViewById(R.id.mTextView_type);

		// Both start unselected. After these calls findViewById with the two layout ids no longer
		// finds these buttons.
		mRadioButton_p_nan.setId(8);
		mRadioButton_p_nv.setId(16);
	}

	public void loaddata() {
		mHeadlayout.setTitle("筛选");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setRText("确定");
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// At most one button can be selected, so the order of these checks does not change
				// the result; with neither selected d_sex is "".
				if (mRadioButton_p_nan.getId() == 9) {
					d_sex = "#公#";
				} else if (mRadioButton_p_nv.getId() == 18) {
					d_sex = "#母#";
				} else {
					d_sex = "";
				}
				PtShaiXuan mPtShaiXuan = new PtShaiXuan();
				// An empty type gives an empty code; type text X gives "#X#".
				mPtShaiXuan.setCode(mTextView_type.getText().toString()
						.equals("") ? "" : "#"
						+ mTextView_type.getText().toString() + "#");
				mPtShaiXuan.setD_sex(d_sex);
				// finish is called before the send, and the rest of this handler still runs. The
				// send expects a handler registered under FraSheJiao.
				finish();
				Frame.HANDLES.get("FraSheJiao").get(0).sent(16,mPtShaiXuan);
			}
		});

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.mTextView_type:
			Helper.startActivity(getContext(), FrgPtChongwuFenlei.class,
					NoTitleAct.class);
			break;
		default:
			break;
		}
	}

}
