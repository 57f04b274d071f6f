package com.daltetia.pettime.frg;

import android.os.Bundle;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.ada.AdaPtChongwuFenlei;
import com.daltetia.pettime.proto.MCategoryList;

/**
 * Breed picker, first level: the top pet categories; a row opens FrgPtChongwuFenleiSon1 with the
 * breeds. The pick is handed to the asking screen by the rows, which then send message 0 here to
 * close. from is the "from" extra: when set, a pick shows the feeding advice instead.
 */
public class FrgPtChongwuFenlei extends FrgListBase {
	public static String from = null;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		from = getActivity().getIntent().getStringExtra("from");
		createList("宠物分类");
		ApisFactory.getApiMPetCateList().load(getContext(), this, "MPetCateList");
	}

	public void MPetCateList(MCategoryList list, Son son) {
		if (son.getError() == 0 && list.list != null) {
			mMPageListView.setAdapter(new AdaPtChongwuFenlei(getContext(), list.list));
		}
	}

	@Override
	public void disposeMsg(int what, Object obj) {
		switch (what) {
		case 0:
			finish();
			break;
		}
	}

	@Override
	protected void destroy() {
		super.destroy();
		from = null;
	}
}
