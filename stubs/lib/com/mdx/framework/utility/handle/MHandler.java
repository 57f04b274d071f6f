/* Stand-in for the mdx framework's MHandler: delivers sent(what, obj) to its fragment's
 * disposeMsg on the main thread; written from the app's callers. */
package com.mdx.framework.utility.handle;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.mdx.framework.activity.MFragment;

public class MHandler extends Handler {
	private final String id;
	private MFragment target;

	public MHandler(String id, MFragment target) {
		super(Looper.getMainLooper());
		this.id = id;
		this.target = target;
	}

	public String getId() {
		return id;
	}

	public void sent(int what, Object obj) {
		sendMessage(obtainMessage(what, obj));
	}

	public void close() {
		target = null;
	}

	@Override
	public void handleMessage(Message msg) {
		if (target != null) {
			target.disposeMsg(msg.what, msg.obj);
		}
	}
}
