/* Stand-in for the mdx framework's ApiUpdate: base of the app's Api classes; keeps the callback
 * name, context and parent of the call being built, and the last UpdateOne built (what a
 * MPageListView loads page by page); written from the app's callers. */
package com.mdx.framework.server.api;

import android.content.Context;

public class ApiUpdate {
	private String method;
	private Context context;
	private Object parent;
	private UpdateOne updateOne;

	public void setMethod(String method) {
		this.method = method;
	}

	public String getMethod() {
		return method;
	}

	public void setContext(Context context) {
		this.context = context;
	}

	public Context getContext() {
		return context;
	}

	public void setParent(Object parent) {
		this.parent = parent;
	}

	public Object getParent() {
		return parent;
	}

	/** Gives one the current callback name and keeps it as this Api's request. */
	public UpdateOne initUpdateOne(UpdateOne one) {
		one.setCallback(method);
		updateOne = one;
		return one;
	}

	public UpdateOne getUpdateOne() {
		return updateOne;
	}
}
