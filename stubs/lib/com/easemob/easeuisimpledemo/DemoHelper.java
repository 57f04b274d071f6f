/* Stand-in for the EaseMob UI demo's DemoHelper: signs the chat account out, written from the app's callers. */
package com.easemob.easeuisimpledemo;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;

public class DemoHelper {
	private static final DemoHelper INSTANCE = new DemoHelper();

	public static DemoHelper getInstance() {
		return INSTANCE;
	}

	/** Signs out; there is no push token to unbind, so unbindDeviceToken changes nothing. */
	public void logout(boolean unbindDeviceToken, EMCallBack callback) {
		EMChatManager.getInstance().logout();
		if (callback != null)
			callback.onSuccess();
	}
}
