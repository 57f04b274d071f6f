/* Stand-in for the app's backend (the newPetTime server): the boards of the older community (cateCode 001
 * adoption, 002 breeding, 003 hospitals), their topics being posts of kind "topic" over Posts — STopicList,
 * SAddTopic, STopicDetail, SMyTopicList (proto). Comments are Posts' (STopicComments and SAddTopicComment in
 * Activities), as are likes and deletion. Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.SReply;
import com.daltetia.common.proto.STopic;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Topics {

	public static final String KIND = "topic";
	/** The "#...#" tags of a title (the publish screen puts the pet type so) and of a filter. */
	private static final Pattern TAG = Pattern.compile("#[^#]+#");

	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		s.proto("STopicList", c -> s.posts.topics(Posts.page(c, list(c)), c.user));
		s.proto("SAddTopic", c -> new MRet(0, add(c).id));
		s.proto("STopicDetail", this::detail);
		s.proto("SMyTopicList", c -> s.posts.topics(Posts.page(c, mine(c)), c.user));
	}

	/** STopicList: cateCode, keyword (every "#...#" tag in it, or else the whole of it, in the title or content). */
	List<Posts.Post> list(Call c) {
		String code = c.param("cateCode", "");
		String keyword = c.param("keyword", "");
		List<Posts.Post> out = new ArrayList<Posts.Post>();
		for (Posts.Post p : s.posts.of(KIND)) {
			if (code.equals(p.fields.get("cateCode")) && matches(p.fields.get("title") + " " + p.fields.get("content"),
					keyword)) {
				out.add(p);
			}
		}
		return out;
	}

	private static boolean matches(String text, String keyword) {
		Matcher m = TAG.matcher(keyword);
		boolean tagged = false;
		while (m.find()) {
			tagged = true;
			if (!text.contains(m.group())) {
				return false;
			}
		}
		return tagged || text.contains(keyword);
	}

	/** SAddTopic: cateCode, title, content, imgs, address. */
	Posts.Post add(Call c) {
		String code = c.need("cateCode", "参数错误");
		String title = c.need("title", "请输入标题");
		String content = c.need("content", "请输入内容");
		Posts.Post p = s.posts.add(KIND, c.user);
		p.fields.put("cateCode", code);
		p.fields.put("title", title);
		p.fields.put("content", content);
		p.fields.put("imgs", c.param("imgs", ""));
		p.fields.put("address", c.param("address", ""));
		return p;
	}

	/** STopicDetail: id of a topic or of an activity (the older detail pages of both ask). */
	STopic detail(Call c) {
		Posts.Post p = s.posts.find(c.need("id", "参数错误"));
		if (!KIND.equals(p.kind) && !Activities.KIND.equals(p.kind)) {
			throw new ApiError("内容不存在");
		}
		return s.posts.topic(p, c.user, new ArrayList<SReply>());
	}

	/** SMyTopicList: the caller's topics, newest first. */
	List<Posts.Post> mine(Call c) {
		List<Posts.Post> out = new ArrayList<Posts.Post>();
		for (Posts.Post p : s.posts.of(KIND)) {
			if (p.userId.equals(c.user.id)) {
				out.add(p);
			}
		}
		return out;
	}
}
