/*
 * Association transfer application screen. load fetches it by id through MGetTurnInstitute, a
 * valid reply reaches loaded, and form always returns FrgPtWCFzhuanhui.
 */
package com.daltetia.pettime.frg;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.proto.MTurnInstituteInfo;

/**
 * One of my applications (转协会), loaded by MGetTurnInstitute.
 */
public class FrgPtshenqingzhuanhui extends FrgPtshenqing<MTurnInstituteInfo> {

	public FrgPtshenqingzhuanhui() {
		super("转协会");
	}

	@Override
	protected void load(String id) {
		ApisFactory.getApiMGetTurnInstitute().load(getContext(), this, "MGetTurnInstitute", id);
	}

	public void MGetTurnInstitute(MTurnInstituteInfo info, Son son) {
		// On an error or a null reply, the screen keeps the status from the list entry and
		// mCatInfo stays null.
		if (son.getError() == 0 && info != null) {
			loaded(info, info.status, info.reviewMsg);
		}
	}

	@Override
	protected Class<?> form() {
		// Unlike the other application screens, this form does not depend on the type.
		return FrgPtWCFzhuanhui.class;
	}
}
