/*
 * Binds Repalydata replies to rows showing the author's nickname with a sex icon, an optional
 * reply-to name, the content, a relative time, and an avatar loaded through AbImageLoader at
 * 100x100. The sex icon and the avatar come from the reply's lz object, while the displayed
 * nickname comes from the reply itself. Rows reuse a holder kept in the view tag, and refreshData
 * swaps the list reference before notifying the list widget.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Repalydata;
import com.daltetia.pettime.jsonbean.Replaylz;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class ChongwuquanhuifuitemAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	List<Repalydata> msgList;
	private LayoutInflater listContainer;// 视图容器
	private AbImageLoader mAbImageLoader = null;

	int LAST_ITEM = -1;

	/**
	 * Set on each getView call and used only within that call to fill the row being bound.
	 */
	ListItemView listItemView = null;

	/**
	 * 实例化Adapter
	 */
	public ChongwuquanhuifuitemAdapter(Context pContext,
			List<Repalydata> pMsgList, int pLast_item) {
		context = pContext;
		msgList = pMsgList;
		LAST_ITEM = pLast_item;
		listContainer = LayoutInflater.from(pContext); // 创建视图容器并设置上下文
		mAbImageLoader = AbImageLoader.getInstance(context);

	}

	public int getCount() {
		return msgList.size();
	}

	public Object getItem(int position) {
		return msgList.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * ListView Item设置
	 */

	public View getView(int position, View convertView, ViewGroup parent) {
		// 自定义视图
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.chongwuquan_huifu,
					null);
			listItemView = new ListItemView();
			// 获取控件对象
			listItemView.name = (TextView) convertView
					.findViewById(R.id.huifuname);
			listItemView.huifucontent = (TextView) convertView
					.findViewById(R.id.huifucontent);
			listItemView.huifutime = (TextView) convertView
					.findViewById(R.id.huifutime);
			listItemView.replay_avator = (ImageView) convertView
					.findViewById(R.id.replay_avator);
			listItemView.replayname = (TextView) convertView
					.findViewById(R.id.replayname);
			listItemView.huifu = (TextView) convertView.findViewById(R.id.huifu);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置文字和图片
		Repalydata data = msgList.get(position);
		// lz must be present on every reply, since its sex and headImg are read without a null
		// check.
		Replaylz replaylz=data.lz;

		listItemView.name.setText(data.nickName);
		
		// A sex of 1 shows chongwuquan_sex after the name, and any other value shows
		// chongwuquan_fsex.
		if (replaylz.sex==1) {
			listItemView.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.chongwuquan_sex, 0);
		} else {
			listItemView.name.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0,
					R.drawable.chongwuquan_fsex, 0);
		}

		String replyToName = data.replyName;

		// A non-null, non-empty replyName shows both the reply label and the target name;
		// otherwise both are GONE so a recycled row does not keep the previous reply target.
		if (replyToName != null && !"".equals(replyToName)) {
			listItemView.huifu.setVisibility(View.VISIBLE);
			listItemView.replayname.setVisibility(View.VISIBLE);
			listItemView.replayname.setText(replyToName);
		} else {
			listItemView.huifu.setVisibility(View.GONE);
			listItemView.replayname.setVisibility(View.GONE);
		}
		listItemView.huifucontent.setText(data.content);
		String sDt = data.createTime;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Stays null on a parse failure, which makes createSeconds 0 and sends the display to the
		// raw-date branch.
		Date createDate = null;
		try {
			createDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long createSeconds = createDate != null ? createDate.getTime() / 1000 : 0;

		System.out.println(createSeconds + "");
		long nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
		System.out.println("当前时间秒值:" + nowSeconds);
		// Buckets use truncating division: 150 s shows 2分钟前, 3601 s shows 1小时前, 86401 s shows 1天前,
		// and more than 2592000 s (30 days) shows the text of createTime before its first space.
		if (nowSeconds - createSeconds <= 60) {
			listItemView.huifutime.setText("刚刚");
		} else if (nowSeconds - createSeconds > 60 && nowSeconds - createSeconds <= 3600) {
			int it = (int) ((nowSeconds - createSeconds) / 60);

			listItemView.huifutime.setText(it + "分钟前");
		} else if (nowSeconds - createSeconds > 3600
				&& nowSeconds - createSeconds <= 86400) {
			int it = (int) ((nowSeconds - createSeconds) / 3600);
			listItemView.huifutime.setText(it + "小时前");

		} else if (nowSeconds - createSeconds > 86400
				&& nowSeconds - createSeconds <= 86400 * 30) {
			int it = (int) ((nowSeconds - createSeconds) / (86400));
			listItemView.huifutime.setText(it + "天前");
		} else {
			String[] strs = data.createTime.split(" ");
			listItemView.huifutime.setText(strs[0]);
		}

		// The progress bar is found on each bind and passed to the loader as the loading indicator
		// for the avatar.
		View loadingView = convertView.findViewById(R.id.progressBar);

		String imageUrl = "http://app.petapi.example/newPetTime/download.do?id=" + replaylz.headImg;
		mAbImageLoader.display(listItemView.replay_avator, loadingView,
				imageUrl, 100, 100);
		return convertView;

	}

	/**
	 * 刷新数据列表
	 */
	public void refreshData(List<Repalydata> listItems) {
		// Replaces the reference; the list given to the constructor is not changed.
		this.msgList = listItems;
		notifyDataSetChanged();
	}

	static class ListItemView { // 自定义控件集合
		public TextView name, replayname, huifu;
		public ImageView replay_avator;
		public TextView huifucontent, huifutime;

	}

}
