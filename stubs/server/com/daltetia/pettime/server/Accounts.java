/* Stand-in for the app's backend (the newPetTime server): accounts, sign-in and profiles —
 * MGetMobileMsg, MRegist, MLogin, MForgetPassword, MChangePassword, SGetUserInfo,
 * SGetUserInfos, MUpdateUser (JSON, and the proto forms the mdx screens call).
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.SUser;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.proto.MAccount;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.function.Function;

public class Accounts {

	private final Map<String, Account> byId = new LinkedHashMap<String, Account>();
	private final Map<String, Account> byPhone = new HashMap<String, Account>();
	/** The SMS code last issued for a phone (no SMS is sent: the reply and the log carry it). */
	private final Map<String, String> codes = new HashMap<String, String>();
	private final Random random = new Random();
	/** Shared by every server of the process, so that ids never repeat where the chat stand-in keeps its state. */
	private static int nextId = 10001;
	/** The server, whose social section holds follows and friends. */
	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		s.open("MGetMobileMsg", "MRegist", "MLogin", "MForgetPassword");
		s.json("MGetMobileMsg", c -> Json.ret(sendCode(c)));
		s.json("MRegist", c -> session(regist(c)));
		s.json("MLogin", c -> session(login(c)));
		s.json("MForgetPassword", c -> session(forgetPassword(c)));
		s.json("MChangePassword", c -> Json.ret(changePassword(c)));
		s.json("SGetUserInfo", c -> userInfo(target(c), c.user));
		s.json("SGetUserInfos", c -> userInfos(c, a -> userInfo(a, c.user)));
		s.json("MUpdateUser", c -> userInfo(updateUser(c), c.user));

		s.proto("MGetMobileMsg", c -> new MRet(0, sendCode(c)));
		s.proto("MRegist", c -> account(regist(c)));
		s.proto("MLogin", c -> account(login(c)));
		s.proto("MForgetPassword", c -> account(forgetPassword(c)));
		s.proto("MChangePassword", c -> new MRet(0, changePassword(c)));
		s.proto("SGetUserInfo", c -> suser(target(c)));
		s.proto("SGetUserInfos", c -> new SUserList(userInfos(c, Accounts::suser)));
		s.proto("MUpdateUser", c -> suser(updateUser(c)));
	}

	// ---- state, also for tests that seed accounts ----

	/** Creates an account; password is stored as given (the screens send an MD5 hex). */
	public Account create(String phone, String password) {
		if (byPhone.containsKey(phone)) {
			throw new ApiError("该手机号已注册");
		}
		Account a = new Account(String.valueOf(nextId++), phone, password, newToken(), BackendServer.now());
		byId.put(a.id, a);
		byPhone.put(phone, a);
		return a;
	}

	public Account find(String id) {
		return id == null ? null : byId.get(id);
	}

	/** Every account, oldest first. */
	public java.util.Collection<Account> all() {
		return byId.values();
	}

	public Account findByPhone(String phone) {
		return phone == null ? null : byPhone.get(phone);
	}

	/** The account whose id and token these are, or null. */
	public Account check(String userid, String verify) {
		Account a = find(userid);
		return a != null && verify != null && verify.equals(a.verify) ? a : null;
	}

	/** The SMS code last issued for the phone, or null. */
	public String codeFor(String phone) {
		return codes.get(phone);
	}

	// ---- calls ----

	/** MGetMobileMsg: phone, type (1 register, 2 forgotten password). Returns the code. */
	String sendCode(Call c) {
		String phone = c.need("phone", "请输入手机号");
		int type = c.intParam("type", 1);
		if (type == 1 && byPhone.containsKey(phone)) {
			throw new ApiError("该手机号已注册");
		}
		if (type == 2 && !byPhone.containsKey(phone)) {
			throw new ApiError("该手机号未注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		codes.put(phone, code);
		BackendServer.log("SMS code for " + phone + ": " + code);
		return code;
	}

	/** MRegist: phone, code, password, device, eid, cid. */
	Account regist(Call c) {
		String phone = c.need("phone", "请输入手机号");
		String password = c.need("password", "请输入密码");
		checkCode(phone, c.param("code"));
		Account a = create(phone, password);
		a.eid = c.param("eid", "");
		seen(a, c);
		codes.remove(phone);
		return a;
	}

	/** MLogin: phone, password, device, cid. */
	Account login(Call c) {
		Account a = byPhone.get(c.need("phone", "请输入手机号"));
		if (a == null) {
			throw new ApiError("该手机号未注册");
		}
		if (!a.password.equals(c.param("password", ""))) {
			throw new ApiError("密码错误");
		}
		seen(a, c);
		return a;
	}

	/** MForgetPassword: phone, code, password (the new one), device, cid. A new token is issued. */
	Account forgetPassword(Call c) {
		String phone = c.need("phone", "请输入手机号");
		Account a = byPhone.get(phone);
		if (a == null) {
			throw new ApiError("该手机号未注册");
		}
		String password = c.need("password", "请输入新密码");
		checkCode(phone, c.param("code"));
		a.password = password;
		a.verify = newToken();
		seen(a, c);
		codes.remove(phone);
		return a;
	}

	/** MChangePassword: oldPwd, newPwd; the token stays valid. */
	String changePassword(Call c) {
		if (!c.user.password.equals(c.param("oldPwd", ""))) {
			throw new ApiError("原密码错误");
		}
		c.user.password = c.need("newPwd", "请输入新密码");
		return "修改成功";
	}

	/** SGetUserInfo: id (absent = the caller). */
	Account target(Call c) {
		String id = c.param("id", c.user.id);
		Account a = find(id);
		if (a == null) {
			throw new ApiError("用户不存在");
		}
		return a;
	}

	/** SGetUserInfos: ids comma-joined; unknown ids are left out. */
	<T> List<T> userInfos(Call c, Function<Account, T> reply) {
		List<T> list = new ArrayList<T>();
		for (String id : c.param("ids", "").split(",")) {
			Account a = find(id.trim());
			if (a != null) {
				list.add(reply.apply(a));
			}
		}
		return list;
	}

	/** MUpdateUser: the fields given (non-empty) replace the caller's. */
	Account updateUser(Call c) {
		Account a = c.user;
		a.nickName = c.param("nickName", a.nickName);
		a.headImg = c.param("headImg", a.headImg);
		a.sex = c.intParam("sex", a.sex);
		a.age = c.intParam("age", a.age);
		a.location = c.param("location", a.location);
		a.lat = c.param("lat", a.lat);
		a.lng = c.param("lng", a.lng);
		a.remark = c.param("remark", a.remark);
		a.imgs = c.param("imgs", a.imgs);
		return a;
	}

	// ---- replies ----

	/** The app's UserInfo / SUser beans: focusNum = how many a follows, taregetNum = a's fans, isFocus and
	 * isFriend = the viewer follows / is a friend of a (from the social section). */
	public Map<String, Object> userInfo(Account a, Account viewer) {
		return counted(Json.obj("id", a.id, "nickName", a.nickName, "headImg", a.headImg, "sex", a.sex,
				"age", a.age, "location", a.location, "lat", a.lat, "lng", a.lng,
				"remark", a.remark, "imgs", a.imgs, "device", a.device, "createTime", a.createTime,
				"isFocus", s.social.isFollowing(viewer, a) ? 1 : 0, "isFriend", s.social.isFriend(viewer, a) ? 1 : 0), a);
	}

	/** user with a's focusNum (how many a follows) and taregetNum (a's fans) put in. */
	public Map<String, Object> counted(Map<String, Object> user, Account a) {
		user.put("focusNum", s.social.followsOf(a.id).size());
		user.put("taregetNum", s.social.fansOf(a.id).size());
		return user;
	}

	public static SUser suser(Account a) {
		SUser.Builder b = new SUser.Builder();
		b.id = a.id;
		b.nickName = a.nickName;
		b.headImg = a.headImg;
		b.sex = a.sex;
		b.isFocus = 0;
		b.location = a.location;
		b.imgs = a.imgs;
		b.remark = a.remark;
		b.device = a.device;
		b.age = a.age;
		return b.build();
	}

	private static Object session(Account a) {
		return Json.obj("id", a.id, "verify", a.verify);
	}

	private static MAccount account(Account a) {
		return new MAccount(a.id, a.verify);
	}

	private void checkCode(String phone, String code) {
		String issued = codes.get(phone);
		if (issued == null || code == null || !issued.equals(code.trim())) {
			throw new ApiError("验证码错误");
		}
	}

	private static void seen(Account a, Call c) {
		a.device = c.param("device", a.device);
		a.deviceid = c.param("deviceid", a.deviceid);
		a.cid = c.param("cid", a.cid);
	}

	private static String newToken() {
		return UUID.randomUUID().toString().replace("-", "");
	}
}
