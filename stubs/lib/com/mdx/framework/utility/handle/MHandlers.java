/* Stand-in for the mdx framework's handler registry behind Frame.HANDLES: lists of MHandler kept
 * by name (an MFragment registers under its class's simple name); written from the app's callers. */
package com.mdx.framework.utility.handle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MHandlers {
	private final Map<String, List<MHandler>> map = new HashMap<String, List<MHandler>>();

	/** The handlers under name, newest first; an empty list when there is none. */
	public synchronized List<MHandler> get(String name) {
		List<MHandler> list = map.get(name);
		return list == null ? new ArrayList<MHandler>() : new ArrayList<MHandler>(list);
	}

	public synchronized void add(MHandler handler) {
		List<MHandler> list = map.get(handler.getId());
		if (list == null) {
			list = new ArrayList<MHandler>();
			map.put(handler.getId(), list);
		}
		list.add(0, handler);
	}

	public synchronized void remove(MHandler handler) {
		List<MHandler> list = map.get(handler.getId());
		if (list != null) {
			list.remove(handler);
		}
	}

	/** Drops every handler kept under name. */
	public synchronized void close(String name) {
		List<MHandler> list = map.remove(name);
		if (list != null) {
			for (MHandler h : list) {
				h.close();
			}
		}
	}
}
