/* Stand-in for the app's backend (the newPetTime server): reads the parameters of a call,
 * from a query string or form body (decoded leniently as UTF-8) and from multipart bodies
 * (text parts and file parts). Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;

public class Forms {

	/** A file part of a multipart body. */
	public static class Upload {
		public final String field;
		public final String fileName;
		public final String contentType;
		public final byte[] bytes;

		Upload(String field, String fileName, String contentType, byte[] bytes) {
			this.field = field;
			this.fileName = fileName;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	/** Adds the pairs of "a=1&b=2" to params; a later value for a name replaces an earlier one. */
	public static void parseQuery(String raw, Map<String, String> params) {
		if (raw == null || raw.isEmpty()) {
			return;
		}
		for (String pair : raw.split("&")) {
			if (pair.isEmpty()) {
				continue;
			}
			int eq = pair.indexOf('=');
			String name = eq < 0 ? pair : pair.substring(0, eq);
			String value = eq < 0 ? "" : pair.substring(eq + 1);
			params.put(decode(name), decode(value));
		}
	}

	/** %XX is a byte, + is a space, anything else stays as it is; the bytes are read as UTF-8. */
	public static String decode(String s) {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		int i = 0;
		while (i < s.length()) {
			char ch = s.charAt(i);
			if (ch == '%' && i + 2 < s.length() && hex(s.charAt(i + 1)) >= 0 && hex(s.charAt(i + 2)) >= 0) {
				out.write(hex(s.charAt(i + 1)) * 16 + hex(s.charAt(i + 2)));
				i += 3;
			} else if (ch == '+') {
				out.write(' ');
				i++;
			} else {
				int cp = s.codePointAt(i);
				byte[] b = new String(Character.toChars(cp)).getBytes(StandardCharsets.UTF_8);
				out.write(b, 0, b.length);
				i += Character.charCount(cp);
			}
		}
		return new String(out.toByteArray(), StandardCharsets.UTF_8);
	}

	private static int hex(char c) {
		return Character.digit(c, 16);
	}

	/** Reads a multipart/form-data body: text parts into params, file parts into uploads. */
	public static void parseMultipart(byte[] body, String contentType, Map<String, String> params,
			List<Upload> uploads) {
		String boundary = attribute(contentType, "boundary");
		if (boundary == null) {
			return;
		}
		byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
		int pos = indexOf(body, delim, 0);
		while (pos >= 0) {
			int start = pos + delim.length;
			if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
				return;
			}
			start = skipLineEnd(body, start);
			int next = indexOf(body, delim, start);
			if (next < 0) {
				return;
			}
			part(body, start, trimLineEnd(body, start, next), params, uploads);
			pos = next;
		}
	}

	private static void part(byte[] body, int start, int end, Map<String, String> params,
			List<Upload> uploads) {
		int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
		if (headEnd < 0 || headEnd > end) {
			return;
		}
		String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
		String disposition = null;
		String type = null;
		for (String line : head.split("\r\n")) {
			int colon = line.indexOf(':');
			if (colon < 0) {
				continue;
			}
			String key = line.substring(0, colon).trim().toLowerCase();
			if (key.equals("content-disposition")) {
				disposition = line.substring(colon + 1);
			} else if (key.equals("content-type")) {
				type = line.substring(colon + 1).trim();
			}
		}
		if (disposition == null) {
			return;
		}
		String name = attribute(disposition, "name");
		String fileName = attribute(disposition, "filename");
		byte[] content = new byte[end - headEnd - 4];
		System.arraycopy(body, headEnd + 4, content, 0, content.length);
		if (fileName == null) {
			params.put(name, new String(content, StandardCharsets.UTF_8));
		} else {
			uploads.add(new Upload(name, fileName, type, content));
		}
	}

	/** The value of name=value or name="value" in a header such as Content-Type. */
	static String attribute(String header, String name) {
		if (header == null) {
			return null;
		}
		for (String piece : header.split(";")) {
			String p = piece.trim();
			int eq = p.indexOf('=');
			if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase(name)) {
				String v = p.substring(eq + 1).trim();
				if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) {
					v = v.substring(1, v.length() - 1);
				}
				return v;
			}
		}
		return null;
	}

	private static int skipLineEnd(byte[] b, int i) {
		if (i < b.length && b[i] == '\r') {
			i++;
		}
		if (i < b.length && b[i] == '\n') {
			i++;
		}
		return i;
	}

	private static int trimLineEnd(byte[] b, int start, int end) {
		if (end > start && b[end - 1] == '\n') {
			end--;
		}
		if (end > start && b[end - 1] == '\r') {
			end--;
		}
		return end;
	}

	private static int indexOf(byte[] b, byte[] what, int from) {
		outer:
		for (int i = from; i <= b.length - what.length; i++) {
			for (int j = 0; j < what.length; j++) {
				if (b[i + j] != what[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
