/*
 * Builds a row of equal-width toggles from parallel title and panel lists and shows at most one
 * panel at a time in a popup under the row. A checked toggle calls open, which closes any current
 * popup, checks only the chosen toggle and shows its panel. On dismissal the popup's listener runs
 * closed, which unchecks the toggle and clears the selection. Panels that implement ViewBaseAction
 * get show before display and hide after dismissal.
 */
package com.daltetia.pettime.Expandtabview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ToggleButton;

import java.util.ArrayList;

/**
 * Filter bar: one toggle a filter, titled with its current choice. Checking a toggle drops its
 * panel below the bar (and closes any other); unchecking it or onPressBack closes the panel.
 */
public class ExpandTabView extends LinearLayout {
	private ArrayList<ToggleButton> mToggleButton = new ArrayList<ToggleButton>();
	private ArrayList<View> mViewArray = new ArrayList<View>();
	private PopupWindow mPopupWindow;
	/**
	 * Index of the tab whose panel is open, or -1 when none; open sets it and closed resets it.
	 */
	private int mSelectPosition = -1;

	public ExpandTabView(Context context) {
		super(context);
		setOrientation(HORIZONTAL);
	}

	public ExpandTabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
	}

	/** One tab a text; textArray and viewArray go together by index. */
	public void setValue(ArrayList<String> textArray, ArrayList<View> viewArray) {
		removeAllViews();
		mToggleButton.clear();
		// The caller's list is kept by reference. textArray must have at least as many entries as
		// viewArray, since both are read by the same index.
		mViewArray = viewArray;
		for (int i = 0; i < viewArray.size(); i++) {
			final int position = i;
			ToggleButton tButton = new ToggleButton(getContext());
			String text = textArray.get(i);
			tButton.setText(text);
			tButton.setTextOn(text);
			tButton.setTextOff(text);
			tButton.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					// A ToggleButton flips its checked state before the click listener runs, so
					// isChecked here is the state the tap just produced.
					if (((ToggleButton) v).isChecked()) {
						open(position);
					} else {
						onPressBack();
					}
				}
			});
			addView(tButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
			mToggleButton.add(tButton);
		}
	}

	/** Sets the title of the tab at position; a position past the last tab is ignored. */
	public void setTitle(String valueText, int position) {
		if (position < mToggleButton.size()) {
			ToggleButton tButton = mToggleButton.get(position);
			tButton.setText(valueText);
			tButton.setTextOn(valueText);
			tButton.setTextOff(valueText);
		}
	}

	public String getTitle(int position) {
		if (position < mToggleButton.size() && mToggleButton.get(position).getText() != null) {
			return mToggleButton.get(position).getText().toString();
		}
		return "";
	}

	/** Closes the open panel; true when one was open. */
	public boolean onPressBack() {
		if (mPopupWindow == null || !mPopupWindow.isShowing()) {
			return false;
		}
		mPopupWindow.dismiss();
		return true;
	}

	private void open(int position) {
		// This closing must come before mSelectPosition is set, because the dismiss listener runs
		// closed, which unchecks and resets whatever position is recorded.
		onPressBack();
		for (int i = 0; i < mToggleButton.size(); i++) {
			mToggleButton.get(i).setChecked(i == position);
		}
		mSelectPosition = position;
		View panel = mViewArray.get(position);
		// A view may have only one parent, so a panel still attached from an earlier popup is
		// detached before it is reused.
		if (panel.getParent() != null) {
			((ViewGroup) panel.getParent()).removeView(panel);
		}
		// Before the bar is laid out, getWidth is 0, so the popup falls back to MATCH_PARENT.
		mPopupWindow = new PopupWindow(panel, getWidth() > 0 ? getWidth() : LayoutParams.MATCH_PARENT,
				LayoutParams.WRAP_CONTENT, true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
			@Override
			public void onDismiss() {
				closed();
			}
		});
		if (panel instanceof ViewBaseAction) {
			((ViewBaseAction) panel).show();
		}
		mPopupWindow.showAsDropDown(this);
	}

	private void closed() {
		// This unchecks the toggle after a tap on it, and also when the popup closes by an outside
		// touch or by onPressBack.
		if (mSelectPosition >= 0 && mSelectPosition < mToggleButton.size()) {
			mToggleButton.get(mSelectPosition).setChecked(false);
			View panel = mViewArray.get(mSelectPosition);
			if (panel instanceof ViewBaseAction) {
				((ViewBaseAction) panel).hide();
			}
		}
		mSelectPosition = -1;
	}
}
