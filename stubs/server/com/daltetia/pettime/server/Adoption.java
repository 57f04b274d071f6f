/* Stand-in for the app's backend (the newPetTime server): adoption, breeding, foster and Q&A posts over Posts —
 * addPetAdopt, listPetAdopt, nearByPetAdopt, addPetBreed, listPetBreed, addPetCare, listPetCare, nearByPetCare,
 * insertTopicPA, selectTopicPA. Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class Adoption {

	/** The fields an adoption, breeding or foster post keeps, as the app sends and reads them (Mlingyang). */
	private static final String[] PET_FIELDS = { "title", "disc", "category", "sex", "age", "location", "imgs",
			"contactname", "contactnumber", "vaccine", "hasbloodline", "issupply", "src" };

	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		s.json("addPetAdopt", c -> add(c, "adopt"));
		s.json("listPetAdopt", c -> list(c, "adopt"));
		s.json("nearByPetAdopt", c -> near(c, "adopt"));
		s.json("addPetBreed", c -> add(c, "breed"));
		s.json("listPetBreed", c -> list(c, "breed"));
		s.json("addPetCare", c -> add(c, "care"));
		s.json("listPetCare", c -> list(c, "care"));
		s.json("nearByPetCare", c -> near(c, "care"));
		s.json("insertTopicPA", this::ask);
		s.json("selectTopicPA", this::topics);
	}

	// ---- adoption, breeding, foster ----

	/** addPetAdopt / addPetBreed / addPetCare: the PET_FIELDS and price. */
	Object add(Call c, String kind) {
		c.need("title", "请输入标题");
		c.need("imgs", "请设置照片");
		Posts.Post p = s.posts.add(kind, c.user);
		for (String f : PET_FIELDS) {
			p.fields.put(f, c.param(f, ""));
		}
		p.fields.put("price", c.intParam("price", 0));
		return Json.ret("发布成功");
	}

	/** listPet*: type=1 my posts; else the posts matching category, sex, age where given; either at location (a district) where given. */
	Object list(Call c, String kind) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		boolean mine = c.intParam("type", 0) == 1;
		String location = c.param("location", "");
		for (Posts.Post p : s.posts.of(kind)) {
			if (field(p, "location").contains(location) && (mine ? p.userId.equals(c.user.id)
					: matches(c, p, "category") && matches(c, p, "sex") && matches(c, p, "age"))) {
				out.add(pet(p));
			}
		}
		return Posts.page(c, out);
	}

	/** nearByPet*: id of the post being viewed (counted as a view); the other posts of its kind at its location. */
	Object near(Call c, String kind) {
		Posts.Post seen = s.posts.find(c.need("id", "参数错误"));
		seen.viewNum++;
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Posts.Post p : s.posts.of(kind)) {
			if (p != seen && field(p, "location").equals(field(seen, "location"))) {
				out.add(pet(p));
			}
		}
		return Posts.page(c, out);
	}

	private static boolean matches(Call c, Posts.Post p, String name) {
		String want = c.param(name, "");
		return want.isEmpty() || want.equals(field(p, name));
	}

	private static String field(Posts.Post p, String name) {
		Object v = p.fields.get(name);
		return v == null ? "" : v.toString();
	}

	/** The app's Mlingyang bean. */
	Map<String, Object> pet(Posts.Post p) {
		Map<String, Object> m = Json.obj("id", p.id, "userid", p.userId, "createTime", p.createTime, "viewNum", p.viewNum);
		m.putAll(p.fields);
		m.put("cateName", s.pets.breedName(field(p, "category")));
		m.put("fbz", s.posts.author(p.userId));
		return m;
	}

	// ---- questions and answers ----

	/** insertTopicPA: title, content, images, location, hot. */
	Object ask(Call c) {
		String title = c.need("title", "请输入标题");
		Posts.Post p = s.posts.add("qa", c.user);
		p.fields.put("title", title);
		p.fields.put("content", c.param("content", ""));
		p.fields.put("images", c.param("images", ""));
		p.fields.put("location", c.param("location", ""));
		p.fields.put("hot", c.param("hot", "1"));
		p.fields.put("src", "");
		return Json.ret("发布成功");
	}

	/** selectTopicPA: id (one question, or one encyclopedia article); type=1 my questions; else all, paged. */
	Object topics(Call c) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		String id = c.param("id", "");
		if (!id.isEmpty()) {
			out.add(topic(s.posts.find(id)));
			return out;
		}
		boolean mine = c.intParam("type", 0) == 1;
		for (Posts.Post p : s.posts.of("qa")) {
			if (!mine || p.userId.equals(c.user.id)) {
				out.add(topic(p));
			}
		}
		return Posts.page(c, out);
	}

	/** The app's Wendainfo bean; da is the day it was posted. A post that keeps its own lz (an article) shows it. */
	Map<String, Object> topic(Posts.Post p) {
		Map<String, Object> m = Json.obj("id", p.id, "userid", p.userId, "create_time", p.createTime, "da",
				p.createTime.split(" ")[0]);
		m.putAll(p.fields);
		if (!m.containsKey("lz")) {
			m.put("lz", s.posts.author(p.userId));
		}
		return m;
	}
}
