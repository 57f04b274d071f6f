/* Stand-in for the andbase library's AbFileUtil: the app's image folder on external storage and
 * reading a bitmap from a file at a wanted size; written from the app's callers. */
package com.ab.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ThumbnailUtils;
import android.os.Environment;

import java.io.File;

public class AbFileUtil {

	/** type: 0 cuts the centre to w x h, 1 scales to fit inside w x h, otherwise the original size. */
	public static Bitmap getBitmapFromSD(File file, int type, int w, int h) {
		if (file == null || !file.exists()) {
			return null;
		}
		BitmapFactory.Options opts = new BitmapFactory.Options();
		opts.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(file.getPath(), opts);
		opts.inJustDecodeBounds = false;
		opts.inSampleSize = 1;
		if (type != 2 && w > 0 && h > 0) {
			while (opts.outWidth / (opts.inSampleSize * 2) >= w && opts.outHeight / (opts.inSampleSize * 2) >= h) {
				opts.inSampleSize *= 2;
			}
		}
		Bitmap bm = BitmapFactory.decodeFile(file.getPath(), opts);
		if (bm == null || w <= 0 || h <= 0 || type == 2) {
			return bm;
		}
		if (type == 0) {
			return ThumbnailUtils.extractThumbnail(bm, w, h);
		}
		float scale = Math.min((float) w / bm.getWidth(), (float) h / bm.getHeight());
		return Bitmap.createScaledBitmap(bm, Math.max(1, Math.round(bm.getWidth() * scale)),
				Math.max(1, Math.round(bm.getHeight() * scale)), true);
	}

	/** download/&lt;package&gt;/cache_images/ on external storage (made if missing), or null without storage. */
	public static String getImageDownloadDir(Context context) {
		if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			return null;
		}
		File dir = new File(Environment.getExternalStorageDirectory(),
				"download/" + context.getPackageName() + "/cache_images");
		if (!dir.isDirectory() && !dir.mkdirs()) {
			return null;
		}
		return dir.getPath() + File.separator;
	}
}
