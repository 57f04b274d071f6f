/*
 * Popup menu over the topic list, a vertical column of two items that each close the popup first.
 * Filter passes the category code to F.mOnListenerToShaiXuan, and does nothing when no listener is
 * installed. Publish opens FraFaBu inside a NoTitleAct. It passes form "FraSheJiao", mode 1 and
 * the same code, so the new topic goes into this category.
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

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.psocial.F;
import com.daltetia.psocial.fragment.FraFaBu;

/**
 * Menu of the topic list: filter the list, or publish a topic in its category.
 */
public class PopShowShaiXuan {
	private Context context;
	private View anchor;
	private String code;
	private int type;
	private PopupWindow popupWindow;

	public PopShowShaiXuan(Context context, View anchor, String code, int type) {
		this.context = context;
		this.anchor = anchor;
		this.code = code;
		this.type = type;
	}

	public void show() {
		LinearLayout menu = new LinearLayout(context);
		menu.setOrientation(LinearLayout.VERTICAL);
		menu.setBackgroundColor(Color.WHITE);
		addItem(menu, "筛选", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				if (F.mOnListenerToShaiXuan != null) {
					F.mOnListenerToShaiXuan.goToActivity(code);
				}
			}
		});
		addItem(menu, "发布", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				popupWindow.dismiss();
				Helper.startActivity(context, FraFaBu.class, NoTitleAct.class, "form", "FraSheJiao", "mode", 1,
						"code", code);
			}
		});
		// Focusable, with a background and outside touch enabled, so a touch outside closes it;
		// shown below the anchor.
		popupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.setOutsideTouchable(true);
		popupWindow.showAsDropDown(anchor);
	}

	private void addItem(LinearLayout menu, String text, View.OnClickListener l) {
		TextView item = new TextView(context);
		item.setText(text);
		item.setPadding(40, 24, 40, 24);
		item.setOnClickListener(l);
		menu.addView(item);
	}
}
