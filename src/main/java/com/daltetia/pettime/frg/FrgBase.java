package com.daltetia.pettime.frg;

import android.view.View;

import com.mdx.framework.activity.MFragment;

/**
 * Base of the fragment screens: an MFragment that is also the click listener of its own views.
 */
public class FrgBase extends MFragment implements View.OnClickListener {

	@Override
	public void onClick(View v) {
	}
}
