/* Stand-in for the Umeng social share SDK: the QZONE platform handler (app id and key are only kept; no sign-in or network). */
package com.umeng.socialize.sso;

import android.app.Activity;

import com.umeng.socialize.bean.SHARE_MEDIA;

public class QZoneSsoHandler extends UMSsoHandler {
	final String appId;
	final String appKey;

	public QZoneSsoHandler(Activity activity, String appId, String appKey) {
		this.appId = appId;
		this.appKey = appKey;
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return SHARE_MEDIA.QZONE;
	}
}
