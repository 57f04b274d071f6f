/* Stand-in for the Umeng social share SDK: the text, title, link and image one platform shares. */
package com.umeng.socialize.media;

import com.umeng.socialize.bean.SHARE_MEDIA;

public abstract class BaseShareContent implements UMediaObject {
	String content;
	String title;
	String targetUrl;
	UMImage image;

	public abstract SHARE_MEDIA getTargetPlatform();

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTargetUrl(String targetUrl) {
		this.targetUrl = targetUrl;
	}

	public void setShareImage(UMImage image) {
		this.image = image;
	}

	/** The message text: title, content and link, each only when set. */
	public String getText() {
		StringBuilder sb = new StringBuilder();
		for (String s : new String[] { title, content, targetUrl })
			if (s != null && s.length() > 0)
				sb.append(sb.length() > 0 ? "\n" : "").append(s);
		return sb.toString();
	}
}
