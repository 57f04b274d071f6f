/* Stand-in for the mdx framework's Md5: the MD5 digest of a text as lower-case hex; written from
 * the app's callers. */
package com.mdx.framework.commons.verify;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class Md5 {
	public static String md5(String text) {
		byte[] b;
		try {
			b = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
		} catch (java.security.NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
		StringBuilder sb = new StringBuilder();
		for (byte x : b) {
			sb.append(String.format("%02x", x & 0xff));
		}
		return sb.toString();
	}
}
