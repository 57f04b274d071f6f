/*
 * Cattery registration application screen. The base passes the id to load, MGetCatRegist hands a
 * successful reply to loaded, and form chooses the CFA or WCF registration form.
 */
package com.daltetia.pettime.frg;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.proto.MCatInfo;

/**
 * One of my applications (猫舍注册), loaded by MGetCatRegist.
 */
public class FrgPtshenqingregist extends FrgPtshenqing<MCatInfo> {

	public FrgPtshenqingregist() {
		super("猫舍注册");
	}

	@Override
	protected void load(String id) {
		ApisFactory.getApiMGetCatRegist().load(getContext(), this, "MGetCatRegist", id);
	}

	public void MGetCatRegist(MCatInfo info, Son son) {
		// When loaded is skipped on error, mCatInfo stays null and the edit button has no effect.
		if (son.getError() == 0 && info != null) {
			loaded(info, info.status, info.reviewMsg);
		}
	}

	@Override
	protected Class<?> form() {
		// "CFA".equals accepts a null type, which falls through to the WCF form like every other
		// value.
		return "CFA".equals(mCatInfo.type) ? FrgPtCFAregist.class : FrgPtWCFregist.class;
	}
}
