/*
 * Shows the members of one chat group as avatar and nickname tiles, with an optional trailing tile
 * that opens QunchosehaoyouActivity for the same groupId. A long press on another member asks for
 * confirmation through Constant.showExitDialog and then removes that member with the chat SDK on a
 * worker thread. This is offered only when the signed-in chat user equals SeriConstant.UserId. The
 * member list is the caller's own object, and both a removal and updateListView change it in
 * place.
 */
package com.daltetia.pettime.adapter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.image.AbImageLoader;
import com.ab.view.app.SeriConstant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.ui.QunchosehaoyouActivity;
import com.daltetia.pettime.view.ShowDialog;

import java.util.List;

public class PtQunDetailAdapter extends BaseAdapter {
	private List<SUser> list = null;
	private Context mContext;
	private String groupId="";
	private AbImageLoader mAbImageLoader = null;
	PtQunDetailAdapter.ViewHolder viewHolder = null;

	public PtQunDetailAdapter(Context mContext, List<SUser> list,
			boolean isLast, String groupId) {
		this.mContext = mContext;
		this.list = list;
		this.isLast = isLast;
		this.groupId=groupId;
		mAbImageLoader = AbImageLoader.getInstance(mContext);
	}

	/**
	 * When true, the final position of list is drawn as an add tile instead of as a member, and
	 * that entry's fields are not read.
	 */
	private boolean isLast;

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

	/**
	 * A new dialog replaces this one on every getView call, and the confirmation callback reads
	 * the field only when the user confirms, so it shows the dialog from the most recent bind.
	 */
	public ProgressDialog progressDialog;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		final SUser item = list.get(position);
		if (convertView == null) {
			viewHolder = new PtQunDetailAdapter.ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.item_pt_qun_detail, null);
			viewHolder.mLinearLayout = (LinearLayout) convertView
					.findViewById(R.id.mLinearLayout);
			viewHolder.mMImageView = (ImageView) convertView
					.findViewById(R.id.mMImageView);
			viewHolder.mTextView_name = (TextView) convertView
					.findViewById(R.id.mTextView_name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (PtQunDetailAdapter.ViewHolder) convertView.getTag();
		}
		progressDialog = new ProgressDialog(mContext);
		progressDialog.setCanceledOnTouchOutside(false);
		final View progressBar = convertView.findViewById(R.id.progressBar);
		// With five entries and isLast true, position 4 becomes the add tile and positions 0 to 3
		// show members.
		if (isLast && position == list.size() - 1) {
			viewHolder.mMImageView.setImageResource(R.drawable.bt_tianjia_n_te);
			viewHolder.mTextView_name.setVisibility(View.GONE);
			progressBar.setVisibility(View.GONE);
			// A recycled member row may still carry its long-press listener, so it is cleared here
			// to keep the add tile from offering removal.
			viewHolder.mLinearLayout.setOnLongClickListener(null);
			viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent(mContext,
							QunchosehaoyouActivity.class);
					intent.putExtra("groupId", groupId);
					mContext.startActivity(intent); 
				}
			});

		} else {
			String url = "http://files.petapp.example/newPetTime/download.do?id=" + item.headImg;
			mAbImageLoader.display(viewHolder.mMImageView, progressBar, url,
					150, 150);
			viewHolder.mTextView_name.setVisibility(View.VISIBLE);
			viewHolder.mTextView_name.setText(item.nickName);
			// This replaces any add-tile listener a recycled view still holds, so tapping a member
			// opens nothing.
			viewHolder.mLinearLayout.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
				}
			});
			viewHolder.mLinearLayout
					.setOnLongClickListener(new View.OnLongClickListener() {

						@Override
						public boolean onLongClick(View v) {
							// No removal is offered for the signed-in user's own tile, and the
							// inner check limits removal to when that user equals
							// SeriConstant.UserId.
							if (!item.id.equals(EMChatManager.getInstance()
									.getCurrentUser())) {
								if (EMChatManager.getInstance().getCurrentUser()
										.equals(SeriConstant.UserId)) {
									Constant.showExitDialog(new ShowDialog() {
										@Override
										public void call() {
											final ProgressDialog dialog = progressDialog;
											dialog.setMessage("请稍后...");
											dialog.show();
											new Thread(new Runnable() {
												public void run() {
													try {
														// 调用sdk将该成员移出群组
														EMGroupManager
																.getInstance()
																.removeUserFromGroup(
																		groupId,
																		item.id);
														// The list change and notification are posted to the
														// main thread, and removal is by the captured item,
														// not by row position.
														new Handler(Looper.getMainLooper()).post(new Runnable() {
															public void run() {
																list.remove(item);
																notifyDataSetChanged();
															}
														});
														Log.i("test:",
																"groupId="
																		+ groupId
																		+ ",id="
																		+ item.id);
													} catch (Exception e) {
														new Handler(Looper.getMainLooper()).post(new Runnable() {
															public void run() {
																Toast.makeText(mContext, "移出失败", Toast.LENGTH_SHORT).show();
															}
														});
													} finally {
														// This dismiss is posted after the success or
														// failure post, so it runs after the list update or
														// toast.
														new Handler(Looper.getMainLooper()).post(new Runnable() {
															public void run() {
																dialog.dismiss();
															}
														});
													}
												}
											}).start();
										}
									}, mContext);
								}
							}
							// Returning true consumes the long press even when nothing was
							// offered, so no click follows it.
							return true;
						}
					});
		}
		return convertView;
	}

	/**
	 * This refills the existing list object, so the caller's reference stays in step; passing that
	 * same object empties it, because clear runs before addAll.
	 */
	public void updateListView(List<SUser> list) {
		this.list.clear();
		this.list.addAll(list);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		ImageView mMImageView;
		TextView mTextView_name;
		LinearLayout mLinearLayout;
	}
}
