package com.daltetia.pettime.wheelview;

/**
 * Wheel scrolled listener interface.
 * 滚动轮内容的监听接口
 */
public interface OnWheelScrollListener {
	/**
	 * Callback method to be invoked when scrolling started.
	 * @param wheel the wheel view whose state has changed.
	 * 当滚动开始的时候的回调。
	 */
	void onScrollingStarted(WheelView wheel);
	
	/**
	 * Callback method to be invoked when scrolling ended.
	 * @param wheel the wheel view whose state has changed.
	 * 当滚动结束的时候回调
	 */
	void onScrollingFinished(WheelView wheel);
}
