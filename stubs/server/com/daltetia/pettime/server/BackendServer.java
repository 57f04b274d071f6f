/* Stand-in for the app's backend (the newPetTime server at https://<host>/newPetTime/):
 * an HTTP server on 127.0.0.1 that the app reaches as its HTTP proxy (http.proxyHost /
 * http.proxyPort), serving any host, and the same behind TLS through its HTTPS proxy (TlsFront):
 * /newPetTime/mobile?methodno=... (JSON, or Wire bytes for the proto calls, see the X-Proto
 * format; over HTTPS only) and /newPetTime/download.do?id=...
 * State lives in memory, one section per domain; each instance starts empty.
 * Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.mdx.framework.server.api.ProtoCodec;

import com.squareup.wire.Message;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsExchange;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class BackendServer {

	/** A JSON call: returns the reply's data (a Map, List, bean or null), or throws ApiError. */
	public interface JsonHandler {
		Object handle(Call c) throws Exception;
	}

	/** A proto call: returns the reply message (null = empty body), or throws ApiError. */
	public interface ProtoHandler {
		Message handle(Call c) throws Exception;
	}

	public final Accounts accounts = new Accounts();
	public final Files files = new Files();

	private final Map<String, JsonHandler> json = new HashMap<String, JsonHandler>();
	private final Map<String, ProtoHandler> proto = new HashMap<String, ProtoHandler>();
	/** Calls that need no userid/verify. */
	private final Set<String> open = new HashSet<String>();
	private HttpServer server;
	private TlsFront tls;
	/** The address of each call, as the app sent it. */
	public final List<String> addresses = Collections.synchronizedList(new ArrayList<String>());
	private final java.util.concurrent.atomic.AtomicInteger busy = new java.util.concurrent.atomic.AtomicInteger();
	private volatile long lastDone;

	public final Posts posts = new Posts(this);
	public final Pets pets = new Pets();
	public final Devices devices = new Devices();
	public final Social social = new Social();
	public final Groups groups = new Groups();
	public final Circle circle = new Circle();
	public final Activities activities = new Activities();
	public final Adoption adoption = new Adoption();
	public final Shops shops = new Shops();
	public final Wiki wiki = new Wiki();
	public final Topics topics = new Topics();
	public final Inbox inbox = new Inbox();

	public BackendServer() {
		accounts.register(this);
		files.register(this);
		posts.register(this);
		pets.register(this);
		devices.register(this);
		social.register(this);
		groups.register(this);
		circle.register(this);
		activities.register(this);
		adoption.register(this);
		shops.register(this);
		wiki.register(this);
		topics.register(this);
		inbox.register(this);
	}

	// ---- registration: one line a methodno ----

	public void json(String methodno, JsonHandler h) {
		json.put(methodno, h);
	}

	public void proto(String methodno, ProtoHandler h) {
		proto.put(methodno, h);
	}

	public void open(String... methodnos) {
		for (String m : methodnos) {
			open.add(m);
		}
	}

	// ---- life ----

	/** Binds a free port of 127.0.0.1 and starts serving; returns this. */
	public BackendServer start() throws Exception {
		server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
		server.createContext("/", this::serve);
		server.start();
		tls = new TlsFront(this::serve);
		log("listening on 127.0.0.1:" + port() + ", HTTPS proxy on 127.0.0.1:" + tlsPort());
		return this;
	}

	/** The bound port, or -1 before start(). */
	public int port() {
		return server == null ? -1 : server.getAddress().getPort();
	}

	/** The port of the HTTPS proxy, or -1 before start(). */
	public int tlsPort() {
		return tls == null ? -1 : tls.proxyPort();
	}

	public void stop() {
		if (tls != null) {
			tls.stop();
			tls = null;
		}
		if (server != null) {
			server.stop(0);
			server = null;
		}
	}

	// ---- serving ----

	private void serve(HttpExchange ex) throws IOException {
		busy.incrementAndGet();
		try {
			String path = ex.getRequestURI().getPath();
			if (path != null && path.endsWith("/mobile") && !(ex instanceof HttpsExchange)) {
				log("refused a call in clear: " + ex.getRequestURI());
				ex.sendResponseHeaders(403, -1);
			} else if (path != null && path.endsWith("/mobile")) {
				mobile(ex);
			} else if (path != null && path.endsWith("/download.do")) {
				download(ex);
			} else if (path != null && path.endsWith("/v1/business/find_businesses")) {
				places(ex);
			} else {
				ex.sendResponseHeaders(404, -1);
			}
		} catch (Throwable e) {
			log("failed: " + ex.getRequestURI());
			e.printStackTrace();
			ex.sendResponseHeaders(500, -1);
		} finally {
			ex.close();
			lastDone = System.currentTimeMillis();
			busy.decrementAndGet();
		}
	}

	/** Whether no call is being served and none ended in the last ms milliseconds. */
	public boolean quietFor(long ms) {
		return busy.get() == 0 && System.currentTimeMillis() - lastDone >= ms;
	}

	private void mobile(HttpExchange ex) throws IOException {
		addresses.add(ex.getRequestURI().toString());
		Map<String, String> query = new HashMap<String, String>();
		Forms.parseQuery(ex.getRequestURI().getRawQuery(), query);
		Call c = new Call(query.get("methodno") == null ? "" : query.get("methodno"));
		c.params.putAll(query);
		readBody(ex, c);
		boolean isProto = "1".equals(ex.getRequestHeaders().getFirst("X-Proto"));
		int code = 0;
		String msg = "";
		Object data = null;
		synchronized (this) {
			try {
				data = isProto ? callProto(c) : callJson(c);
			} catch (ApiError e) {
				code = e.code;
				msg = e.getMessage();
			} catch (Throwable e) {
				log(c.methodno + " failed");
				e.printStackTrace();
				code = ApiError.FAILED;
				msg = "server error: " + e;
			}
		}
		if (isProto) {
			byte[] body = data == null ? new byte[0] : ProtoCodec.encode((Message) data);
			ex.getResponseHeaders().set("X-Error-Code", String.valueOf(code));
			ex.getResponseHeaders().set("X-Error-Msg", URLEncoder.encode(msg, "UTF-8"));
			ex.getResponseHeaders().set("Content-Type", "application/octet-stream");
			send(ex, 200, body);
		} else {
			ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
			send(ex, 200, Json.envelope(code, msg, data).getBytes(StandardCharsets.UTF_8));
		}
	}

	private Object callJson(Call c) throws Throwable {
		JsonHandler h = json.get(c.methodno);
		if (h == null) {
			throw unknown(c);
		}
		auth(c);
		return h.handle(c);
	}

	private Message callProto(Call c) throws Throwable {
		ProtoHandler h = proto.get(c.methodno);
		if (h == null) {
			throw unknown(c);
		}
		auth(c);
		return h.handle(c);
	}

	private ApiError unknown(Call c) {
		log("unknown methodno " + c.methodno);
		return new ApiError(ApiError.FAILED, "unknown methodno " + c.methodno);
	}

	/** Sets c.user from userid/verify; refuses a call that is not open when they do not match. */
	private void auth(Call c) {
		c.user = accounts.check(c.param("userid"), c.param("verify"));
		if (c.user == null && !open.contains(c.methodno)) {
			throw new ApiError(ApiError.NOT_LOGGED_IN, "登录验证失败，请重新登录");
		}
	}

	private static void readBody(HttpExchange ex, Call c) throws IOException {
		byte[] body = ex.getRequestBody().readAllBytes();
		if (body.length == 0) {
			return;
		}
		String type = ex.getRequestHeaders().getFirst("Content-Type");
		if (type != null && type.toLowerCase().startsWith("multipart/")) {
			Forms.parseMultipart(body, type, c.params, c.uploads);
		} else {
			Forms.parseQuery(new String(body, StandardCharsets.UTF_8), c.params);
		}
	}

	private void download(HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		Forms.parseQuery(ex.getRequestURI().getRawQuery(), query);
		Files.Stored f;
		synchronized (this) {
			f = files.get(query.get("id"));
		}
		if (f == null) {
			ex.sendResponseHeaders(404, -1);
			return;
		}
		ex.getResponseHeaders().set("Content-Type", f.contentType);
		send(ex, 200, f.bytes);
	}

	/** The business-search service the place picker asks (its own JSON, no envelope): see Circle.places. */
	private void places(HttpExchange ex) throws IOException {
		Map<String, String> query = new HashMap<String, String>();
		Forms.parseQuery(ex.getRequestURI().getRawQuery(), query);
		Object reply;
		synchronized (this) {
			reply = circle.places(query);
		}
		ex.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
		send(ex, 200, Json.toJson(reply).getBytes(StandardCharsets.UTF_8));
	}

	private static void send(HttpExchange ex, int status, byte[] body) throws IOException {
		ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
		if (body.length > 0) {
			OutputStream out = ex.getResponseBody();
			out.write(body);
			out.close();
		}
	}

	// ---- shared helpers ----

	/** The time format of the app's beans. */
	public static String now() {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
	}

	public static void log(String msg) {
		System.out.println("[backend] " + msg);
	}
}
