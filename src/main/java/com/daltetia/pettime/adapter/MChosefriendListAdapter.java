/*
 * Lists friends with checkboxes for choosing group members for QunchosehaoyouActivity,
 * preselecting friends who are already in FrgPtQunDetail.sUserlist. The preset set records member
 * ids this adapter has already preselected, so each is forced checked only the first time its row
 * is built. After that a row follows ischoose and the activity's static list and userIds, which
 * the check listener keeps updated. Tapping the avatar opens ZhurenziliaoActivity.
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

import com.ab.image.AbImageLoader;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtQunDetail;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.ui.QunchosehaoyouActivity;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class MChosefriendListAdapter extends BaseAdapter {

	private int selectedPosition = -1;// 选中的位置

	// 填充数据的listAdapter
	Context context;
	LayoutInflater inflater;
	int[] image;
	private List<HaoyouInfo> lst;
	private AbImageLoader mAbImageLoader = null;
	ViewHolder holder = null;
	/**
	 * Set.add returning false for an id already here is what prevents a second preselection of the
	 * same member.
	 */
	private Set<String> preset = new HashSet<String>();// 已预选过的群成员

	public void setSelectedPosition(int position) {
		selectedPosition = position;
	}

	public MChosefriendListAdapter(Context context,
			List<HaoyouInfo> haoyouList, int last_item) {
		this.context = context;
		this.lst = haoyouList;
		this.last_item = last_item;
		this.inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.mAbImageLoader = AbImageLoader.getInstance(context);
	}

	@Override
	public int getCount() {
		return lst.size();
	}

	@Override
	public Object getItem(int position) {
		return lst.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	int last_item;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Since view starts as null every call inflates a fresh row, so no earlier check listener
		// is attached when the checkbox state is set below.
		View view = null;

		// 每次都重新加载布局，不复用convertView
		if (view == null) {
			view = this.inflater.inflate(R.layout.item_qunliao, null);
			holder = new ViewHolder();
			holder.petname = (TextView) view.findViewById(R.id.petname);
			holder.itemsIcon = (ImageView) view.findViewById(R.id.mMImageView);
			holder.mCheckBox = (CheckBox) view.findViewById(R.id.mCheckBox);
			view.setTag(holder);
		} else {
			holder = (ViewHolder) view.getTag();
		}
		
		// Example: member A's first render adds A to preset, checks the box, sets ischoose and
		// adds A to userIds but not to the activity's list; if the user unchecks it and scrolls
		// back, preset.add(A) returns false, so the row stays unchecked. Members with a null id
		// are skipped.
		for (SUser user : FrgPtQunDetail.sUserlist) {
			if (user.id!=null) {
				HaoyouInfo indexq=lst.get(position);
				if (user.id.equals(indexq.getId()) && preset.add(indexq.getId())) {
					holder.mCheckBox.setChecked(true);
					indexq.ischoose = true;
					if (!QunchosehaoyouActivity.userIds.contains(indexq.getId())) {
						QunchosehaoyouActivity.userIds.add(indexq.getId());
					}
				}
			}
		}
		
		HaoyouInfo haoyou = lst.get(position);

		View loadingView = view.findViewById(R.id.progressBar);
		String imageUrl = "http://app.petserver.example/newPetTime/download.do?id="
				+ haoyou.getHeadImg();
		// The avatar loads only for a non-empty headImg; otherwise the freshly inflated icon keeps
		// its layout image.
		if (haoyou.getHeadImg() != null
				&& !"".equals(haoyou.getHeadImg())) {
			mAbImageLoader.display(holder.itemsIcon, loadingView, imageUrl,
					150, 150);
		}

		// This loop can only set ischoose to true; the checkbox is then set from the flag, which
		// is also where the preselection above takes effect.
		for (int i = 0; i < QunchosehaoyouActivity.list.size(); i++) {
			if (QunchosehaoyouActivity.list.get(i).getId()
					.equals(haoyou.getId())) {
				haoyou.ischoose = true;
			}
		}

		if (haoyou.ischoose) {
			holder.mCheckBox.setChecked(true);
		} else {
			holder.mCheckBox.setChecked(false);
		}
		holder.petname.setText(haoyou.getNickName());
		holder.itemsIcon.setOnClickListener(new lvButtonListener(position));
		// Attached after setChecked, so restoring the state does not change the selection
		// collections.
		holder.mCheckBox.setOnCheckedChangeListener(new lvCheckListener(
				position));
		
		
		return view;
	}

	public static class ViewHolder {
		public TextView petname;
		public ImageView itemsIcon;
		public CheckBox mCheckBox;
	}

	class lvButtonListener implements View.OnClickListener {
		// 按钮监听
		private int position;

		lvButtonListener(int pos) {
			position = pos;
		}

		@Override
		public void onClick(View v) {
			int vid = v.getId();
			if (vid == holder.itemsIcon.getId()) {
				Log.i("!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!", "终于响应了！！！");
			}
			// Any click on the icon opens ZhurenziliaoActivity with no extras; the id test above
			// only logs.
			Intent intent = new Intent(context, ZhurenziliaoActivity.class);
			context.startActivity(intent);
		}
	}

	class lvCheckListener implements CompoundButton.OnCheckedChangeListener {
		// CheckBox和checkListener一一对应
		private int position;

		lvCheckListener(int pos) {
			position = pos;
		}

		@Override
		public void onCheckedChanged(CompoundButton buttonView,
				boolean ischoose) {
			// The friend is found by the position fixed when the row was built; checking adds it
			// to the activity's list and its id to userIds.
			HaoyouInfo haoyou = lst.get(position);
			if (ischoose) {
				haoyou.ischoose = true;
				QunchosehaoyouActivity.list.add(haoyou);
				QunchosehaoyouActivity.userIds.add(haoyou.getId());
			} else {
				// Unchecking removes the id from userIds, which also undoes a preselection, and
				// drops entries from the activity's list that match by id.
				haoyou.ischoose = false;
				QunchosehaoyouActivity.userIds.remove(haoyou.getId());
				for (int i = 0; i < QunchosehaoyouActivity.list.size(); i++) {
					if (QunchosehaoyouActivity.list.get(i).getId()
							.equals(haoyou.getId())) {
						QunchosehaoyouActivity.list
								.remove(QunchosehaoyouActivity.list.get(i));
					}
				}
			}
		}
	}

}
