/* Stand-in for the Umeng social share SDK: the WeChat handler, for friends or (setToCircle(true)) Moments; app id and secret are only kept. */
package com.umeng.socialize.weixin.controller;

import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.sso.UMSsoHandler;

public class UMWXHandler extends UMSsoHandler {
	final String appId;
	final String appSecret;
	private boolean circle;

	public UMWXHandler(Context context, String appId, String appSecret) {
		this.appId = appId;
		this.appSecret = appSecret;
	}

	public void setToCircle(boolean circle) {
		this.circle = circle;
	}

	@Override
	public SHARE_MEDIA getPlatform() {
		return circle ? SHARE_MEDIA.WEIXIN_CIRCLE : SHARE_MEDIA.WEIXIN;
	}
}
