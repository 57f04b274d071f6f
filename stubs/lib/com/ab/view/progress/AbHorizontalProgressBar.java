/* Stand-in for the andbase library's AbHorizontalProgressBar: a horizontal progress bar (the
 * platform's horizontal ProgressBar style); written from the app's callers. */
package com.ab.view.progress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class AbHorizontalProgressBar extends ProgressBar {

	public AbHorizontalProgressBar(Context context) {
		this(context, null);
	}

	public AbHorizontalProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs, android.R.attr.progressBarStyleHorizontal);
	}
}
