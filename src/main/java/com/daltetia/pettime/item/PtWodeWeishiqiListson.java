/*
 * A swipeable row for one bound device: swiping left reveals a delete panel. Clicks send messages
 * to the first entry that Frame.HANDLES holds for FrgPtWodeWeishiqi's simple class name. A delete
 * click sends code 2 with the device and type, a content click sends code 1 with the device, and
 * MUnbindProduct sends code 0. Both listeners read item, so set must run before the row can be
 * clicked.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.SwipMoreView;
import com.daltetia.pettime.ChatApplication;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtWodeWeishiqi;
import com.daltetia.pettime.proto.BindProduct;

import java.util.ArrayList;
import java.util.List;

public class PtWodeWeishiqiListson extends SwipMoreView {
	public PtWodeWeishiqiListson(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PtWodeWeishiqiListson(Context context) {
		super(context);
		initView();
	}

	public LinearLayout mLinearLayout_delete;
	public Button mButton_delete;
	public LinearLayout mLinearLayout_content;
	public TextView mTextView_peo_name;
	public TextView mTextView_isonline;
	public TextView mTextView_offline;
	public ImageView weishiqitubiao;
	/**
	 * Set only by set; until then it is null, and a click would throw.
	 */
	public BindProduct item;
	private ChatApplication app;
	private void initView() {
		
		LayoutInflater.from(getContext()).inflate(R.layout.item_pt_wodeweishiqi_listson, this);
		mTextView_peo_name = (TextView) findViewById(R.id.mTextView_peo_name);
		mTextView_isonline = (TextView) findViewById(R.id.mTextView_online);
		mTextView_offline = (TextView) findViewById(R.id.mTextView_offline);
		mLinearLayout_delete = (LinearLayout) findViewById(R.id.mLinearLayout_delete);
		mButton_delete = (Button) findViewById(R.id.mButton_delete);
		weishiqitubiao = (ImageView) findViewById(R.id.weishiqitubiao);

		mLinearLayout_content = (LinearLayout) findViewById(R.id.mLinearLayout_content);
		setClick();
	}

	private void setClick() {
		mButton_delete.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The list order is device first, then type.
				String device = item.device;
				List<String> list = new ArrayList<String>();
				list.add(device);
				list.add(item.type);
				Frame.HANDLES.get(FrgPtWodeWeishiqi.class.getSimpleName()).get(0).sent(2, list);
			}
		});
		mLinearLayout_content.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				String device = item.device;
				// These static fields are written before code 1 is sent, so the fragment sees them
				// when it handles the message. rule is replaced only for type "1" and otherwise
				// keeps its earlier value.
				FrgPtWodeWeishiqi.type=item.type;
				if("1".equals(item.type)){
					FrgPtWodeWeishiqi.rule=item.rule;
				}
				Frame.HANDLES.get(FrgPtWodeWeishiqi.class.getSimpleName()).get(0).sent(1, device);

			}
		});
	}

	public void MUnbindProduct(Son s) {
		// Sends code 0 with no payload, whatever the response s holds.
		Frame.HANDLES.get(FrgPtWodeWeishiqi.class.getSimpleName()).get(0).sent(0, null);
	}

	@SuppressLint("NewApi")
	public void set(BindProduct item) {
		this.item = item;
		mTextView_peo_name.setText(item.deviceName);
		String isonline = item.isOnline;
		// Only "0" gives the grey name and offline icon; any other value, including null, counts
		// as online.
		if ("0".equals(isonline)) {
			mTextView_peo_name.setTextColor(Color.rgb(191, 191, 191));
			weishiqitubiao.setBackgroundResource(R.drawable.weishiqi_fonline);

		} else {
			mTextView_peo_name.setTextColor(Color.BLACK);
			weishiqitubiao.setBackgroundResource(R.drawable.weishiqi_online);
		}
		if("1".equals(item.type)){
			// For type "1" this replaces the name set above with the name followed by a share
			// suffix.
			mTextView_peo_name.setText(item.deviceName+"(分享)");
		}
	}

	@Override
	public View swipView() {
		// The content layout is the part that slides, and moreView is the panel it uncovers.
		return mLinearLayout_content;
	}

	@Override
	public View moreView() {
		return mLinearLayout_delete;
	}

	@Override
	public boolean swipRightAble() {
		return false;
	}

	@Override
	public boolean swipLeftAble() {
		return true;
	}
}
