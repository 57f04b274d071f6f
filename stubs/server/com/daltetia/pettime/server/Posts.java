/* Stand-in for the app's backend (the newPetTime server): one store of posts of every kind (pet circle, adoption,
 * breeding, foster, Q&A, activities, shop reviews, the older boards' topics...) with their comment threads, likes and
 * reports, and the calls that work on any post: SReplys, SAddCommentReply, SEditCirclePraise, deletePetAdopt,
 * reportMessage; for the older screens (proto) SCommentReplys, SAddCommentReply, SEditCirclePraise,
 * SEditTopicPraise, SDelCircle, SDelTopic, SDelCommentReply, SDelTopicComment and MSocialPage (the older community
 * page: pictures of the newest posts of each kind and of the hospitals).
 * Each domain adds its kind's own calls over this store. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.SReply;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.STopicList;
import com.daltetia.common.proto.SUser;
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
		s.json("SEditCirclePraise", c -> Json.ret(praise(c)));
		s.json("deletePetAdopt", c -> Json.ret(delete(c)));
		s.json("reportMessage", this::report);
		s.proto("MSocialPage", this::socialPage);
		s.proto("SCommentReplys", this::commentReplys);
		s.proto("SAddCommentReply", c -> new MRet(0, (String) addReply(c).get("id")));
		s.proto("SEditCirclePraise", c -> new MRet(0, praise(c)));
		s.proto("SEditTopicPraise", c -> new MRet(0, praise(c)));
		s.proto("SDelCircle", c -> new MRet(0, delete(c)));
		s.proto("SDelTopic", c -> new MRet(0, delete(c)));
		s.proto("SDelCommentReply", c -> new MRet(0, deleteReply(c)));
		s.proto("SDelTopicComment", c -> new MRet(0, deleteReply(c)));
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
	Map<String, Object> addReply(Call c) {
		return reply(find(c.need("id", "参数错误")), c.user, c.need("content", "请输入内容"), c.param("targetId", ""));
	}

	/** A comment of user on p; targetId as SAddCommentReply takes it. */
	public Map<String, Object> reply(Post p, Account user, String content, String targetId) {
		String replyName = "";
		for (Map<String, Object> r : p.replys) {
			if (targetId.equals(r.get("id")) || targetId.equals(r.get("userId"))) {
				replyName = (String) r.get("nickName");
			}
		}
		Map<String, Object> lz = author(user.id);
		Map<String, Object> r = Json.obj("id", String.valueOf(nextReplyId++), "userId", user.id, "content", content,
				"targetId", targetId, "commentId", p.id, "createTime", BackendServer.now(), "nickName",
				lz.get("nickName"), "replyName", replyName, "lz", lz);
		p.replys.add(r);
		return r;
	}

	/** SEditCirclePraise, SEditTopicPraise: id, type (1 like, 2 unlike). */
	String praise(Call c) {
		Post p = find(c.need("id", "参数错误"));
		if (c.intParam("type", 1) == 2) {
			p.praises.remove(c.user.id);
		} else {
			p.praises.add(c.user.id);
		}
		return "";
	}

	/** deletePetAdopt, SDelCircle, SDelTopic: id of one of my posts, of any kind. */
	String delete(Call c) {
		Post p = find(c.need("id", "参数错误"));
		if (!p.userId.equals(c.user.id)) {
			throw new ApiError("只能删除自己发布的内容");
		}
		byId.remove(p.id);
		return "删除成功";
	}

	/** SDelCommentReply, SDelTopicComment: id of one of my comments, on any post. */
	String deleteReply(Call c) {
		String id = c.need("id", "参数错误");
		for (Post p : byId.values()) {
			for (Map<String, Object> r : p.replys) {
				if (id.equals(r.get("id")) && c.user.id.equals(r.get("userId"))) {
					p.replys.remove(r);
					return "删除成功";
				}
			}
		}
		throw new ApiError("评论不存在");
	}

	/** SCommentReplys: topicId; the post with a page of its comments in replys. */
	STopic commentReplys(Call c) {
		Post p = find(c.need("topicId", "参数错误"));
		List<SReply> replys = new ArrayList<SReply>();
		for (Map<String, Object> r : page(c, p.replys)) {
			@SuppressWarnings("unchecked")
			Map<String, Object> lz = (Map<String, Object>) r.get("lz");
			replys.add(new SReply((String) r.get("id"), (String) r.get("content"), (String) r.get("userId"),
					(String) r.get("nickName"), (String) r.get("targetId"), (String) r.get("replyName"),
					(String) r.get("createTime"), (String) lz.get("headImg")));
		}
		return topic(p, c.user, replys);
	}

	// ---- the older screens' form of a post ----

	/** The post as the older screens' STopic (replys as given; lz null for the server's own posts). */
	public STopic topic(Post p, Account viewer, List<SReply> replys) {
		List<SUser> praisers = new ArrayList<SUser>();
		for (String id : p.praises) {
			praisers.add(Accounts.suser(s.accounts.find(id)));
		}
		Account author = s.accounts.find(p.userId);
		return new STopic(p.id, text(p, "title"), text(p, "content"), text(p, "imgs"), text(p, "address"),
				p.fields.containsKey("time") ? text(p, "time") : p.createTime,
				author == null ? null : Accounts.suser(author), p.praises.size(), p.replys.size(),
				viewer != null && p.praises.contains(viewer.id) ? 1 : 0, praisers, replys, p.replys.size(), 0,
				p.createTime);
	}

	/** The posts as the older screens' STopicList, without their comments. */
	public STopicList topics(List<Post> posts, Account viewer) {
		List<STopic> out = new ArrayList<STopic>();
		for (Post p : posts) {
			out.add(topic(p, viewer, new ArrayList<SReply>()));
		}
		return new STopicList(out);
	}

	private static String text(Post p, String field) {
		Object v = p.fields.get(field);
		return v == null ? "" : v.toString();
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
