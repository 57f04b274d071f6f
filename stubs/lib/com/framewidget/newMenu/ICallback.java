/* Stand-in for framewidget's ICallback: a page of a SlidingFragment that wants to hear when its
 * tab is shown; written from the app's implementations. */
package com.framewidget.newMenu;

public interface ICallback {
	void dataLoad_ICallback();
}
