/* Stand-in for the EaseMob chat SDK's EMCallBack: the result callback of login, logout and send, written from the app's callers. */
package com.easemob;

public interface EMCallBack {
	void onSuccess();

	void onError(int code, String message);

	void onProgress(int progress, String status);
}
