/* Stand-in for the mdx framework's Card: one row of a CardAdapter, which builds or rebinds its
 * view; type tells rows of different kinds apart; written from the app's callers. */
package com.mdx.framework.adapter;

import android.content.Context;
import android.view.View;

public abstract class Card<T> {
	public int type;

	public abstract View getView(Context context, View convertView);
}
