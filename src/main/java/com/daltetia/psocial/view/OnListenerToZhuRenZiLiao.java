package com.daltetia.psocial.view;

/**
 * Opens a screen for obj; installed in F by the home screen.
 */
public interface OnListenerToZhuRenZiLiao {
	void goToActivity(Object obj);
}
