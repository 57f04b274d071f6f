/*
 * Certificate request screen. load sends the id to MGetCertificateRequst, that callback passes a
 * successful reply to loaded with its status and review message, and form opens the matching CFA
 * or WCF certificate form.
 */
package com.daltetia.pettime.frg;

import com.mdx.framework.server.api.Son;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.proto.MCertificateRequstInfo;

/**
 * One of my applications (证书申请), loaded by MGetCertificateRequst.
 */
public class FrgPtshenqingzhengshu extends FrgPtshenqing<MCertificateRequstInfo> {

	public FrgPtshenqingzhengshu() {
		super("证书申请");
	}

	@Override
	protected void load(String id) {
		ApisFactory.getApiMGetCertificateRequst().load(getContext(), this, "MGetCertificateRequst", id);
	}

	public void MGetCertificateRequst(MCertificateRequstInfo info, Son son) {
		// If either check fails, the page keeps the title, status and date taken from the list
		// entry.
		if (son.getError() == 0 && info != null) {
			loaded(info, info.status, info.reviewMsg);
		}
	}

	@Override
	protected Class<?> form() {
		// This reads mCatInfo, which onClick has already checked for null; any type other than
		// "CFA" opens the WCF form.
		return "CFA".equals(mCatInfo.type) ? FrgPtCFAzhengshu.class : FrgPtWCFzhengshu.class;
	}
}
