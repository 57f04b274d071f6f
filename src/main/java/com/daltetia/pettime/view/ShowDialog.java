/*
 * Abstract callback holder: subclasses supply the action that call() runs.
 */
package com.daltetia.pettime.view;

public abstract class ShowDialog {

	/**
	 * 调用
	 */
	public abstract void call();
}
