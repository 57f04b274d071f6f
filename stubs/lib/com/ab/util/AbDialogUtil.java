/* Stand-in for the andbase library's AbDialogUtil: shows a view in a dialog at a gravity of the
 * screen and removes the dialogs shown over an activity; written from the app's callers. */
package com.ab.util;

import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.ViewGroup;
import android.view.Window;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class AbDialogUtil {

	private static final List<Dialog> SHOWN = new ArrayList<Dialog>();

	public static Dialog showDialog(View view, int gravity) {
		if (view.getParent() instanceof ViewGroup) {
			((ViewGroup) view.getParent()).removeView(view);
		}
		Dialog dialog = new Dialog(view.getContext());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(view);
		Window window = dialog.getWindow();
		window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		window.setGravity(gravity);
		window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		dialog.setOnDismissListener(d -> SHOWN.remove(d));
		SHOWN.add(dialog);
		dialog.show();
		return dialog;
	}

	/** Dismisses every dialog shown over the given context (an activity). */
	public static void removeDialog(Context context) {
		for (Dialog d : new ArrayList<Dialog>(SHOWN)) {
			if (owner(d.getContext()) == owner(context)) {
				SHOWN.remove(d);
				d.dismiss();
			}
		}
	}

	private static Context owner(Context c) {
		while (c instanceof ContextWrapper && !(c instanceof android.app.Activity)
				&& ((ContextWrapper) c).getBaseContext() != null) {
			c = ((ContextWrapper) c).getBaseContext();
		}
		return c;
	}
}
