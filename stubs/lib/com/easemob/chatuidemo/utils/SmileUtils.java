/* Stand-in for the EaseMob demo's SmileUtils: gives the message text as a Spannable (no emoticon images), written from the app's callers. */
package com.easemob.chatuidemo.utils;

import android.content.Context;
import android.text.Spannable;

public class SmileUtils {
	public static Spannable getSmiledText(Context context, CharSequence text) {
		return Spannable.Factory.getInstance().newSpannable(text == null ? "" : text);
	}
}
