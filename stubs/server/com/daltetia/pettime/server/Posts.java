/* Stand-in for the app's backend (the newPetTime server): one store of posts of every kind (pet circle, adoption,
 * breeding, foster, Q&A, activities, shop reviews...) with their comment threads, likes and reports, and the calls
 * that work on any post: SReplys, SAddCommentReply, SEditCirclePraise, deletePetAdopt, reportMessage, and the proto
 * MSocialPage (the older community page: pictures of the newest posts of each kind and of the hospitals).
 * Each domain adds its kind's own calls over this store. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.pettime.proto.MSocialPage;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Posts {

	public static class Post {
		public final String id;
		public final String kind;
		public final String userId;
		public final String createTime;
		/** The kind's own fields, as the app reads them. */
		public final Map<String, Object> fields = new LinkedHashMap<String, Object>();
		public final List<Map<String, Object>> replys = new ArrayList<Map<String, Object>>();
		/** Ids of the users who like it, in order. */
		public final Set<String> praises = new LinkedHashSet<String>();
		/** Ids of the users who reported it. */
		public final Set<String> reports = new LinkedHashSet<String>();
		public int viewNum;

		Post(String id, String kind, String userId, String createTime) {
			this.id = id;
			this.kind = kind;
			this.userId = userId;
			this.createTime = createTime;
		}
	}

	private final BackendServer s;
	private int nextId = 50001;
	private int nextReplyId = 1;
	/** All posts, oldest first. */
	public final Map<String, Post> byId = new LinkedHashMap<String, Post>();

	Posts(BackendServer s) {
		this.s = s;
	}

	void register(BackendServer s) {
		s.json("SReplys", c -> page(c, find(c.need("id", "参数错误")).replys));
		s.json("SAddCommentReply", this::addReply);
		s.json("SEditCirclePraise", this::praise);
		s.json("deletePetAdopt", this::delete);
		s.json("reportMessage", this::report);
		s.proto("MSocialPage", this::socialPage);
	}

	// ---- the store, for the domains ----

	/** A new post of user, or of nobody (user null: data the server ships, such as its own activities). */
	public Post add(String kind, Account user) {
		Post p = new Post(String.valueOf(nextId++), kind, user == null ? "" : user.id, BackendServer.now());
		byId.put(p.id, p);
		return p;
	}

	/** The post, refusing the call when there is none. */
	public Post find(String id) {
		Post p = id == null ? null : byId.get(id);
		if (p == null) {
			throw new ApiError("内容不存在");
		}
		return p;
	}

	/** The posts of a kind, newest first. */
	public List<Post> of(String kind) {
		List<Post> out = new ArrayList<Post>();
		for (Post p : byId.values()) {
			if (p.kind.equals(kind)) {
				out.add(0, p);
			}
		}
		return out;
	}

	/** page (1-based) and limit of the call applied to a list. */
	public static <T> List<T> page(Call c, List<T> all) {
		int page = Math.max(1, c.intParam("page", 1));
		int limit = Math.max(1, c.intParam("limit", 10));
		int from = Math.min(all.size(), (page - 1) * limit);
		return new ArrayList<T>(all.subList(from, Math.min(all.size(), from + limit)));
	}

	/** The author as the app's beans read it: {id, nickName, headImg, sex, isFocus}. */
	public Map<String, Object> author(String userId) {
		Account a = s.accounts.find(userId);
		return Json.obj("id", userId, "nickName", a == null ? "" : a.nickName, "headImg", a == null ? "" : a.headImg,
				"sex", a == null ? 3 : a.sex, "isFocus", 0);
	}

	/** praiseCnt, hasPraised and praiseList of a post as the viewer sees them. */
	public void putPraises(Map<String, Object> m, Post p, Account viewer) {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (String id : p.praises) {
			list.add(author(id));
		}
		m.put("praiseCnt", p.praises.size());
		m.put("hasPraised", viewer != null && p.praises.contains(viewer.id) ? 1 : 0);
		m.put("praiseList", list);
	}

	// ---- calls on any post ----

	/** SAddCommentReply: id (post), content, targetId (the comment replied to, or its author's id as the reply
	 * screens send it; may be empty). */
	Object addReply(Call c) {
		Post p = find(c.need("id", "参数错误"));
		String content = c.need("content", "请输入内容");
		String targetId = c.param("targetId", "");
		String replyName = "";
		for (Map<String, Object> r : p.replys) {
			if (targetId.equals(r.get("id")) || targetId.equals(r.get("userId"))) {
				replyName = (String) r.get("nickName");
			}
		}
		Map<String, Object> lz = author(c.user.id);
		Map<String, Object> r = Json.obj("id", String.valueOf(nextReplyId++), "userId", c.user.id, "content", content,
				"targetId", targetId, "commentId", p.id, "createTime", BackendServer.now(), "nickName",
				lz.get("nickName"), "replyName", replyName, "lz", lz);
		p.replys.add(r);
		return r;
	}

	/** SEditCirclePraise: id, type (1 like, 2 unlike). */
	Object praise(Call c) {
		Post p = find(c.need("id", "参数错误"));
		if (c.intParam("type", 1) == 2) {
			p.praises.remove(c.user.id);
		} else {
			p.praises.add(c.user.id);
		}
		return Json.ret("");
	}

	/** deletePetAdopt: id of one of my posts, of any kind. */
	Object delete(Call c) {
		Post p = find(c.need("id", "参数错误"));
		if (!p.userId.equals(c.user.id)) {
			throw new ApiError("只能删除自己发布的内容");
		}
		byId.remove(p.id);
		return Json.ret("删除成功");
	}

	/** MSocialPage: per section the first pictures of its newest posts, the newest last (the page shows it first). */
	MSocialPage socialPage(Call c) {
		List<String> hospitals = new ArrayList<String>();
		for (Shops.Shop shop : s.shops.shops.values()) {
			if (hospitals.size() < 4 && java.util.Arrays.asList(shop.property.split(",")).contains("1")) {
				hospitals.add(0, shop.imgs[0]);
			}
		}
		return new MSocialPage(pictures("circle", c.user), pictures("act", c.user), pictures("adopt", c.user),
				pictures("breed", c.user), hospitals);
	}

	private List<String> pictures(String kind, Account viewer) {
		List<String> out = new ArrayList<String>();
		for (Post p : of(kind)) {
			String imgs = String.valueOf(p.fields.getOrDefault("imgs", ""));
			if (out.size() < 4 && !imgs.isEmpty() && (!kind.equals("circle") || s.circle.visible(p, viewer))) {
				out.add(0, imgs.split(",")[0]);
			}
		}
		return out;
	}

	/** reportMessage: id, type. */
	Object report(Call c) {
		find(c.need("id", "参数错误")).reports.add(c.user.id);
		return Json.ret("举报成功");
	}
}
