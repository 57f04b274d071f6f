/*
 * Draws the 27 index letters in equal slots down the view and maps each touch's height to a slot.
 * A down or move sets pressed and notifies the listener only when the slot differs from choose.
 * Any other action clears both, so the shading and highlight disappear and the next touch on the
 * same letter reports again.
 */
package com.daltetia.pettime.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Vertical letter index (# and A to Z). Touching or dragging along it reports each newly touched
 * letter to the listener; the bar is shaded while touched.
 */
public class MyLetterListView extends View {
	private static final String[] LETTERS = { "#", "A", "B", "C", "D", "E", "F", "G", "H", "I", "J",
			"K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z" };

	public interface OnTouchingLetterChangedListener {
		void onTouchingLetterChanged(String s);
	}

	private OnTouchingLetterChangedListener listener;
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Index of the highlighted letter, or -1 when none is touched.
	 */
	private int choose = -1;
	private boolean pressed;

	public MyLetterListView(Context context) {
		super(context);
	}

	public MyLetterListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setOnTouchingLetterChangedListener(OnTouchingLetterChangedListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (pressed) {
			canvas.drawColor(Color.parseColor("#40000000"));
		}
		int height = getHeight();
		int width = getWidth();
		// Each letter gets an equal slot, with text at 80 percent of the slot height and never
		// below 8. Example: height 540 gives slots of 20 and text of 16.
		float single = (float) height / LETTERS.length;
		paint.setTextSize(Math.max(8f, single * 0.8f));
		for (int i = 0; i < LETTERS.length; i++) {
			paint.setColor(i == choose ? Color.parseColor("#3399ff") : Color.GRAY);
			float x = width / 2f - paint.measureText(LETTERS[i]) / 2f;
			// Baseline at the bottom of slot i; with slots of 20, "A" (i = 1) sits at y = 40.
			float y = single * i + single;
			canvas.drawText(LETTERS[i], x, y, paint);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Converts the touch height to a slot. Example: y = 50 on a 540-high bar gives 2.5,
		// truncated to 2, which is "B". A point a little above the top truncates toward zero and
		// also counts as "#".
		int index = (int) (event.getY() / getHeight() * LETTERS.length);
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
		case MotionEvent.ACTION_MOVE:
			pressed = true;
			// Points past the bottom are ignored, and staying within one letter does not notify
			// again.
			if (index != choose && index >= 0 && index < LETTERS.length) {
				choose = index;
				if (listener != null) {
					listener.onTouchingLetterChanged(LETTERS[index]);
				}
			}
			invalidate();
			break;
		default:
			pressed = false;
			choose = -1;
			invalidate();
			break;
		}
		// Always consuming the touch keeps the move events coming for the whole drag.
		return true;
	}
}
