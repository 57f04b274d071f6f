/* Stand-in for the app's backend (the newPetTime server): one call as a handler sees it,
 * its methodno, parameters, uploaded files and the signed-in account.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.mdx.framework.server.api.ProtoCodec;

import com.squareup.wire.Message;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Call {

	public final String methodno;
	/** Query and body parameters, decoded. */
	public final Map<String, String> params = new LinkedHashMap<String, String>();
	/** The file parts of a multipart body, in order. */
	public final List<Forms.Upload> uploads = new ArrayList<Forms.Upload>();
	/** The account of userid/verify; null on the open calls when they do not match. */
	public Account user;

	public Call(String methodno) {
		this.methodno = methodno;
	}

	/** The parameter, or null when absent. */
	public String param(String name) {
		return params.get(name);
	}

	/** The parameter, or def when absent or empty. */
	public String param(String name, String def) {
		String v = params.get(name);
		return v == null || v.isEmpty() ? def : v;
	}

	/** The parameter, refusing the call with msg when absent or empty. */
	public String need(String name, String msg) {
		String v = params.get(name);
		if (v == null || v.trim().isEmpty()) {
			throw new ApiError(msg);
		}
		return v.trim();
	}

	/** An int parameter; "1.0" (how the mdx screens format numbers) reads as 1. */
	public int intParam(String name, int def) {
		String v = param(name, null);
		if (v == null) {
			return def;
		}
		try {
			return (int) Double.parseDouble(v.trim());
		} catch (NumberFormatException e) {
			return def;
		}
	}

	/** The Wire message sent in the "data" field (Base64 of its bytes) by the proto calls, or null. */
	public <M extends Message> M data(Class<M> type) throws IOException {
		String v = param("data", null);
		if (v == null) {
			return null;
		}
		return ProtoCodec.decode(Base64.getDecoder().decode(v.trim()), type);
	}
}
