/* Stand-in for the mdx framework's Frame: the app-wide handler registry (HANDLES), the application
 * context and "exit the app"; written from the app's callers. */
package com.mdx.framework;

import android.app.Activity;
import android.content.Context;

import com.mdx.framework.utility.handle.MHandlers;

import java.util.ArrayList;
import java.util.List;

public class Frame {
	/** Handlers of the live fragments, keyed by the fragment class's simple name. */
	public static final MHandlers HANDLES = new MHandlers();
	/** The application context, set whenever a framework activity is created. */
	public static Context CONTEXT;

	private static final List<Activity> ACTIVITIES = new ArrayList<Activity>();

	public static void addActivity(Activity act) {
		ACTIVITIES.add(act);
		CONTEXT = act.getApplicationContext();
	}

	public static void removeActivity(Activity act) {
		ACTIVITIES.remove(act);
	}

	/** Closes every open framework activity. */
	public static void finish() {
		for (Activity act : new ArrayList<Activity>(ACTIVITIES)) {
			act.finish();
		}
	}

	/** Checked the vendor's update channel; there is none here, so nothing is offered. */
	public static void UpdateSelf(Context context, boolean showNoUpdate) {
	}
}
