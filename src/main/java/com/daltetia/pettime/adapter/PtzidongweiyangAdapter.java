/*
 * Lists feeding times as rows, each showing a time of day and a feed amount, built from MFeedTime
 * entries. The caller's list is used directly, and updateListView refills that same object.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.MFeedTime;

import java.util.List;

public class PtzidongweiyangAdapter extends BaseAdapter {
	private List<MFeedTime> list = null;
	private Context mContext;
	private int last_item;
	private AbImageLoader mAbImageLoader = null;

	public PtzidongweiyangAdapter(Context mContext, List<MFeedTime> list) {
		this.mContext = mContext;
		this.list = list;
		mAbImageLoader = AbImageLoader.getInstance(mContext);

	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final MFeedTime item = list.get(position);
		ViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pt_zidongweiyang, null);
			viewHolder.mTextView_time = (TextView) convertView
					.findViewById(R.id.mTextView_time);
			viewHolder.mTextView_content = (TextView) convertView
					.findViewById(R.id.mTextView_content);
			viewHolder.mLinearLayout_content = (LinearLayout) convertView
					.findViewById(R.id.mLinearLayout_content);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		// Only the minutes are zero-padded: hour 8 with min 5 gives 8:05, and hour 8 with min 30
		// gives 8:30, while the hour is shown as stored.
		if(item.min<10){
			viewHolder.mTextView_time.setText(item.hour + ":" + "0" + item.min);
		}else{
			viewHolder.mTextView_time.setText(item.hour + ":" + item.min);
		}
		
		// Html.fromHtml turns the font tag into a colored span, so only the weight value is tinted
		// between the fixed feeding label and the gram unit.
		viewHolder.mTextView_content.setText(Html
				.fromHtml("喂养：<font color=\"#0E97F6\">" + item.weight + "</font>克"));
		return convertView;
	}

	/**
	 * This clears before copying, so passing the list this adapter already holds leaves it empty.
	 */
	public void updateListView(List<MFeedTime> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView mTextView_time;
		TextView mTextView_content;
		LinearLayout mLinearLayout_content;
	}

}
