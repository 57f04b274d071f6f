/* Stand-in for the mdx framework's DataFormat: turns one page reply of a MPageListView into an
 * adapter; written from the app's implementations. */
package com.mdx.framework.widget.util;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;

public interface DataFormat {
	/** The adapter for page (1-based); null when the page holds nothing. */
	MAdapter<?> getAdapter(Context context, Son son, int page);

	/** Extra form fields for the next page, or null. */
	String[][] getPageNext();

	/** Called before the list loads again from page 1. */
	void reload();
}
