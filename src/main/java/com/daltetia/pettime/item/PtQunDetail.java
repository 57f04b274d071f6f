/*
 * Binds one member cell of a group detail grid. The last cell becomes an add button that opens
 * FrgPtHaoYouChoose with the group id. The other cells show a member's avatar and name, and on a
 * long press they can ask for confirmation and remove that member. Removal calls EMGroupManager on
 * a new thread, then goes back to the UI thread through the hosting NoTitleAct to close the
 * progress dialog and show a toast; on success it also sends the cell's position to
 * FrgPtQunDetail.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroupManager;
import com.mdx.framework.Frame;
import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtHaoYouChoose;
import com.daltetia.psocial.F;
import com.daltetia.pettime.view.ShowDialog;

public class PtQunDetail {
	public int position;
	public LinearLayout mLinearLayout;
	public MImageView mMImageView;
	public TextView mTextView_name;

	private Context context;

	private View contentview;
	public ProgressDialog progressDialog;

	@SuppressLint("InflateParams")
	public static View getView(Context context, ViewGroup parent) {
		View convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_qun_detail, null);
		convertView.setTag(new PtQunDetail(convertView));
		return convertView;
	}

	public PtQunDetail(View view) {
		contentview = view;
		context = contentview.getContext();
		initView();
	}

	private void initView() {
		contentview.setTag(this);
		mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
		mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
		mTextView_name = (TextView) contentview.findViewById(R.id.mTextView_name);
		// One dialog per holder, reused for every removal from this cell; a touch outside does not
		// close it.
		progressDialog = new ProgressDialog(context);
		progressDialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * item is not read when islastitem is true, so the add cell needs no member.
	 */
	public void set(final SUser item, boolean islastitem, final int pos, final String groupId) {
		this.position = pos;
		if (islastitem) {
			mMImageView.setImageResource(R.drawable.bt_tianjia_n_te);
			mTextView_name.setVisibility(View.GONE);
			// Cells are recycled, so clearing the long-click listener stops a member's remove
			// action from lingering on the add cell.
			mLinearLayout.setOnLongClickListener(null);
			mLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					Helper.startActivity(context, FrgPtHaoYouChoose.class, NoTitleAct.class, "groupId", groupId);
				}
			});
		} else {
			mMImageView.setObj(item.headImg);
			mTextView_name.setText(item.nickName);
			mTextView_name.setVisibility(View.VISIBLE);
			// Replaces any add-cell click listener left on a recycled view with one that does
			// nothing.
			mLinearLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
				}
			});
			mLinearLayout.setOnLongClickListener(new View.OnLongClickListener() {
				@Override
				public boolean onLongClick(View arg0) {
					// The dialog opens only when the pressed member is not the current chat user
					// and the current chat user equals F.mSUser.id; otherwise the press does
					// nothing.
					if (!item.id.equals(EMChatManager.getInstance().getCurrentUser()) && EMChatManager.getInstance().getCurrentUser().equals(F.mSUser.id)) {
						F.showExitDialog(new ShowDialog() {
							@Override
							public void call() {
								progressDialog.setMessage("请稍后...");
								progressDialog.show();
								// The server call runs on a new thread, and every UI update is
								// posted back with runOnUiThread, which needs the context to be a
								// NoTitleAct.
								new Thread(new Runnable() {
									@Override
									public void run() {
										try {
											EMGroupManager.getInstance().removeUserFromGroup(groupId, item.id);
											Log.i("test:", "groupId=" + groupId + ",id=" + item.id);
											((NoTitleAct) context).runOnUiThread(new Runnable() {
												@Override
												public void run() {
													progressDialog.dismiss();
													Toast.makeText(context, "删除成功", Toast.LENGTH_LONG).show();
													// Sends the removed cell's position as message 0 to
													// the first FrgPtQunDetail handle.
													Frame.HANDLES.get("FrgPtQunDetail").get(0).sent(0, pos);
												}
											});
										} catch (final Exception e) {
											((NoTitleAct) context).runOnUiThread(new Runnable() {
												@Override
												public void run() {
													progressDialog.dismiss();
													Toast.makeText(context, "失败: " + e.getMessage(), Toast.LENGTH_LONG).show();
												}
											});
										}
									}
								}).start();
							}
						}, context);
					}
					// Returning true consumes the long press even when no dialog opened, so no
					// click follows it.
					return true;
				}
			});
		}
	}
}
