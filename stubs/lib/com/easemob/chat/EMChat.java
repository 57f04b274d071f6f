/* Stand-in for the EaseMob chat SDK's EMChat: the SDK's entry point (application context, app-inited flag), written from the app's callers. */
package com.easemob.chat;

import android.content.Context;

public class EMChat {
	private static final EMChat INSTANCE = new EMChat();
	private Context appContext;
	private boolean appInited;

	public static EMChat getInstance() {
		return INSTANCE;
	}

	/** Called by the demo ChatApplication; the context carries the new-message broadcasts. */
	public void init(Context context) {
		appContext = context.getApplicationContext();
	}

	Context getAppContext() {
		return appContext;
	}

	public void setAppInited() {
		appInited = true;
	}

	public boolean isAppInited() {
		return appInited;
	}
}
