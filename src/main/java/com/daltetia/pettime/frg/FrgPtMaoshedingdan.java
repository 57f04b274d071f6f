/*
 * Lists my cat show orders. createList builds the page, then pullLoad hands the list an
 * MGetOrderInfo request and the row format, and the list fetches its pages itself.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;

import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.dataformat.DfPtMaoshedingdanListson;

/**
 * My cat show orders (MGetOrderInfo).
 */
public class FrgPtMaoshedingdan extends FrgListBase {

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		createList("我的订单");
		// pullLoad uses mMPageListView, so it has to come after createList.
		pullLoad(new DfPtMaoshedingdanListson(), ApisFactory.getApiMGetOrderInfo().set());
	}
}
