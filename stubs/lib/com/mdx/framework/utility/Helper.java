/* Stand-in for the mdx framework's Helper: starting a fragment inside a host activity, toasts,
 * a double-click guard and a small store for Wire messages; written from the app's callers. */
package com.mdx.framework.utility;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Parcelable;
import android.os.SystemClock;
import android.util.Base64;
import android.view.View;
import android.widget.Toast;

import com.mdx.framework.Frame;
import com.squareup.wire.Message;
import com.mdx.framework.server.api.ProtoCodec;

import java.io.Serializable;

public class Helper {
	/** Intent extra holding the class name of the fragment the host activity shows. */
	public static final String FRAGMENT = "mdx.fragment";
	private static final String STORE = "mdx_builders";

	/** Starts act showing fragment frg; kv holds extras as key, value, key, value... */
	public static void startActivity(Context context, Class<?> frg, Class<?> act, Object... kv) {
		Intent intent = buildIntent(context, frg, act, kv);
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	public static void startActivityForResult(Activity activity, int requestCode, Class<?> frg, Class<?> act,
			Object... kv) {
		activity.startActivityForResult(buildIntent(activity, frg, act, kv), requestCode);
	}

	public static Intent buildIntent(Context context, Class<?> frg, Class<?> act, Object... kv) {
		// a screen that is itself an Activity is started as it is, with the extras
		boolean isActivity = frg != null && Activity.class.isAssignableFrom(frg);
		Intent intent = new Intent(context, isActivity ? frg : act);
		if (frg != null && !isActivity) {
			intent.putExtra(FRAGMENT, frg.getName());
		}
		for (int i = 0; kv != null && i + 1 < kv.length; i += 2) {
			putExtra(intent, String.valueOf(kv[i]), kv[i + 1]);
		}
		return intent;
	}

	private static void putExtra(Intent intent, String key, Object v) {
		if (v == null || v instanceof String) {
			intent.putExtra(key, (String) v);
		} else if (v instanceof Integer) {
			intent.putExtra(key, (Integer) v);
		} else if (v instanceof Long) {
			intent.putExtra(key, (Long) v);
		} else if (v instanceof Double) {
			intent.putExtra(key, (Double) v);
		} else if (v instanceof Float) {
			intent.putExtra(key, (Float) v);
		} else if (v instanceof Boolean) {
			intent.putExtra(key, (Boolean) v);
		} else if (v instanceof Bundle) {
			intent.putExtra(key, (Bundle) v);
		} else if (v instanceof Parcelable) {
			intent.putExtra(key, (Parcelable) v);
		} else if (v instanceof Serializable) {
			intent.putExtra(key, (Serializable) v);
		} else {
			intent.putExtra(key, v.toString());
		}
	}

	public static void toast(String text, Context context) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** Wraps l so that a second click on the same view within 500 ms is ignored. */
	public static View.OnClickListener delayClickLitener(final View.OnClickListener l) {
		return new View.OnClickListener() {
			private long last = -1000;

			@Override
			public void onClick(View v) {
				long now = SystemClock.uptimeMillis();
				if (now - last < 500) {
					return;
				}
				last = now;
				l.onClick(v);
			}
		};
	}

	/** Keeps message under key (in the app's preferences) until saved again. */
	public static void saveBuilder(String key, Message message) {
		SharedPreferences.Editor ed = store().edit();
		if (message == null) {
			ed.remove(key).remove(key + ".class");
		} else {
			ed.putString(key, Base64.encodeToString(ProtoCodec.encode(message), Base64.NO_WRAP));
			ed.putString(key + ".class", message.getClass().getName());
		}
		ed.commit();
	}

	/** The message saved under key, read as the class of def; def when nothing readable is saved. */
	@SuppressWarnings("unchecked")
	public static <T extends Message> T readBuilder(String key, T def) {
		String data = store().getString(key, null);
		String cls = store().getString(key + ".class", null);
		if (data == null || cls == null) {
			return def;
		}
		try {
			Class<? extends Message> c = def != null ? def.getClass()
					: (Class<? extends Message>) Class.forName(cls);
			return (T) ProtoCodec.decode(Base64.decode(data, Base64.NO_WRAP), (Class<Message>) c);
		} catch (Exception e) {
			return def;
		}
	}

	private static SharedPreferences store() {
		return Frame.CONTEXT.getSharedPreferences(STORE, Context.MODE_PRIVATE);
	}
}
