package com.daltetia.psocial.dataformat;

import android.content.Context;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.STopic;
import com.daltetia.psocial.ada.AdaHuiFuPengYouQuan;

/**
 * A page of the replies to a friend-circle post: the reply is the post (STopic) with the page's
 * replies in replys.
 */
public class DfHuiFuPengYouQuan implements DataFormat {

	@Override
	public void reload() {
	}

	@Override
	public MAdapter<?> getAdapter(Context context, Son son, int page) {
		STopic topic = (STopic) son.getBuild();
		if (topic.replys == null) {
			return null;
		}
		return new AdaHuiFuPengYouQuan(context, topic.replys);
	}

	@Override
	public String[][] getPageNext() {
		return null;
	}
}
