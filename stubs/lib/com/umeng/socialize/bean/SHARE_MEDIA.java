/* Stand-in for the Umeng social share SDK: the share platforms, with the names the share sheet shows; written from the app's callers. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
	WEIXIN("微信"), WEIXIN_CIRCLE("朋友圈"), QQ("QQ"), QZONE("QQ空间"), SINA("新浪微博"), TENCENT("腾讯微博"),
	RENREN("人人网"), DOUBAN("豆瓣"), SMS("短信");

	private final String label;

	SHARE_MEDIA(String label) {
		this.label = label;
	}

	@Override
	public String toString() {
		return label;
	}
}
