/* Stand-in for the mdx framework's SwipeBackActivityBase: host activities that can turn their
 * swipe-to-close on or off; written from the app's callers. */
package com.mdx.framework.widget.swipback;

public interface SwipeBackActivityBase {
	void setSwipeBackEnable(boolean enable);
}
