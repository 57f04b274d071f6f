/*
 * Gallery calls getChildStaticTransformation for each child. There, rotate tilts the child around
 * its vertical axis by up to 60 degrees, growing with the child's distance from the centre. It
 * also pushes the child back along the camera's depth by twice that angle, so children farther out
 * look smaller.
 */
package com.daltetia.pettime.view;

import android.content.Context;
import android.graphics.Camera;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Transformation;
import android.widget.Gallery;

/**
 * Cover-flow gallery: each child turns away and shrinks the further it sits from the centre.
 */
@SuppressWarnings("deprecation")
public class GalleryFlow extends Gallery {
	private static final int MAX_ROTATION = 60;
	private final Camera camera = new Camera();

	public GalleryFlow(Context context) {
		super(context);
		// Without this flag Gallery never asks for the per-child transformation.
		setStaticTransformationsEnabled(true);
	}

	public GalleryFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		setStaticTransformationsEnabled(true);
	}

	@Override
	protected boolean getChildStaticTransformation(View child, Transformation t) {
		t.clear();
		t.setTransformationType(Transformation.TYPE_MATRIX);
		int center = getWidth() / 2;
		int childCenter = child.getLeft() + child.getWidth() / 2;
		// A floor of 1 avoids dividing by zero for a child that has not been laid out yet.
		int width = Math.max(child.getWidth(), 1);
		// Distance from the centre in child widths, clamped to ±1. Example: gallery 600 wide,
		// child 200 wide with left 400: (300 - 500) / 200 = -1, giving -60 degrees. A centred
		// child gets 0.
		float offset = Math.max(-1f, Math.min(1f, (float) (center - childCenter) / width));
		rotate(child, t, offset * MAX_ROTATION);
		return true;
	}

	private void rotate(View child, Transformation t, float angle) {
		Matrix matrix = t.getMatrix();
		int w = child.getWidth();
		int h = child.getHeight();
		// save and restore keep one child's moves from carrying over to the next child on the
		// shared Camera.
		camera.save();
		camera.translate(0, 0, Math.abs(angle) * 2);
		camera.rotateY(angle);
		camera.getMatrix(matrix);
		camera.restore();
		// Shifting the pivot to the child's centre before the rotation and back after it makes the
		// child turn about its middle instead of its top-left corner.
		matrix.preTranslate(-w / 2f, -h / 2f);
		matrix.postTranslate(w / 2f, h / 2f);
	}
}
