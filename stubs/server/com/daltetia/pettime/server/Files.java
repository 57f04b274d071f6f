/* Stand-in for the app's backend (the newPetTime server): the file store behind
 * methodno=MUploadFile and download.do?id=. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MFile;
import com.daltetia.common.proto.MFileList;
import com.daltetia.common.proto.MRet;
import java.io.IOException;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.HashMap;
import java.util.Map;

public class Files {

	public static class Stored {
		public final String id;
		public final String name;
		public final String contentType;
		public final byte[] bytes;

		Stored(String id, String name, String contentType, byte[] bytes) {
			this.id = id;
			this.name = name;
			this.contentType = contentType;
			this.bytes = bytes;
		}
	}

	private final Map<String, Stored> files = new HashMap<String, Stored>();
	private int nextId = 70001;

	void register(BackendServer s) {
		s.json("MUploadFile", c -> Json.ret(upload(c)));
		s.proto("MUploadFile", c -> new MRet(0, upload(c)));
		s.open("MUploadFile");
	}

	/** Stores the bytes and returns the new file id. */
	public String put(String name, String contentType, byte[] bytes) {
		String id = String.valueOf(nextId++);
		files.put(id, new Stored(id, name, type(name, contentType, bytes), bytes));
		return id;
	}

	/** Stores a web page of a title and a paragraph; returns its address (download.do?id=). */
	public String page(String name, String title, String text) {
		String html = "<html><head><meta charset=\"UTF-8\"><title>" + title + "</title></head><body><h1>" + title
				+ "</h1><p>" + text + "</p></body></html>";
		return "http://app.pettime.example/newPetTime/download.do?id="
				+ put(name, "text/html;charset=UTF-8", html.getBytes(StandardCharsets.UTF_8));
	}

	public Stored get(String id) {
		return id == null ? null : files.get(id);
	}

	/** MUploadFile: stores each file part of the multipart body (JSON) or each MFile of the
	 * data MFileList (proto); returns the new ids comma-joined. */
	String upload(Call c) throws IOException {
		List<String> ids = new ArrayList<String>();
		for (Forms.Upload u : c.uploads) {
			ids.add(put(u.fileName, u.contentType, u.bytes));
		}
		MFileList list = c.data(MFileList.class);
		if (list != null && list.file != null) {
			for (MFile f : list.file) {
				ids.add(put(null, null, f.file == null ? new byte[0] : f.file.toByteArray()));
			}
		}
		if (ids.isEmpty()) {
			throw new ApiError("没有上传文件");
		}
		return String.join(",", ids);
	}

	/** The part's own type, unless it is missing or the generic octet-stream: then from the
	 * name, or from the first bytes (JPEG, PNG). */
	private static String type(String name, String given, byte[] bytes) {
		if (given != null && !given.isEmpty() && !given.startsWith("application/octet-stream")) {
			return given;
		}
		String guess = name == null ? null : URLConnection.guessContentTypeFromName(name);
		if (guess == null && name != null && name.toLowerCase().endsWith(".mp4")) {
			guess = "video/mp4";
		}
		if (guess == null && bytes.length > 3 && (bytes[0] & 0xFF) == 0xFF && (bytes[1] & 0xFF) == 0xD8) {
			guess = "image/jpeg";
		}
		if (guess == null && bytes.length > 3 && (bytes[0] & 0xFF) == 0x89 && bytes[1] == 'P') {
			guess = "image/png";
		}
		return guess != null ? guess : "application/octet-stream";
	}
}
