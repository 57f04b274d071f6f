package com.daltetia.psocial.simle;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The text field of the reply bar.
 */
public class PasteEditText extends EditText {

	public PasteEditText(Context context) {
		super(context);
	}

	public PasteEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
