/*
 * Binds Mlingyang breeding posts to rows showing the publisher's avatar and nickname with a sex
 * icon, the pet category, a wanted-partner label, a relative post time, the title, the view count,
 * the location and a grid of post images. Avatars load through the Universal Image Loader
 * singleton, and a static record of shown URIs makes each image fade in only on its first display
 * in the process. Rows reuse a ListItemView kept in the view tag, and click handlers open the
 * publisher's profile, a detail screen that receives the serialized post, or a full-image screen.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.Fabuzhe;
import com.daltetia.pettime.jsonbean.Mlingyang;
import com.daltetia.pettime.ui.ChongwupeizhongHuifuActivity;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

public class ChongwupeizhongAdapter extends BaseAdapter {
	private Context context;// 运行上下文
	private List<Mlingyang> msgList = null;
	private ListView listView;
	private LayoutInflater listContainer;// 视图容器
	/**
	 * Holds the holder of the most recently bound row; lvButtonListener reads it when a click
	 * arrives, not the holder of the clicked row.
	 */
	ListItemView listItemView = null;

	/**
	 * Each adapter has its own listener instance, but the set of already shown URIs it checks is
	 * static and shared by all of them.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();

	public ImageLoader imageLoader = ImageLoader.getInstance();

	public DisplayImageOptions options;

	/**
	 * 实例化Adapter
	 */

	public ChongwupeizhongAdapter(Context context, List<Mlingyang> msgList) {
		this.context = context;
		this.msgList = msgList;
		listContainer = LayoutInflater.from(context); // 创建视图容器并设置上下文
		// Configures the process-wide ImageLoader with default settings before any displayImage
		// call made from getView.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// The error drawable is shown while loading, for an empty URI and on failure, and loaded
		// images are cached both in memory and on disk.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().build();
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
		Mlingyang peizhong = msgList.get(position);
		// Every post must carry a publisher, because fbz is dereferenced for the name, sex, avatar
		// and profile click without any null check.
		final Fabuzhe fbz = peizhong.fbz;
		// 自定义视图
		if (convertView == null) {

			convertView = listContainer
					.inflate(R.layout.item_chongwupeizhong, null);
			listItemView = new ListItemView();
			// 获取控件对象
			listItemView.itemsIcon = (ImageView) convertView
					.findViewById(R.id.itemsIcon);
			listItemView.name = (TextView) convertView
					.findViewById(R.id.itemsTitle);
			listItemView.mGridView1 = (GridView) convertView
					.findViewById(R.id.mGridView1);
			listItemView.petcate = (TextView) convertView
					.findViewById(R.id.petcate);
			listItemView.xuqiu = (TextView) convertView.findViewById(R.id.xuqiu);
			listItemView.itemsText = (TextView) convertView
					.findViewById(R.id.itemsText);
			listItemView.peizhongstr = (TextView) convertView
					.findViewById(R.id.peizhongstr);
			listItemView.liulannum = (TextView) convertView
					.findViewById(R.id.liulannum);
			listItemView.address = (TextView) convertView.findViewById(R.id.address);
			listItemView.contentlay = (RelativeLayout) convertView
					.findViewById(R.id.contentlay);

			// 设置控件集到convertView
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}

		// 设置文字和图片
		listItemView.name.setText(fbz.nickName);
		// A publisher sex of 1 puts chongwuquan_sex after the name, and any other value puts
		// chongwuquan_fsex there.
		if (fbz.sex == 1) {
			listItemView.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
					0, 0, R.drawable.chongwuquan_sex, 0);
		} else {
			listItemView.name.setCompoundDrawablesRelativeWithIntrinsicBounds(
					0, 0, R.drawable.chongwuquan_fsex, 0);
		}
		listItemView.petcate.setText(peizhong.cateName);
		// The post's sex is a string; "1" shows 求女票 and any other value shows 求男票.
		if (peizhong.sex.equals("1")) {
			listItemView.xuqiu.setText("求女票");
		} else {
			listItemView.xuqiu.setText("求男票");
		}

		// 转化为时间戳
		String sDt = peizhong.createTime;
		// createTime must match "yyyy-MM-dd HH:mm:ss". A parse failure is printed and the raw
		// date text is shown.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

		// Stays null when parsing fails, which makes createSeconds 0, so the gap covers the whole
		// epoch and the last branch shows the raw date text.
		Date createDate = null;
		try {
			createDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Both times are cut to whole seconds before they are compared.
		long createSeconds = createDate != null ? createDate.getTime() / 1000 : 0;

		System.out.println(createSeconds + "");
		long nowSeconds = Calendar.getInstance().getTimeInMillis() / 1000;
		System.out.println("当前时间秒值:" + nowSeconds);
		// Integer division truncates within each bucket: a gap of 90 s shows 1分钟前, 3599 s shows
		// 59分钟前, 7200 s shows 2小时前, 100000 s shows 1天前, and anything over 86400 * 30 = 2592000 s
		// shows the text before the first space of createTime. A negative gap, meaning a creation
		// time in the future, also shows 刚刚.
		if (nowSeconds - createSeconds <= 60) {
			listItemView.itemsText.setText("刚刚");
		} else if (nowSeconds - createSeconds > 60 && nowSeconds - createSeconds <= 3600) {
			int it = (int) ((nowSeconds - createSeconds) / 60);

			listItemView.itemsText.setText(it + "分钟前");
		} else if (nowSeconds - createSeconds > 3600
				&& nowSeconds - createSeconds <= 86400) {
			int it = (int) ((nowSeconds - createSeconds) / 3600);
			listItemView.itemsText.setText(it + "小时前");

		} else if (nowSeconds - createSeconds > 86400
				&& nowSeconds - createSeconds <= 86400 * 30) {
			int it = (int) ((nowSeconds - createSeconds) / (86400));
			listItemView.itemsText.setText(it + "天前");
		} else {
			String[] strs = peizhong.createTime.split(" ");
			listItemView.itemsText.setText(strs[0]);
		}

		listItemView.peizhongstr.setText(peizhong.title);
		listItemView.liulannum.setText(peizhong.viewNum + "");

		listItemView.address.setText(peizhong.location);

		// The avatar id headImg is appended to the download endpoint, and the fade-in listener
		// runs when loading completes.
		String imageUrl = "http://app.petapi.example/newPetTime/download.do?id=" + fbz.headImg;
		imageLoader.displayImage(imageUrl, listItemView.itemsIcon, options,
				animateFirstListener);
		// imgs is a comma-separated list of image ids; a value without a comma becomes a
		// one-element array, and null removes the grid adapter so a recycled row shows no stale
		// images.
		if (peizhong.imgs != null) {
			if (peizhong.imgs.contains(",")) {
				String[] strs = peizhong.imgs.split(",");
				GridAdapter gridAdapter = new GridAdapter(
						context, strs);
				listItemView.mGridView1.setAdapter(gridAdapter);
			} else {
				GridAdapter gridAdapter = new GridAdapter(
						context, new String[] { peizhong.imgs });
				listItemView.mGridView1.setAdapter(gridAdapter);
			}
		} else {
			listItemView.mGridView1.setAdapter(null);
		}

		// 点击区域
		listItemView.contentlay.setOnClickListener(new lvButtonListener(
				position));
		// 头像
		listItemView.itemsIcon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// The publisher id is read at click time from the fbz captured for this bind.
				String uid = fbz.id;

				Intent intent = new Intent(context, ZhurenziliaoActivity.class);
				intent.putExtra("uid", uid);
				context.startActivity(intent);
			}
		});
		listItemView.mGridView1
				.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent,
							View view, int position, long id) {

						// 查看大图
						if (!"".equals(peizhong.imgs) && peizhong.imgs != null) {
							// Every image id of the post is appended to the shared
							// Constant.imageList_goumai, and the grid cell index, which shadows
							// the outer position, is passed as the position extra.
							String[] strs = peizhong.imgs.split(",");
							for (int i = 0; i < strs.length; i++) {
								Constant.imageList_goumai.add(strs[i]);
							}
							Intent intent = new Intent(context,
									PicInfoActivity2.class);
							intent.putExtra("position", position);
							context.startActivity(intent);
							return;
						}

					}
				});

		return convertView;

	}

	/**
	 * 刷新数据列表
	 */
	public void refreshData(List<Mlingyang> listItems) {
		// Unlike the constructor's list, the new list object replaces the old reference, and the
		// caller's old list is left untouched.
		this.msgList = listItems;
		notifyDataSetChanged();
	}

	static class ListItemView { // 自定义控件集合
		public ImageView itemsIcon;
		public TextView itemsText;
		public GridView mGridView1;
		public TextView name;
		public TextView petcate, address, xuqiu;

		public TextView peizhongstr, liulannum;
		public RelativeLayout contentlay;

	}

	// 自定义的lvButton继承类
	class lvButtonListener implements View.OnClickListener {
		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		// 响应点击区域被点击的事件
		public void onClick(View v) {

			int vid = v.getId();

			// The clicked view's id is compared with the contentlay id of the most recently bound
			// holder; all rows inflate the same layout, so this matches the content area of any
			// row.
			if (vid == listItemView.contentlay.getId()) {
				Mlingyang peizhong = msgList.get(position);
				Intent intent = new Intent(context,
						ChongwupeizhongHuifuActivity.class);
				Bundle mBundle = new Bundle();
				// The whole post goes to the reply screen as a Serializable extra under the key
				// peizhong.
				mBundle.putSerializable("peizhong", peizhong);
				intent.putExtras(mBundle);
				context.startActivity(intent);

			}
		}
	}

	/**
	 * Fades an avatar in over 500 ms only the first time its URI finishes loading in the process;
	 * later loads of the same URI appear without animation. The synchronized list keeps growing
	 * with each distinct URI and is never trimmed here.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,

		Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}

		}

	}

}
