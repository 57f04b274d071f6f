/* Stand-in for the Umeng social share SDK: the platforms the share sheet offers (one list for the process, filled by the SSO handlers); written from the app's callers. */
package com.umeng.socialize.bean;

import com.umeng.socialize.sso.UMSsoHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SocializeConfig {
	private static final SocializeConfig CONFIG = new SocializeConfig();
	private final List<SHARE_MEDIA> platforms = new ArrayList<SHARE_MEDIA>();

	public static SocializeConfig getSocialConfig() {
		return CONFIG;
	}

	public synchronized void setSsoHandler(UMSsoHandler handler) {
		SHARE_MEDIA p = handler.getPlatform();
		if (!platforms.contains(p))
			platforms.add(p);
	}

	public synchronized void removePlatform(SHARE_MEDIA... media) {
		platforms.removeAll(Arrays.asList(media));
	}

	public synchronized List<SHARE_MEDIA> getPlatforms() {
		return new ArrayList<SHARE_MEDIA>(platforms);
	}
}
