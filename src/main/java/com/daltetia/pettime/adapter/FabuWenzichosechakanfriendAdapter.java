/*
 * Lists friends as rows with avatar, nickname and a CheckBox, and mirrors each check into the
 * static list on WenziPublishActivity, which holds the friends chosen for publishing. getView
 * restores each row's check state from that shared list by matching ids. It then attaches a
 * per-row lvCheckListener that adds or removes the friend on toggle and refuses additions once the
 * list holds 10 entries. Tapping the avatar opens ZhurenziliaoActivity. The HaoyouInfo objects in
 * lst are mutated too: their ischoose flag carries the selection alongside the shared list.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.image.AbImageLoader;
import com.ralvotro.multiphotopicker.view.WenziPublishActivity;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.List;

public class FabuWenzichosechakanfriendAdapter extends BaseAdapter {

	Context context;
	/**
	 * Rows in display order; getCount, getItem and both listeners index into it by row position.
	 */
	private List<HaoyouInfo> lst;
	LayoutInflater inflater;
	int[] image;
	private int selectedPosition = -1; // 选中的位置
	int last_item;

	private AbImageLoader mAbImageLoader = null;

	public FabuWenzichosechakanfriendAdapter(Context context,
			List<HaoyouInfo> haoyouList, int last_item) {
		this.context = context;
		this.lst = haoyouList;
		this.last_item = last_item;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		mAbImageLoader = AbImageLoader.getInstance(context);
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	public Object getItem(int position) {
		return lst.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Holder of the row built most recently by getView; lvButtonListener reads its icon id.
	 */
	ViewHolder holder = null;

	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = null;
		if (view == null) {
			view = inflater.inflate(R.layout.item_qunliao, null);
			holder = new ViewHolder();
			holder.petname = (TextView) view.findViewById(R.id.petname);
			holder.itemsIcon = (ImageView) view.findViewById(R.id.mMImageView);
			holder.mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		final HaoyouInfo haoyou = lst.get(position);
		final View loadingView = view.findViewById(R.id.progressBar);
		String imageUrl = "http://app.petsite.example/newPetTime/download.do?id="
				+ haoyou.getHeadImg();
		// The avatar is requested only for a non-null, non-empty headImg; otherwise the icon keeps
		// what the layout shows.
		if (haoyou.getHeadImg() != null
				&& !"".equals(haoyou.getHeadImg())) {
			mAbImageLoader
					.display(holder.itemsIcon, loadingView, imageUrl, 150, 150);
		}

		// Marks the friend chosen if its id matches any entry of the shared list, for example when
		// friends were picked earlier. This loop only ever sets the flag; clearing it happens in
		// the uncheck path of lvCheckListener.
		for (int i = 0; i < WenziPublishActivity.list.size(); i++) {

			if (WenziPublishActivity.list.get(i).getId()
					.equals(haoyou.getId())) {
				haoyou.ischoose = true;
			}
		}

		// Runs before the check listener is attached below; the new row has no listener yet, so
		// this setChecked does not re-run the add or remove logic.
		if (haoyou.ischoose) {
			holder.mCheckBox.setChecked(true);
		} else {
			holder.mCheckBox.setChecked(false);
		}
		holder.petname.setText(haoyou.getNickName());
		// Each listener carries the row position, so a toggle or tap acts on lst.get(position).
		holder.itemsIcon.setOnClickListener(new lvButtonListener(position));
		holder.mCheckBox.setOnCheckedChangeListener(new lvCheckListener(
				position));
		return view;
	}

	class lvButtonListener implements View.OnClickListener {
		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			// The id comparison only decides whether to log; the activity below starts on every
			// tap.
			int vid = v.getId();
			if (vid == holder.itemsIcon.getId()) {
				Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", "终于响应了！！！");
			}

			Intent intent = new Intent(context, ZhurenziliaoActivity.class);
			context.startActivity(intent);

		}
	}

	class lvCheckListener implements CompoundButton.OnCheckedChangeListener {
		private int position;

		lvCheckListener(int pos) {
			position = pos;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView, boolean ischoose) {
			HaoyouInfo haoyou = lst.get(position);
			// Checking is accepted only while the shared list holds fewer than 10 entries. At 10
			// or more, checking does not alter it and only the toast shows; unchecking always applies.
			if (!ischoose || WenziPublishActivity.list.size() < 10) {

				// Example: with 9 entries, checking adds this friend and the list reaches 10; the
				// next check on another row falls to the toast branch.
				if (ischoose) {
					haoyou.ischoose = true;

					WenziPublishActivity.list.add(haoyou);

				} else {
					haoyou.ischoose = false;
					// Matches by id rather than by object, since the shared list can hold a
					// different HaoyouInfo instance for the same friend than the one in lst.
					for (int i = 0; i < WenziPublishActivity.list.size(); i++) {

						if (WenziPublishActivity.list.get(i).getId()
								.equals(haoyou.getId())) {
							WenziPublishActivity.list.remove(WenziPublishActivity.list
									.get(i));
						}
					}
				}

			} else {
				Toast.makeText(context, "最多只能添加10个好友", Toast.LENGTH_SHORT)
						.show();
			}
		}
	}

	/**
	 * The three row widgets, looked up once per inflated row and stored as that row's tag.
	 */
	public static class ViewHolder {
		public TextView petname;
		public ImageView itemsIcon;
		public CheckBox mCheckBox;

	}

}
