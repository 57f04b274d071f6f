/*
 * Stand-in for the device SDK's Session: the sign-in to the device cloud and the account's devices. There is
 * no cloud here: accounts and the devices bound to them live in memory for the process. Login succeeds for
 * any non-empty user and password. The app signs in to a feeder's account as "<feeder id>@<domain>", with
 * a domain and password that differ from screen to screen, so the account is the part of the user name
 * before '@'. A device can be bound when it is on the local network (LanDevice) and not bound to another
 * account; the device list gives each bound device ONLINE while it is on the local network. Every answer
 * comes back through the handler on the main thread with the request id and command of the call.
 * Calls made while nobody is signed in fail through onOtherFailure with a client exception.
 */
package com.velravik.video.sdk.platform.entity;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.velravik.video.sdk.device.entity.LanDevice;
import com.velravik.video.sdk.http.exception.HttpClientException;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.AppType;
import com.velravik.video.sdk.platform.constant.GetType;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.velravik.video.sdk.platform.result.GetDeviceListResult;
import com.velravik.video.sdk.platform.result.LoginResult;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Session {
	/** Login refused: empty user or password. */
	private static final int ERR_LOGIN = 1003;
	/** The device is not known to the cloud (not on line anywhere). */
	private static final int ERR_DEVICE_NOT_EXIST = 1208;
	/** The device is already bound to this account. */
	private static final int ERR_DEVICE_ADDED_BY_YOU = 204;
	/** The device is bound to another account. */
	private static final int ERR_DEVICE_ADDED_BY_OTHER = 1207;
	/** Deleting a device that is not bound to this account. */
	private static final int ERR_DEVICE_NOT_YOURS = 203;

	private static final Session SESSION = new Session();
	/** device id -> account that bound it */
	private static final Map<String, String> owners = new HashMap<String, String>();
	/** account -> (device id -> alias), in the order bound */
	private static final Map<String, Map<String, String>> bound = new HashMap<String, Map<String, String>>();

	private String username;
	private String password;
	private AppType appType = AppType.ANDROID;

	public static Session getSession() {
		return SESSION;
	}

	public String getUsername() {
		return username;
	}

	public String getPassword() {
		return password;
	}

	public AppType getAppType() {
		return appType;
	}

	public static void login(int requestId, String user, String pwd, AppType type, String extra1, String extra2,
			PlatformResultHandler handler) {
		LoginResult result = new LoginResult(requestId);
		synchronized (Session.class) {
			if (TextUtils.isEmpty(user) || TextUtils.isEmpty(pwd)) {
				fail(handler, result, ERR_LOGIN);
				return;
			}
			SESSION.username = user;
			SESSION.password = pwd;
			SESSION.appType = type == null ? AppType.ANDROID : type;
		}
		succeed(handler, result);
	}

	public void logout(int requestId, PlatformResultHandler handler) {
		PlatformResult result = new PlatformResult(requestId, PlatformCmd.logout);
		synchronized (Session.class) {
			if (username == null) {
				notSignedIn(handler, result);
				return;
			}
			username = null;
			password = null;
		}
		succeed(handler, result);
	}

	public void getDeviceList(int requestId, GetType type, int page, int pageSize, PlatformResultHandler handler) {
		List<Device> devices = new ArrayList<Device>();
		synchronized (Session.class) {
			if (username == null) {
				notSignedIn(handler, new GetDeviceListResult(requestId, null));
				return;
			}
			for (Map.Entry<String, String> e : mine().entrySet()) {
				devices.add(new Device(e.getKey(), e.getValue(), onlineType(e.getKey())));
			}
		}
		succeed(handler, new GetDeviceListResult(requestId, page(devices, page, pageSize)));
	}

	public void addDevice(int requestId, String deviceId, String alias, PlatformResultHandler handler) {
		PlatformResult result = new PlatformResult(requestId, PlatformCmd.addDevice);
		synchronized (Session.class) {
			if (username == null) {
				notSignedIn(handler, result);
				return;
			}
			String owner = owners.get(deviceId);
			if (owner == null && (deviceId == null || !LanDevice.isPresent(deviceId))) {
				fail(handler, result, ERR_DEVICE_NOT_EXIST);
				return;
			}
			if (owner != null) {
				fail(handler, result, owner.equals(account()) ? ERR_DEVICE_ADDED_BY_YOU : ERR_DEVICE_ADDED_BY_OTHER);
				return;
			}
			owners.put(deviceId, account());
			mine().put(deviceId, TextUtils.isEmpty(alias) ? deviceId : alias);
		}
		succeed(handler, result);
	}

	public void deleteDevice(int requestId, String deviceId, PlatformResultHandler handler) {
		PlatformResult result = new PlatformResult(requestId, PlatformCmd.delDevice);
		synchronized (Session.class) {
			if (username == null) {
				notSignedIn(handler, result);
				return;
			}
			if (mine().remove(deviceId) == null) {
				fail(handler, result, ERR_DEVICE_NOT_YOURS);
				return;
			}
			owners.remove(deviceId);
		}
		succeed(handler, result);
	}

	public void getDeviceAddState(int requestId, ArrayList<String> deviceIds, int page, int pageSize,
			PlatformResultHandler handler) {
		List<DeviceAddState> states = new ArrayList<DeviceAddState>();
		synchronized (Session.class) {
			if (username == null) {
				notSignedIn(handler, new GetDeviceAddStateResult(requestId, null));
				return;
			}
			for (String id : deviceIds) {
				states.add(new DeviceAddState(id, onlineType(id)));
			}
		}
		succeed(handler, new GetDeviceAddStateResult(requestId, page(states, page, pageSize)));
	}

	private String account() {
		int at = username.indexOf('@');
		return at < 0 ? username : username.substring(0, at);
	}

	private Map<String, String> mine() {
		Map<String, String> devices = bound.get(account());
		if (devices == null) {
			devices = new LinkedHashMap<String, String>();
			bound.put(account(), devices);
		}
		return devices;
	}

	private static OnlineType onlineType(String deviceId) {
		return deviceId != null && LanDevice.isPresent(deviceId) ? OnlineType.ONLINE : OnlineType.OFFLINE;
	}

	/** Page numbers start at 1; a page size of 0 or less means all. */
	private static <T> List<T> page(List<T> all, int page, int pageSize) {
		if (pageSize <= 0) {
			return all;
		}
		int from = Math.min(all.size(), Math.max(0, page - 1) * pageSize);
		int to = Math.min(all.size(), from + pageSize);
		return new ArrayList<T>(all.subList(from, to));
	}

	private static void succeed(final PlatformResultHandler handler, final PlatformResult result) {
		post(new Runnable() {
			@Override
			public void run() {
				handler.onSuccess(result);
			}
		}, handler);
	}

	private static void fail(final PlatformResultHandler handler, final PlatformResult result, final int code) {
		post(new Runnable() {
			@Override
			public void run() {
				handler.onCommandExecFailure(result, code);
			}
		}, handler);
	}

	private static void notSignedIn(final PlatformResultHandler handler, final PlatformResult result) {
		final HttpException e = new HttpClientException(HttpClientException.ClientException.OtherException,
				"not signed in to the device cloud");
		post(new Runnable() {
			@Override
			public void run() {
				handler.onOtherFailure(result, e);
			}
		}, handler);
	}

	private static void post(Runnable r, PlatformResultHandler handler) {
		if (handler != null) {
			new Handler(Looper.getMainLooper()).post(r);
		}
	}
}
