/*
 * Builds the reply rows for a friend-circle post and passes the row actions on to the reply screen
 * rather than handling them itself. Each row shows the avatar, the name line, the time and the
 * content, and offers delete only on the signed-in user's own replies. The delete button sends
 * message 2 with the row index, a row tap sends message 4 with the SReply, and the avatar opens
 * the author's profile through F.go2Activity.
 */
package com.daltetia.psocial.ada;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.utility.handle.MHandler;
import com.mdx.framework.widget.MImageView;
import com.daltetia.common.proto.SReply;
import com.daltetia.psocial.F;
import com.daltetia.psocial.R;

import java.util.List;

/**
 * Replies under a friend-circle post. A tap on a row answers its author; the author of a reply
 * may delete it.
 */
public class AdaHuiFuPengYouQuan extends MAdapter<SReply> {

	public AdaHuiFuPengYouQuan(Context context, List<SReply> datas) {
		super(context, datas);
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		// Rows are reused, so every view below is set again on each call; the delete button's
		// visibility in particular must be reset, or a recycled row would keep another reply's
		// button.
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.item_pengyouquanhuifu, null);
		}
		final SReply item = get(position);
		MImageView mMImageView = (MImageView) convertView.findViewById(R.id.mMImageView);
		TextView mTextView_name = (TextView) convertView.findViewById(R.id.mTextView_name);
		TextView mTextView_time = (TextView) convertView.findViewById(R.id.mTextView_time);
		TextView mTextView_content = (TextView) convertView.findViewById(R.id.mTextView_content);
		ImageView mImageView_delete = (ImageView) convertView.findViewById(R.id.mImageView_delete);
		mMImageView.setObj(item.headImage);
		if (F.isEmpty(item.targetName)) {
			mTextView_name.setText(item.nickName);
		} else {
			mTextView_name.setText(item.nickName + "回复" + item.targetName);
		}
		mTextView_time.setText(item.time);
		mTextView_content.setText(item.content);
		mImageView_delete.setVisibility(F.UserId.equals(item.userId) ? View.VISIBLE : View.GONE);
		mImageView_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(2, position);
			}
		});
		mMImageView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				F.go2Activity(getContext(), item.userId);
			}
		});
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				send(4, item);
			}
		});
		return convertView;
	}

	/**
	 * Messages go only to the first handler registered under "FraHuiFuPengYouQuan".
	 */
	private void send(int what, Object obj) {
		List<MHandler> list = Frame.HANDLES.get("FraHuiFuPengYouQuan");
		if (list.size() > 0) {
			list.get(0).sent(what, obj);
		}
	}
}
