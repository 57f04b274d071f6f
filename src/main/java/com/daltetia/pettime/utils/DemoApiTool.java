package com.daltetia.pettime.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Builds the signed query string of the business-search API: the parameters sorted by name, and
 * a sign that is the upper-case SHA-1 of appKey + every name and value in that order + secret.
 */
public class DemoApiTool {

	public static String getQueryString(String appKey, String secret, Map<String, String> paramMap) {
		TreeMap<String, String> sorted = new TreeMap<String, String>(paramMap);
		StringBuilder sign = new StringBuilder(appKey);
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			sign.append(e.getKey()).append(e.getValue());
		}
		sign.append(secret);
		StringBuilder query = new StringBuilder();
		query.append("appkey=").append(appKey).append("&sign=").append(sha1(sign.toString()));
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			query.append('&').append(e.getKey()).append('=').append(encode(e.getValue()));
		}
		return query.toString();
	}

	private static String sha1(String s) {
		try {
			byte[] d = MessageDigest.getInstance("SHA-1").digest(s.getBytes("UTF-8"));
			StringBuilder sb = new StringBuilder();
			for (byte b : d) {
				sb.append(String.format("%02X", b & 0xff));
			}
			return sb.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}

	private static String encode(String v) {
		try {
			return URLEncoder.encode(v, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			throw new IllegalStateException(e);
		}
	}
}
