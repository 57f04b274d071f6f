/* Stand-in for the mdx framework's Util: number formatting for request fields; written from the
 * app's callers. */
package com.mdx.framework.utility;

import java.math.BigDecimal;

public class Util {
	/** 1.0 -> "1", 2.5 -> "2.5", null -> null. */
	public static String number2String(Double d) {
		if (d == null) {
			return null;
		}
		if (d == Math.rint(d) && !Double.isInfinite(d)) {
			return String.valueOf(d.longValue());
		}
		return new BigDecimal(d.toString()).stripTrailingZeros().toPlainString();
	}
}
