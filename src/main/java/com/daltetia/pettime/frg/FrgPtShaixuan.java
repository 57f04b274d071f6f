/*
 * Collects a filter of two optional sex choices plus a type code and hands it on as one
 * PtShaiXuan. Each pair of sex buttons works as a radio group whose state lives in the buttons'
 * view ids, not in fields. The click handlers flip those ids and the backgrounds, and the confirm
 * handler reads the ids to set p_sex and d_sex. The type label and code arrive through disposeMsg
 * message 0 after the type text opens FrgPtChongwuFenlei. Confirming finishes this screen and
 * sends the filter as message 0 to the first handle under "FrgPtFaxian".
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

import java.util.List;

public class FrgPtShaixuan extends FrgBase {
	public Headlayout mHeadlayout;
	public Button mRadioButton_p_nan;
	public Button mRadioButton_p_nv;
	public LinearLayout mLinearLayout_type;
	public TextView mTextView_type;
	public Button mRadioButton_d_nan;
	public Button mRadioButton_d_nv;
	/**
	 * Type code from the last message 0; it stays null when no type was picked, so the filter then
	 * carries null.
	 */
	public String code = null;
	public String p_sex = null;
	public String d_sex = null;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_shaixuan);
		 initView();
		 setClick();
		 loaddata();
	}

	public void loaddata() {
		mHeadlayout.setTitle("筛选");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setRText("确定");
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Only the selected ids (27, 36, 9, 18) count, and a pair with neither button
				// selected gives null, meaning no filter on that sex. Example: after one tap on
				// d_nv its id is 36 and d_nan's is 24, so d_sex becomes "0".
				if(mRadioButton_d_nan.getId()==27){
					d_sex = "1";
				}else if(mRadioButton_d_nv.getId()==36){
					d_sex = "0";
				}else{
					d_sex = null;
				}
				if(mRadioButton_p_nan.getId()==9){
					p_sex = "1";
				}else if( mRadioButton_p_nv.getId()==18){
					p_sex = "0";
				}else{
					p_sex = null;
				}
				PtShaiXuan mPtShaiXuan = new PtShaiXuan();
				mPtShaiXuan.setCode(code);
				mPtShaiXuan.setD_sex(d_sex);
				mPtShaiXuan.setP_sex(p_sex);
				finish();
				Frame.HANDLES.get("FrgPtFaxian").get(0)
				.sent(0, mPtShaiXuan);
			}
		});
	}

	@Override
	public void disposeMsg(int what, Object object) {
		switch (what) {
			case 0 :
				// Expects at least two strings: index 0 is the label shown and index 1 is the code
				// kept for the filter.
				List<String> list = (List<String>) object;
				code = list.get(1);
				mTextView_type.setText(list.get(0));
			break;
			default :
			break;
		}
	}
	private void setClick() {
		mTextView_type.setOnClickListener(this);
		// Tapping p_nan while unselected (8) selects it as 9 and forces p_nv back to unselected
		// 16. Tapping it while selected returns it to 8 and leaves both unselected. The other
		// three handlers follow this pattern with their own id pairs.
		mRadioButton_p_nan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mRadioButton_p_nan.getId()==8){
					mRadioButton_p_nan.setBackgroundResource(R.drawable.bt_huinan_h);
					mRadioButton_p_nv.setBackgroundResource(R.drawable.bt_huinv_n);
					mRadioButton_p_nan.setId(9);
					mRadioButton_p_nv.setId(16);
				}else{
					mRadioButton_p_nan.setBackgroundResource(R.drawable.bt_huinan_n);
					mRadioButton_p_nan.setId(8);
				}
			}
		});
		mRadioButton_p_nv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mRadioButton_p_nv.getId()==16){
					mRadioButton_p_nv.setBackgroundResource(R.drawable.bt_huinv_h);
					mRadioButton_p_nan.setBackgroundResource(R.drawable.bt_huinan_n);
					mRadioButton_p_nv.setId(18);
					mRadioButton_p_nan.setId(8);
				}else{
					mRadioButton_p_nv.setBackgroundResource(R.drawable.bt_huinv_n);
					mRadioButton_p_nv.setId(16);
				}
			}
		});
		mRadioButton_d_nan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mRadioButton_d_nan.getId()==24){
					mRadioButton_d_nan.setBackgroundResource(R.drawable.bt_huinan_h);
					mRadioButton_d_nv.setBackgroundResource(R.drawable.bt_huinv_n);
					mRadioButton_d_nan.setId(27);
					mRadioButton_d_nv.setId(32);
				}else{
					mRadioButton_d_nan.setBackgroundResource(R.drawable.bt_huinan_n);
					mRadioButton_d_nan.setId(24);
				}
			}
		});
		mRadioButton_d_nv.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(mRadioButton_d_nv.getId()==32){
					mRadioButton_d_nv.setBackgroundResource(R.drawable.bt_huinv_h);
					mRadioButton_d_nan.setBackgroundResource(R.drawable.bt_huinan_n);
					mRadioButton_d_nv.setId(36);
					mRadioButton_d_nan.setId(24);
				}else{
					mRadioButton_d_nv.setBackgroundResource(R.drawable.bt_huinv_n);
					mRadioButton_d_nv.setId(32);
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
		mRadioButton_d_nan = (Button) findViewById(R.id.mRadioButton_d_nan);
		mRadioButton_d_nv = (Button) findViewById(R.id.mRadioButton_d_nv);
		// view ids double as selection state for the sex toggle buttons
		mRadioButton_p_nan.setId(8);
		mRadioButton_p_nv.setId(16);
		mRadioButton_d_nan.setId(24);
		mRadioButton_d_nv.setId(32);
		
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// The type text keeps its layout id, since only the four sex buttons are renumbered,
			// so this case still matches.
			case R.id.mTextView_type :
				Helper.startActivity(getContext(), FrgPtChongwuFenlei.class,
						NoTitleAct.class);
			break;
			
			default :
			break;
		}
	}

}
