/*
 * Builds and fills one list row for an MAct activity, with an image, a title, a time range, a
 * publisher and a status badge. getView inflates the row and stores a new holder as the view's
 * tag, so a recycled row gives back its holder through getTag. The constructor finds the child
 * views and records the current hour as a ten-digit string. set then fills the row and compares
 * that string with the item's end time to pick the badge.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.MAct;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class PtRemenghuodong {

	private View contentview;
	private Context context;
	public MImageView mMImageView;
	public TextView mTextView_title;
	public TextView mTextView_time;
	public TextView mTextView_fabuzhe;
	public ImageView ishuodonging;
	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		// Inflating with a null root leaves the row unattached and ignores layout parameters from
		// a parent.
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_pt_remenghuodong, null);
		contentView.setTag(new PtRemenghuodong(contentView));
		return contentView;
	}

	public PtRemenghuodong(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
		// The time is read only once, here, so a reused holder keeps comparing against the hour in
		// which it was created.
		Calendar c = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时");
		String initDateTime = sdf.format(c.getTime());
		if (initDateTime != null) {
			// 获取年的字符串
			String yearStr;
			String monthStr;
			String dayStr;
			String hourStr;
			// Splitting on each unit character drops that character, and the second part of each
			// split carries the rest of the string into the next split.
			String[] yearParts = initDateTime.split("年");
			yearStr = yearParts[0];
			// 获取月的字符串
			String[] monthParts = yearParts[1].split("月");
			monthStr = monthParts[0];
			// 获取日的字符串
			String[] dayParts = monthParts[1].split("日");
			dayStr = dayParts[0];
			// 获取时的字符串
			hourStr = dayParts[1].split("时")[0];
			// The result is ten zero-padded digits in the order year, month, day, hour, so
			// comparing two such strings as text matches comparing them as times.
			time = yearStr + monthStr+dayStr + hourStr;// 得到当前时间的字符串
		}

	}
	private String time;

	private void initView() {
		contentview.setTag(this);
		mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
		mTextView_title = (TextView) contentview.findViewById(R.id.mTextView_title);
		mTextView_time = (TextView) contentview.findViewById(R.id.mTextView_time);
		mTextView_fabuzhe = (TextView) contentview.findViewById(R.id.mTextView_fabuzhe);
		ishuodonging = (ImageView) contentview.findViewById(R.id.ishuodonging);
	}

	public void set(MAct item) {

		if (!F.isEmpty(item.imgs)) {
			mMImageView.setVisibility(View.VISIBLE);
			// Only the first entry of the comma-separated image list is shown.
			mMImageView.setObj(item.imgs.split(",")[0]);
		} else {
			mMImageView.setVisibility(View.GONE);
		}
		mTextView_title.setText(item.title);
		mTextView_time.setText("时间：" + item.beignTime + "至" + item.endTime);
		if(item.lz!=null){
			mTextView_fabuzhe.setText("发布者："+item.lz.nickName);	
		}else {
			mTextView_fabuzhe.setText("发布者：系统");	
		}
		// endTime must contain a space with a date of three hyphen-separated parts before it;
		// otherwise the index lookups below throw.
		String[] endParts =item.endTime.split(" ");
		String[] endDateParts =endParts[0].split("-");
		// This keeps the whole time part after the space, so endStamp begins with the same
		// yyyyMMddHH layout that time uses.
		String endStamp =endDateParts[0]+endDateParts[1]+endDateParts[2]+endParts[1];
		// If time equals the first ten characters of a longer endStamp, compareTo returns a
		// negative value, so the hour in which the activity ends still counts as ongoing.
		int result = time.compareTo(endStamp);
		if (result > 0) {
			ishuodonging.setBackgroundResource(R.drawable.btn_huodongold);
		} else {
			ishuodonging.setBackgroundResource(R.drawable.btn_huodonging);
		}

	}
}
