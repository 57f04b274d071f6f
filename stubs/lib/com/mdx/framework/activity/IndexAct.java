/* Stand-in for the mdx framework's IndexAct: an activity that shows the fragment named in its Intent
 * (Helper.startActivity) full screen, without a title bar; written from the app's callers. */
package com.mdx.framework.activity;

public class IndexAct extends MActivity {
	public IndexAct() {
	}
}
