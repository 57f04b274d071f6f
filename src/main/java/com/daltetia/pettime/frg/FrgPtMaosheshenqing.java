package com.daltetia.pettime.frg;

import android.os.Bundle;

import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.dataformat.DfPtMaosheshenqingListson;

/**
 * My cattery applications (MGetReview); a row opens the application by its title.
 */
public class FrgPtMaosheshenqing extends FrgListBase {

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		createList("我的申请");
		pullLoad(new DfPtMaosheshenqingListson(), ApisFactory.getApiMGetReview().set());
	}
}
