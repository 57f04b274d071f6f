/*
 * Makes the back key quit only when pressed twice within two seconds: the first press shows a
 * toast and records the time, and a second press inside 2000 ms calls Frame.finish(). Other keys
 * go to IndexAct.
 */
package com.daltetia.pettime.frg;

import android.view.KeyEvent;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.IndexAct;
import com.mdx.framework.utility.Helper;

public class FrgPtquitApp extends IndexAct {
	/**
	 * Time of the last counted back press; starting at 0 makes the first press always fall outside
	 * the window.
	 */
	private long exitTime = 0;

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			if ((System.currentTimeMillis() - exitTime) > 2000) {
				Helper.toast("你敢按2次吗，蠢货？", getApplicationContext());
				exitTime = System.currentTimeMillis();
			} else {
				Frame.finish();
			}
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

}
