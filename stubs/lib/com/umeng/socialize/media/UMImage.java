/* Stand-in for the Umeng social share SDK: an image to share, here a drawable resource of the app. */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage implements UMediaObject {
	final int resId;

	public UMImage(Context context, int resId) {
		this.resId = resId;
	}
}
