/*
 * Static state shared across screens, plus small helpers. The lists and flags are public statics
 * that any code can read or replace. The chat and exit-dialog helpers only forward to F.
 */
package com.daltetia.pettime.globle;

import android.os.Environment;

import com.daltetia.pettime.jsonbean.UserInfo;
import com.daltetia.pettime.view.ShowDialog;
import com.daltetia.psocial.F;
import com.easemob.chat.EMConversation;
import com.ralvotro.multiphotopicker.model.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Global state of the program: the logged-in user's profile, the photos picked for a post, the pictures being shown,
 * the chosen address and a few flags.
 */
public class Constant {
	public static List<ImageItem> mDataList = new ArrayList<ImageItem>();
	public static List<String> imageList_goumai = new ArrayList<String>();
	/**
	 * Stays null until some other code assigns it.
	 */
	public static UserInfo userinfo;
	public static String choseAddress = "";
	public static boolean isjiyang = false;
	public static boolean isFirst = false;
	public static boolean isqunrefresh = false;

	/**
	 * Joins with commas and no spaces. For example ["a","b","c"] gives "a,b,c" and an empty list
	 * gives "". A null list throws at list.size().
	 */
	public static String listToString(List<String> list) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < list.size(); i++) {
			if (i > 0) {
				sb.append(",");
			}
			sb.append(list.get(i));
		}
		return sb.toString();
	}

	public static String getSDPath() {
		// Returns the primary external storage root as a path string.
		return Environment.getExternalStorageDirectory().toString();
	}

	public static List<EMConversation> loadConversationsWithRecentChat() {
		return F.loadConversationsWithRecentChat();
	}

	public static void showExitDialog(ShowDialog dialog, android.content.Context context) {
		F.showExitDialog(dialog, context);
	}
}
