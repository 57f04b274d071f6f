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

/**
 * List row holder for an activity item. It stores itself as the view's tag, so a recycled row can
 * fetch it with getTag().
 */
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
		View contentView = LayoutInflater.from(context).inflate(R.layout.item_pt_remenghuodong, null);
		contentView.setTag(new PtRemenghuodong(contentView));
		return contentView;
	}

	public PtRemenghuodong(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
		// The clock is read once, when the holder is built, so every later set() compares against
		// that moment.
		Calendar c = Calendar.getInstance();
		// The Chinese unit characters are used as split markers below, so this pattern and the
		// splits must change together.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日HH时");
		String initDateTime = sdf.format(c.getTime());
		if (initDateTime != null) {
			// 获取年的字符串
			String a1;
			String a2;
			String a3;
			String a4;
			String[] str1 = initDateTime.split("年");
			a1 = str1[0];
			// 获取月的字符串
			String[] str2 = str1[1].split("月");
			a2 = str2[0];
			// 获取日的字符串
			String[] str3 = str2[1].split("日");
			a3 = str3[0];
			// 获取时的字符串
			String str4 = str3[1].split("时")[0];
			a4 = str4;
			// This drops the separators, giving ten zero-padded digits, yyyyMMddHH, so that string
			// order matches time order.
			time = a1 + a2+a3 + a4;// 得到当前时间的字符串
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
		// endTime must look like "yyyy-MM-dd HH…" with one space. Without a space or two dashes,
		// the indexing below throws.
		String[] s1 =item.endTime.split(" ");
		String[] s2 =s1[0].split("-");
		// This keeps the whole time part after the space, so s3 begins with the same yyyyMMddHH
		// layout that time uses.
		String s3 =s2[0]+s2[1]+s2[2]+s1[1];
		// Only a later hour marks the activity as ended. An equal prefix counts as still running.
		int result = time.compareTo(s3);
		if (result > 0) {
			ishuodonging.setBackgroundResource(R.drawable.btn_huodongold);
		} else {
			ishuodonging.setBackgroundResource(R.drawable.btn_huodonging);
		}

	}
}
