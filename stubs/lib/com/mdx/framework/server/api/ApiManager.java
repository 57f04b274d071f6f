/* Stand-in for the mdx framework's ApiManager: runs UpdateOne calls as HTTP POSTs off the main
 * thread (the X-Proto form the backend stand-in answers), decodes the Wire reply
 * into the class the callback's first parameter names and calls back the parent on the main
 * thread; keeps the signed-in user's deviceid/userid/verify; written from the app's callers. */
package com.mdx.framework.server.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.mdx.framework.activity.MFragment;
import com.mdx.framework.config.BaseConfig;
import com.squareup.wire.Message;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.Base64;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ApiManager {
	/** Reply of one call: error code, error text and the Wire bytes of the reply message. */
	public static class Reply {
		public int code;
		public String msg;
		public byte[] body;

		Reply(int code, String msg, byte[] body) {
			this.code = code;
			this.msg = msg;
			this.body = body;
		}
	}

	private static String deviceId = "";
	private static String userId = "";
	private static String verify = "";
	private static final ExecutorService POOL = Executors.newCachedThreadPool();

	/** Sets the signed-in user sent with every call (null or empty after sign-out). */
	public static synchronized void setLogin(String userid, String verifyCode) {
		userId = userid == null ? "" : userid;
		verify = verifyCode == null ? "" : verifyCode;
	}

	public static synchronized void setDeviceId(String deviceid) {
		deviceId = deviceid == null ? "" : deviceid;
	}

	public static synchronized String getUserId() {
		return userId;
	}

	public static synchronized String getVerify() {
		return verify;
	}

	public static void Load(final Context context, final Object parent, UpdateOne... ones) {
		for (final UpdateOne one : ones) {
			POOL.execute(new Runnable() {
				@Override
				public void run() {
					final Reply reply = call(one, null);
					new Handler(Looper.getMainLooper()).post(new Runnable() {
						@Override
						public void run() {
							deliver(context, parent, one, reply);
						}
					});
				}
			});
		}
	}

	/** Runs work on the framework's background threads. */
	public static void background(Runnable work) {
		POOL.execute(work);
	}

	public static void onMain(Runnable work) {
		new Handler(Looper.getMainLooper()).post(work);
	}

	private static void deliver(Context context, Object parent, UpdateOne one, Reply reply) {
		if (reply.code != 0) {
			showError(context, reply);
			return;
		}
		if (parent == null || one.getCallback() == null) {
			return;
		}
		if (parent instanceof MFragment && ((MFragment) parent).getActivity() == null) {
			return;
		}
		Method m = findCallback(parent.getClass(), one.getCallback());
		if (m == null) {
			return;
		}
		try {
			if (m.getParameterTypes().length == 1) {
				m.invoke(parent, new Son(0, reply.msg, null, one.getMethodno()));
			} else {
				Object build = decode(reply.body, m.getParameterTypes()[0]);
				m.invoke(parent, build, new Son(0, reply.msg, build, one.getMethodno()));
			}
		} catch (java.lang.reflect.InvocationTargetException e) {
			throw new RuntimeException(e.getCause());
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
	}

	/** Shows the server's error text the way the framework does: a toast. */
	public static void showError(Context context, Reply reply) {
		Context c = context != null ? context : Frame.CONTEXT;
		String text = reply.msg == null || reply.msg.length() == 0 ? "请求失败(" + reply.code + ")" : reply.msg;
		if (c != null) {
			Toast.makeText(c, text, Toast.LENGTH_SHORT).show();
		}
	}

	static Method findCallback(Class<?> c, String name) {
		for (; c != null; c = c.getSuperclass()) {
			for (Method m : c.getDeclaredMethods()) {
				Class<?>[] p = m.getParameterTypes();
				if (m.getName().equals(name) && p.length >= 1 && p.length <= 2 && p[p.length - 1] == Son.class) {
					m.setAccessible(true);
					return m;
				}
			}
		}
		return null;
	}

	/** Decodes Wire bytes into cls (a Wire Message class); null for any other class. */
	@SuppressWarnings("unchecked")
	public static Object decode(byte[] body, Class<?> cls) {
		if (!Message.class.isAssignableFrom(cls)) {
			return null;
		}
		try {
			return ProtoCodec.decode(body == null ? new byte[0] : body, (Class<? extends Message>) cls);
		} catch (Exception e) {
			throw new RuntimeException("cannot decode reply as " + cls.getName(), e);
		}
	}

	/** Sends one call with extra form fields (may be null) and waits for the reply. */
	public static Reply call(UpdateOne one, String[][] extra) {
		HttpURLConnection con = null;
		try {
			StringBuilder form = new StringBuilder();
			for (String[] kv : one.getParams()) {
				add(form, kv[0], kv.length > 1 ? kv[1] : null);
			}
			if (extra != null) {
				for (String[] kv : extra) {
					add(form, kv[0], kv.length > 1 ? kv[1] : null);
				}
			}
			synchronized (ApiManager.class) {
				add(form, "deviceid", deviceId);
				add(form, "userid", userId);
				add(form, "verify", verify);
			}
			if (one.getData() instanceof Message) {
				add(form, "data", Base64.getEncoder().encodeToString(ProtoCodec.encode((Message) one.getData())));
			}
			URL url = new URL(BaseConfig.getUri() + "/mobile?methodno=" + URLEncoder.encode(one.getMethodno(), "UTF-8"));
			con = (HttpURLConnection) url.openConnection();
			con.setConnectTimeout(15000);
			con.setReadTimeout(30000);
			con.setRequestMethod("POST");
			con.setDoOutput(true);
			con.setRequestProperty("X-Proto", "1");
			con.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			byte[] out = form.toString().getBytes("UTF-8");
			con.setFixedLengthStreamingMode(out.length);
			OutputStream os = con.getOutputStream();
			os.write(out);
			os.close();
			int status = con.getResponseCode();
			if (status != 200) {
				return new Reply(-1, "网络连接失败(" + status + ")", null);
			}
			String code = con.getHeaderField("X-Error-Code");
			String msg = con.getHeaderField("X-Error-Msg");
			byte[] body = readAll(con.getInputStream());
			return new Reply(code == null ? 0 : Integer.parseInt(code.trim()),
					msg == null ? "" : URLDecoder.decode(msg, "UTF-8"), body);
		} catch (Exception e) {
			return new Reply(-1, "网络连接失败", null);
		} finally {
			if (con != null) {
				con.disconnect();
			}
		}
	}

	private static void add(StringBuilder form, String key, String value) throws Exception {
		if (form.length() > 0) {
			form.append('&');
		}
		form.append(URLEncoder.encode(key, "UTF-8")).append('=').append(URLEncoder.encode(value == null ? "" : value, "UTF-8"));
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		in.close();
		return bos.toByteArray();
	}
}
