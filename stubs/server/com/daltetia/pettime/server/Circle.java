/* Stand-in for the app's backend (the newPetTime server): the pet circle over Posts (kind "circle") —
 * SAddFriendCircle, SFriendCircles (the square, the followed feed, or one post), SGetUserCircle, in JSON and in the
 * proto form of the older screens (their posts as STopic).
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MRet;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class Circle {

	public static final String KIND = "circle";

	/** The places the place picker finds (a business-search service): name, address, city, latitude, longitude. */
	public final List<Object[]> places = new ArrayList<Object[]>();
	/** The app key and secret that the place picker signs its queries with. */
	private static final String PLACES_KEY = "YOUR_APP_KEY";
	private static final String PLACES_SECRET = "YOUR_APP_SECRET";

	private BackendServer s;

	public Circle() {
		places.add(new Object[] { "劳动人民文化宫", "东长安街天安门东侧", "北京", 39.9095, 116.4005 });
		places.add(new Object[] { "中山公园", "西长安街天安门西侧", "北京", 39.9096, 116.3930 });
		places.add(new Object[] { "国家博物馆", "东长安街16号", "北京", 39.9050, 116.4015 });
		places.add(new Object[] { "天安门广场", "东城区天安门广场", "北京", 39.9033, 116.3915 });
		places.add(new Object[] { "北京饭店", "东长安街33号", "北京", 39.9090, 116.4080 });
		places.add(new Object[] { "王府井百货大楼", "王府井大街255号", "北京", 39.9147, 116.4105 });
	}
	/** The time of the newest post: each post gets a later "time" than the one before (the feed's cursor). */
	private String lastTime = "";

	void register(BackendServer s) {
		this.s = s;
		s.json("SAddFriendCircle", c -> {
			add(c);
			return Json.ret("发布成功");
		});
		s.json("SFriendCircles", c -> results(c, feed(c)));
		s.json("SGetUserCircle", c -> results(c, list(c, c.param("id", c.user.id))));
		s.proto("SAddFriendCircle", c -> new MRet(0, add(c).id));
		s.proto("SFriendCircles", c -> s.posts.topics(feed(c), c.user));
		s.proto("SGetUserCircle", c -> s.posts.topics(Posts.page(c, list(c, c.param("id", c.user.id))), c.user));
	}

	/** SAddFriendCircle: content, imgs, video, address, right, friendId. */
	Posts.Post add(Call c) {
		return post(c.user, c.param("content", "").trim(), c.param("imgs", ""), c.param("video", ""),
				c.param("address", ""), c.intParam("right", 1), c.param("friendId", ""));
	}

	// ---- state, also for tests that seed posts ----

	/** A new post. right: 1 everyone, 2 the author's friends and the users the author follows (and the users
	 * reminded in friendId, comma-joined). */
	public Posts.Post post(Account user, String content, String imgs, String video, String address, int right,
			String friendId) {
		if (content.isEmpty() && imgs.isEmpty() && video.isEmpty()) {
			throw new ApiError("请写点什么");
		}
		Posts.Post p = s.posts.add(KIND, user);
		p.fields.put("content", content);
		p.fields.put("imgs", imgs);
		p.fields.put("video", video);
		p.fields.put("address", address);
		p.fields.put("right", right);
		p.fields.put("friendId", friendId);
		p.fields.put("time", nextTime(p.createTime));
		return p;
	}

	/** Whether viewer may see the post. */
	public boolean visible(Posts.Post p, Account viewer) {
		if (((Integer) p.fields.get("right")) == 1 || p.userId.equals(viewer.id)) {
			return true;
		}
		return Arrays.asList(((String) p.fields.get("friendId")).split(",")).contains(viewer.id)
				|| s.social.friendsOf(p.userId).contains(viewer.id) || follows(p.userId, viewer.id);
	}

	/** Whether user follows target (the social section's follows). */
	boolean follows(String user, String target) {
		return s.social.followsOf(user).contains(target);
	}

	// ---- calls ----

	/** SFriendCircles: circleId (one post, its views counted), or type (1 square, 2 mine and the users I follow),
	 * begin (the time of the last item shown: older ones follow), page (the older screens page by number), limit. */
	List<Posts.Post> feed(Call c) {
		String circleId = c.param("circleId", "");
		List<Posts.Post> out = new ArrayList<Posts.Post>();
		if (!circleId.isEmpty()) {
			Posts.Post p = s.posts.find(circleId);
			if (!KIND.equals(p.kind) || !visible(p, c.user)) {
				throw new ApiError("内容不存在");
			}
			p.viewNum++;
			out.add(p);
			return out;
		}
		boolean followed = c.intParam("type", 1) == 2;
		String begin = c.param("begin", "");
		for (Posts.Post p : s.posts.of(KIND)) {
			if (visible(p, c.user) && (begin.isEmpty() || time(p).compareTo(begin) < 0)
					&& (!followed || p.userId.equals(c.user.id) || follows(c.user.id, p.userId))) {
				out.add(p);
			}
		}
		return Posts.page(c, out);
	}

	/** SGetUserCircle: the posts of user id that the caller may see, newest first. */
	List<Posts.Post> list(Call c, String userId) {
		List<Posts.Post> out = new ArrayList<Posts.Post>();
		for (Posts.Post p : s.posts.of(KIND)) {
			if (p.userId.equals(userId) && visible(p, c.user)) {
				out.add(p);
			}
		}
		return out;
	}

	private List<Map<String, Object>> results(Call c, List<Posts.Post> posts) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Posts.Post p : posts) {
			out.add(result(p, c.user));
		}
		return out;
	}

	/** The business search (find_businesses): latitude, longitude, radius (m), page, limit, signed with appkey and
	 * sign (upper-case SHA-1 of the key, every other parameter's name and value by name, and the secret); the places
	 * within radius, nearest first. */
	public Object places(Map<String, String> q) {
		java.util.TreeMap<String, String> sorted = new java.util.TreeMap<String, String>(q);
		sorted.remove("appkey");
		sorted.remove("sign");
		StringBuilder sign = new StringBuilder(PLACES_KEY);
		for (Map.Entry<String, String> e : sorted.entrySet()) {
			sign.append(e.getKey()).append(e.getValue());
		}
		if (!PLACES_KEY.equals(q.get("appkey")) || !sha1(sign + PLACES_SECRET).equals(q.get("sign"))) {
			return Json.obj("status", "ERROR", "error", Json.obj("errorCode", 10011, "errorMessage", "sign invalid"));
		}
		double lat = number(q.get("latitude")), lng = number(q.get("longitude"));
		List<Map<String, Object>> found = new ArrayList<Map<String, Object>>();
		for (Object[] p : places) {
			int d = (int) Social.metres(new double[] { lat, lng }, new double[] { (Double) p[3], (Double) p[4] });
			if (d <= number(q.get("radius"))) {
				found.add(Json.obj("name", p[0], "address", p[1], "city", p[2], "latitude", p[3], "longitude", p[4],
						"distance", d));
			}
		}
		found.sort((a, b) -> (Integer) a.get("distance") - (Integer) b.get("distance"));
		Call c = new Call("find_businesses");
		c.params.putAll(q);
		List<Map<String, Object>> page = Posts.page(c, found);
		return Json.obj("status", "OK", "total_count", found.size(), "count", page.size(), "businesses", page);
	}

	private static double number(String v) {
		try {
			return Double.parseDouble(v);
		} catch (RuntimeException e) {
			return 0;
		}
	}

	private static String sha1(String text) {
		try {
			StringBuilder out = new StringBuilder();
			for (byte b : java.security.MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"))) {
				out.append(String.format("%02X", b & 0xff));
			}
			return out.toString();
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
	}

	// ---- replies ----

	/** The app's CircleResult; replys holds the newest two comments, video only when there is one. */
	Map<String, Object> result(Posts.Post p, Account viewer) {
		Map<String, Object> lz = s.posts.author(p.userId);
		lz.put("isFocus", follows(viewer.id, p.userId) ? 1 : 0);
		List<Map<String, Object>> replys = new ArrayList<Map<String, Object>>();
		for (int i = Math.max(0, p.replys.size() - 2); i < p.replys.size(); i++) {
			replys.add(Json.obj("nickName", p.replys.get(i).get("nickName"), "content", p.replys.get(i).get("content")));
		}
		String video = (String) p.fields.get("video");
		Map<String, Object> m = Json.obj("id", p.id, "userId", p.userId, "nickName", lz.get("nickName"), "headImg",
				lz.get("headImg"), "sex", lz.get("sex"), "content", p.fields.get("content"), "imgs",
				p.fields.get("imgs"), "video", video.isEmpty() ? null : video, "address", p.fields.get("address"),
				"time", time(p), "createTime", p.createTime, "viewCnt", p.viewNum);
		s.posts.putPraises(m, p, viewer);
		m.put("replys", replys);
		m.put("lz", lz);
		return m;
	}

	private static String time(Posts.Post p) {
		return (String) p.fields.get("time");
	}

	/** createTime, or one second after the newest post's time when that is not earlier. */
	private String nextTime(String createTime) {
		String t = createTime;
		if (t.compareTo(lastTime) <= 0) {
			SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
			try {
				t = f.format(new Date(f.parse(lastTime).getTime() + 1000));
			} catch (ParseException e) {
				throw new IllegalStateException(e);
			}
		}
		lastTime = t;
		return t;
	}
}
