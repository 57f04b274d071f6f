/*
 * Turns each loaded STopicList page of a topic's comments into a new AdaLouCeng with one floor per
 * comment, and a page whose list is null yields no adapter; reload and getPageNext add no
 * behaviour of their own.
 */
package com.daltetia.psocial.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.STopicList;
import com.daltetia.psocial.ada.AdaLouCeng;

/**
 * A page of the comments under a topic (STopicList) shown as floors.
 */
public class DfTieZiDeTail implements DataFormat {

	@Override
	public void reload() {
	}

	@Override
	public MAdapter<?> getAdapter(Context context, Son son, int page) {
		STopicList list = (STopicList) son.getBuild();
		if (list.list == null) {
			return null;
		}
		return new AdaLouCeng(context, list.list);
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}
}
