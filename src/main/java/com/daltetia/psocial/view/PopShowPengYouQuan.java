/*
 * Popup menu for one friend-circle post. show builds a horizontal row with a praise or un-praise
 * item and a comment item. Each item closes the popup before acting. Both actions go out as
 * messages to the first handler registered as FraHuiFuPengYouQuan: 24 for comment, 0 with the
 * topic id for un-praise, and 1 with the topic id for praise. praise changes the post's isPraised
 * and praiseList first.
 */
package com.daltetia.psocial.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.utility.handle.MHandler;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.SUser;
import com.daltetia.psocial.F;
import com.daltetia.psocial.model.ModelHuiFuPengYouQuanTop;

import java.util.ArrayList;
import java.util.List;

/**
 * Menu of a friend-circle post: praise or un-praise it, or comment on the post itself.
 */
public class PopShowPengYouQuan {
	private Context context;
	private View anchor;
	private STopic mSTopic;
	private int position;
	private ModelHuiFuPengYouQuanTop top;
	private int type;
	private PopupWindow popupWindow;

	public PopShowPengYouQuan(Context context, FixGridLayout anchor, STopic mSTopic, int position,
			ModelHuiFuPengYouQuanTop top, int type) {
		this.context = context;
		this.anchor = anchor;
		this.mSTopic = mSTopic;
		this.position = position;
		this.top = top;
		this.type = type;
	}

	public void show() {
		LinearLayout menu = new LinearLayout(context);
		menu.setOrientation(LinearLayout.HORIZONTAL);
		menu.setBackgroundColor(Color.WHITE);
		// The label follows isPraised: 1 shows un-praise, and any other value shows praise.
		addItem(menu, mSTopic.isPraised == 1 ? "取消赞" : "赞", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				praise();
			}
		});
		addItem(menu, "评论", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				send(24, null);
			}
		});
		// Focusable, with a background and outside touch enabled, so a touch outside the menu
		// closes it; it drops down below the anchor.
		popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}

	/** Same as the post's praise button: updates the post, then the screen sends it. */
	private void praise() {
		// Works on a new copy of the list, so the list object the post held before is not changed.
		mSTopic.praiseList = new ArrayList<SUser>(mSTopic.praiseList);
		if (mSTopic.isPraised == 1) {
			mSTopic.isPraised = 0;
			List<SUser> list = mSTopic.praiseList;
			// Walks backward so that removing an entry does not skip the one after it. Every entry
			// with the current user's id is removed.
			for (int i = list.size() - 1; i >= 0; i--) {
				if (list.get(i).id.equals(F.UserId)) {
					list.remove(i);
				}
			}
			send(0, mSTopic.id);
		} else {
			mSTopic.isPraised = 1;
			mSTopic.praiseList.add(F.mSUser);
			send(1, mSTopic.id);
		}
	}

	private void send(int what, Object obj) {
		List<MHandler> list = Frame.HANDLES.get("FraHuiFuPengYouQuan");
		// With no registered handler, the message is dropped, but the post has already been
		// changed.
		if (list.size() > 0) {
			list.get(0).sent(what, obj);
		}
	}

	private void addItem(LinearLayout menu, String text, View.OnClickListener l) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setPadding(40, 24, 40, 24);
		item.setOnClickListener(l);
		menu.addView(item);
	}
}
