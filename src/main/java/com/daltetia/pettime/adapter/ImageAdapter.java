/*
 * Prepares cover-flow pictures ahead of time. createReflectedImages decodes each drawable id,
 * draws it with its reflection via reflected, and keeps the result in a fixed-size ImageView at
 * the same index. getView then returns those prebuilt views and ignores convertView.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

/**
 * The pictures of a cover-flow gallery: each cell shows one drawable with its mirror image
 * fading out below it. createReflectedImages() must run before the gallery asks for cells.
 */
public class ImageAdapter extends BaseAdapter {

	/**
	 * Pixels left between the bottom of the picture and the top of its reflection.
	 */
	private static final int REFLECTION_GAP = 4;
	private Context mContext;
	private Integer[] mImageIds;
	private ImageView[] mImages;

	public ImageAdapter(Context c, Integer[] imageIds) {
		mContext = c;
		mImageIds = imageIds;
		mImages = new ImageView[mImageIds.length];
	}

	/**
	 * Builds, for each drawable, one bitmap holding the picture and its reflection (the plain
	 * drawable where it cannot be decoded).
	 */
	public void createReflectedImages() {
		for (int i = 0; i < mImageIds.length; i++) {
			Bitmap original = BitmapFactory.decodeResource(mContext.getResources(), mImageIds[i]);
			ImageView imageView = new ImageView(mContext);
			if (original != null) {
				imageView.setImageBitmap(reflected(original));
			} else {
				imageView.setImageResource(mImageIds[i]);
			}
			imageView.setLayoutParams(new Gallery.LayoutParams(180, 240));
			mImages[i] = imageView;
		}
	}

	private static Bitmap reflected(Bitmap original) {
		int width = original.getWidth();
		int height = original.getHeight();
		Matrix matrix = new Matrix();
		matrix.preScale(1, -1);
		// For a 100x200 picture, the bottom 100 rows are flipped into a 100x100 reflection and the
		// result is 100x300. The reflection is drawn from y 204, so its last 4 rows fall outside
		// and are cut off. With an odd height such as 201, height / 2 is 100.
		Bitmap reflection = Bitmap.createBitmap(original, 0, height / 2, width, height / 2, matrix, false);
		Bitmap result = Bitmap.createBitmap(width, height + height / 2, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(result);
		canvas.drawBitmap(original, 0, 0, null);
		canvas.drawBitmap(reflection, 0, height + REFLECTION_GAP, null);
		Paint paint = new Paint();
		paint.setShader(new LinearGradient(0, height, 0, result.getHeight() + REFLECTION_GAP,
				0x70ffffff, 0x00ffffff, Shader.TileMode.CLAMP));
		// DST_IN keeps the pixels already drawn and scales their alpha by the gradient's alpha, so
		// the reflection fades from 0x70 at its top to clear at the bottom.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
		canvas.drawRect(0, height, width, result.getHeight() + REFLECTION_GAP, paint);
		return result;
	}

	@Override
	public int getCount() {
		return mImageIds.length;
	}

	@Override
	public Object getItem(int position) {
		return mImageIds[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return mImages[position];
	}
}
