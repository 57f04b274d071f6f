/* Stand-in for the Umeng social share SDK: base of the platform handlers; addToSocialSDK() puts the platform in the share sheet. */
package com.umeng.socialize.sso;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;

public abstract class UMSsoHandler {
	public abstract SHARE_MEDIA getPlatform();

	public void addToSocialSDK() {
		SocializeConfig.getSocialConfig().setSsoHandler(this);
	}
}
