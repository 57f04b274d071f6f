package com.daltetia.pettime.frg;

import android.os.Bundle;

import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.dataformat.DfPtWodeshebeiListson;
import com.daltetia.pettime.jsonbean.MPet;
import com.daltetia.psocial.F;

/**
 * Pets bound to a collar (GetBindPetList); a row's delete unbinds and sends message 0 here to
 * reload. mPet is the pet FrgPtshebeiGuanli shows when it has none of its own.
 */
public class FrgPtWodeshebei extends FrgListBase {
	public static MPet mPet = null;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		createList("我的设备");
		pullLoad(new DfPtWodeshebeiListson(), ApisFactory.getApiGetBindPetList().set(F.mSUser.id));
	}
}
