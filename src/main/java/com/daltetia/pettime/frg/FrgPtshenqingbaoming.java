/*
 * Match sign-up application screen. FrgPtshenqing calls load with the application id, MGetSignUp
 * passes a valid reply to loaded, and form picks the edit form from the entry's type.
 */
package com.daltetia.pettime.frg;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.proto.MSignUpInfo;

/**
 * One of my applications (比赛报名), loaded by MGetSignUp.
 */
public class FrgPtshenqingbaoming extends FrgPtshenqing<MSignUpInfo> {

	public FrgPtshenqingbaoming() {
		super("比赛报名");
	}

	@Override
	protected void load(String id) {
		ApisFactory.getApiMGetSignUp().load(getContext(), this, "MGetSignUp", id);
	}

	public void MGetSignUp(MSignUpInfo info, Son son) {
		// An error code or a null reply leaves mCatInfo null, so the edit button does nothing.
		if (son.getError() == 0 && info != null) {
			loaded(info, info.status, info.reviewMsg);
		}
	}

	@Override
	protected Class<?> form() {
		// Any type other than exactly "CFA", null included, opens the WCF form. onClick calls this
		// only once mCatInfo is set.
		return "CFA".equals(mCatInfo.type) ? FrgPtCFAbaoming.class : FrgPtWCFbaoming.class;
	}
}
