/* Stand-in for the app's backend (the newPetTime server): friends, follows, fans, friend requests, user search and nearby people —
 * SMyFriends, SMyFriendsForPage, SMyFriendsBySort, SFindUser (with the official accounts), SNearbyPersionForPage,
 * SEditFriend, SFriendRequest, SFriendRequestList, SsendMessage (JSON), and for the older screens the proto
 * SMyFriends, SMyFriendsForPage, SMyFriendsBySort, SFindUser, SNearbyPersionForPage, SEditFriend, SsendMessage and
 * MNewNotifyCnt (each user with the first of their pets).
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.SUser;
import com.daltetia.common.proto.SSortUseList;
import com.daltetia.common.proto.SSortUser;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.proto.BindResult;
import com.daltetia.pettime.proto.MNewNotifyCnt;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.sourceforge.pinyin4j.PinyinHelper;

public class Social {

	private BackendServer s;
	/** Who each user follows, by follower id. */
	public final Map<String, Set<String>> follows = new LinkedHashMap<String, Set<String>>();
	/** Each user's friends (both ways). */
	public final Map<String, Set<String>> friends = new LinkedHashMap<String, Set<String>>();
	/** Pending friend requests to a user: requester id -> time sent. */
	public final Map<String, Map<String, String>> requests = new LinkedHashMap<String, Map<String, String>>();
	/** The official accounts (shipped data), found by SFindUser type=1. */
	public final Set<String> officials = new LinkedHashSet<String>();
	/** Messages sent by SsendMessage: {uid, from, message, createTime}. */
	public final List<Map<String, Object>> messages = new ArrayList<Map<String, Object>>();

	void register(BackendServer s) {
		this.s = s;
		official("40000000001", "官方小助手");
		official("40000000002", "宠物健康顾问");
		s.json("SMyFriends", c -> users(c, list(c)));
		s.json("SMyFriendsForPage", c -> users(c, Posts.page(c, list(c))));
		s.json("SMyFriendsBySort", this::bySort);
		s.json("SFindUser", c -> users(c, Posts.page(c, find(c))));
		s.json("SNearbyPersionForPage", c -> nearby(c, a -> s.accounts.userInfo(a, c.user), (m, d) -> m.put("distance", d)));
		s.json("SEditFriend", c -> Json.ret(editFriend(c)));
		s.json("SFriendRequest", this::friendRequest);
		s.json("SFriendRequestList", this::requestList);
		s.json("SsendMessage", this::sendMessage);
		s.proto("SMyFriends", c -> new SUserList(protoUsers(c, list(c))));
		s.proto("SMyFriendsForPage", c -> new SUserList(protoUsers(c, Posts.page(c, list(c)))));
		s.proto("SMyFriendsBySort", this::protoBySort);
		s.proto("SFindUser", c -> new SUserList(protoUsers(c, Posts.page(c, find(c)))));
		s.proto("SNearbyPersionForPage", c -> new SUserList(nearby(c, a -> protoUser(c, a), (u, d) -> u.distance = d)));
		s.proto("SEditFriend", c -> new MRet(0, editFriend(c)));
		s.proto("SsendMessage", c -> {
			sendMessage(c);
			return new BindResult(0, "发送成功");
		});
		s.proto("MNewNotifyCnt", this::notifyCount);
	}

	private void official(String phone, String nickName) {
		Account a = s.accounts.create(phone, java.util.UUID.randomUUID().toString());
		a.nickName = nickName;
		officials.add(a.id);
	}

	// ---- state, also read by Accounts.userInfo ----

	private static Set<String> of(Map<String, Set<String>> m, String id) {
		Set<String> set = m.get(id);
		if (set == null) {
			set = new LinkedHashSet<String>();
			m.put(id, set);
		}
		return set;
	}

	/** Ids of the users a follows. */
	public Set<String> followsOf(String id) {
		return follows.getOrDefault(id, new LinkedHashSet<String>());
	}

	/** Ids of the users who follow a (fans), in order of following. */
	public List<String> fansOf(String id) {
		List<String> out = new ArrayList<String>();
		for (Map.Entry<String, Set<String>> e : follows.entrySet()) {
			if (e.getValue().contains(id)) {
				out.add(e.getKey());
			}
		}
		return out;
	}

	public Set<String> friendsOf(String id) {
		return friends.getOrDefault(id, new LinkedHashSet<String>());
	}

	public boolean isFollowing(Account viewer, Account a) {
		return viewer != null && followsOf(viewer.id).contains(a.id);
	}

	public boolean isFriend(Account viewer, Account a) {
		return viewer != null && friendsOf(viewer.id).contains(a.id);
	}

	// ---- lists ----

	/** type 1 friends, 2 follows, 3 fans of uid (absent = the caller); keyword narrows by nickname. */
	List<Account> list(Call c) {
		Account who = s.accounts.find(c.param("uid", c.user.id));
		if (who == null) {
			throw new ApiError("用户不存在");
		}
		int type = c.intParam("type", 1);
		Iterable<String> ids = type == 2 ? followsOf(who.id) : type == 3 ? fansOf(who.id) : friendsOf(who.id);
		String keyword = c.param("keyword", "");
		List<Account> out = new ArrayList<Account>();
		for (String id : ids) {
			Account a = s.accounts.find(id);
			if (a != null && a.nickName.contains(keyword)) {
				out.add(a);
			}
		}
		return out;
	}

	/** SFindUser: keyword in the nickname or the whole phone number; type=1 searches the official accounts only. */
	List<Account> find(Call c) {
		String keyword = c.param("keyword", "").trim();
		boolean official = c.intParam("type", 0) == 1;
		List<Account> out = new ArrayList<Account>();
		for (Account a : s.accounts.all()) {
			if (officials.contains(a.id) == official && (a.nickName.contains(keyword) || a.phone.equals(keyword))) {
				out.add(a);
			}
		}
		return out;
	}

	/** SMyFriendsBySort: my friends grouped by the first letter of their nickname's pinyin, A-Z then "#". */
	Object bySort(Call c) {
		List<Object> out = new ArrayList<Object>();
		for (Map.Entry<String, List<Account>> e : sorted(c).entrySet()) {
			List<Object> users = new ArrayList<Object>();
			for (Account a : e.getValue()) {
				users.add(Json.obj("id", a.id, "nickName", a.nickName, "headImg", a.headImg));
			}
			out.add(Json.obj("desc", e.getKey(), "userList", users));
		}
		return out;
	}

	/** SMyFriendsBySort (proto): the same groups, each user as an SUser. */
	SSortUseList protoBySort(Call c) {
		List<SSortUser> out = new ArrayList<SSortUser>();
		for (Map.Entry<String, List<Account>> e : sorted(c).entrySet()) {
			out.add(new SSortUser(e.getKey(), protoUsers(c, e.getValue())));
		}
		return new SSortUseList(out);
	}

	private Map<String, List<Account>> sorted(Call c) {
		return byLetter(list(c), a -> a.nickName);
	}

	/** Items grouped by the first letter of their name's pinyin, A-Z then "#". */
	static <T> Map<String, List<T>> byLetter(List<T> items, Function<T, String> name) {
		Map<String, List<T>> groups = new TreeMap<String, List<T>>(
				Comparator.comparing((String k) -> k.equals("#")).thenComparing(k -> k));
		for (T t : items) {
			groups.computeIfAbsent(letter(name.apply(t)), k -> new ArrayList<T>()).add(t);
		}
		return groups;
	}

	private static String letter(String name) {
		if (name == null || name.isEmpty()) {
			return "#";
		}
		char ch = name.charAt(0);
		String[] py = PinyinHelper.toHanyuPinyinStringArray(ch);
		String first = py != null && py.length > 0 ? py[0].substring(0, 1) : String.valueOf(ch);
		first = first.toUpperCase();
		return first.matches("[A-Z]") ? first : "#";
	}

	/** SNearbyPersionForPage: a page of the other users whose place is known, nearest first, each as reply makes it
	 * with its distance in metres ("" when the caller's place is unknown) put in by distance. */
	<T> List<T> nearby(Call c, Function<Account, T> reply, BiConsumer<T, String> distance) {
		double[] from = place(c.user.lat, c.user.lng);
		List<Account> users = new ArrayList<Account>();
		Map<Account, Long> metres = new HashMap<Account, Long>();
		for (Account a : s.accounts.all()) {
			double[] to = place(a.lat, a.lng);
			if (a != c.user && to != null && !officials.contains(a.id)) {
				users.add(a);
				metres.put(a, from == null ? -1 : Math.round(metres(from, to)));
			}
		}
		users.sort(Comparator.comparingLong(a -> metres.get(a) < 0 ? Long.MAX_VALUE : metres.get(a)));
		List<T> out = new ArrayList<T>();
		for (Account a : Posts.page(c, users)) {
			T t = reply.apply(a);
			distance.accept(t, metres.get(a) < 0 ? "" : String.valueOf(metres.get(a)));
			out.add(t);
		}
		return out;
	}

	// ---- follow, friends ----

	/** SEditFriend: id, type 1 follow, 2 unfollow. */
	String editFriend(Call c) {
		Account a = other(c);
		if (c.intParam("type", 1) == 2) {
			of(follows, c.user.id).remove(a.id);
			return "取消关注成功";
		}
		of(follows, c.user.id).add(a.id);
		return "关注成功";
	}

	/** SFriendRequest: id, type 1 send, 2 accept, 3 delete the friend, 4 reject. */
	Object friendRequest(Call c) {
		Account a = other(c);
		Map<String, String> mine = requestsTo(c.user.id);
		switch (c.intParam("type", 1)) {
		case 2:
			if (mine.remove(a.id) == null) {
				throw new ApiError("好友申请不存在");
			}
			of(friends, c.user.id).add(a.id);
			of(friends, a.id).add(c.user.id);
			requestsTo(a.id).remove(c.user.id);
			return Json.ret("已添加好友");
		case 3:
			of(friends, c.user.id).remove(a.id);
			of(friends, a.id).remove(c.user.id);
			return Json.ret("删除成功");
		case 4:
			mine.remove(a.id);
			return Json.ret("已拒绝");
		default:
			if (isFriend(c.user, a)) {
				throw new ApiError("你们已经是好友了");
			}
			requestsTo(a.id).put(c.user.id, BackendServer.now());
			return Json.ret("好友申请已发送");
		}
	}

	/** SFriendRequestList: the requests waiting for me, newest first; createTime is when each was sent. */
	Object requestList(Call c) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, String> e : requestsTo(c.user.id).entrySet()) {
			Account a = s.accounts.find(e.getKey());
			if (a != null) {
				Map<String, Object> m = s.accounts.userInfo(a, c.user);
				m.put("createTime", e.getValue());
				out.add(0, m);
			}
		}
		return Posts.page(c, out);
	}

	/** SsendMessage: uid, message (a notice to a user, kept by the server). */
	Object sendMessage(Call c) {
		Account to = s.accounts.find(c.need("uid", "参数错误"));
		if (to == null) {
			throw new ApiError("用户不存在");
		}
		messages.add(Json.obj("uid", to.id, "from", c.param("from", c.user.id), "message", c.need("message", "请输入内容"),
				"createTime", BackendServer.now()));
		return Json.ret("发送成功");
	}

	/** MNewNotifyCnt: the caller's unread notifications (Inbox), comments on their posts and system messages. */
	MNewNotifyCnt notifyCount(Call c) {
		return new MNewNotifyCnt(s.inbox.unread(c.user, 2), s.inbox.unread(c.user, 1));
	}

	private Map<String, String> requestsTo(String id) {
		Map<String, String> m = requests.get(id);
		if (m == null) {
			m = new LinkedHashMap<String, String>();
			requests.put(id, m);
		}
		return m;
	}

	/** The user named by id, who must not be the caller. */
	private Account other(Call c) {
		Account a = s.accounts.find(c.need("id", "参数错误"));
		if (a == null) {
			throw new ApiError("用户不存在");
		}
		if (a == c.user) {
			throw new ApiError("不能对自己操作");
		}
		return a;
	}

	// ---- replies ----

	private List<Map<String, Object>> users(Call c, List<Account> list) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Account a : list) {
			out.add(s.accounts.userInfo(a, c.user));
		}
		return out;
	}

	private List<SUser> protoUsers(Call c, List<Account> list) {
		List<SUser> out = new ArrayList<SUser>();
		for (Account a : list) {
			out.add(protoUser(c, a));
		}
		return out;
	}

	/** The user as the older lists show it: whether the caller follows them, and their first pet. */
	private SUser protoUser(Call c, Account a) {
		SUser.Builder b = new SUser.Builder(Accounts.suser(a));
		b.isFocus = isFollowing(c.user, a) ? 1 : 0;
		b.pet = s.pets.mini(a.id);
		return b.build();
	}

	// ---- places ----

	/** lat/lng in degrees, or null when either is missing. */
	public static double[] place(String lat, String lng) {
		try {
			return new double[] { Double.parseDouble(lat.trim()), Double.parseDouble(lng.trim()) };
		} catch (RuntimeException e) {
			return null;
		}
	}

	/** Great-circle distance in metres. */
	public static double metres(double[] a, double[] b) {
		double la1 = Math.toRadians(a[0]);
		double la2 = Math.toRadians(b[0]);
		double h = Math.pow(Math.sin((la2 - la1) / 2), 2)
				+ Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(Math.toRadians(b[1] - a[1]) / 2), 2);
		return 2 * 6371000 * Math.asin(Math.sqrt(h));
	}
}
