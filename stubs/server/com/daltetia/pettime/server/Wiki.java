/* Stand-in for the app's backend (the newPetTime server): the encyclopedia articles (SPetEncyclopedias) and the
 * banners (MFocusList), shipped as data. Articles are posts of kind "wiki" in Posts, so that selectTopicPA&id=,
 * SReplys and SAddCommentReply find them; each also has its page as an HTML file (download.do?id=).
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

public class Wiki {

	/** An 8x8 orange PNG: the picture of the shipped articles and banners. */
	private static final byte[] PICTURE = Base64.getDecoder().decode(
			"iVBORw0KGgoAAAANSUhEUgAAAAgAAAAICAIAAABLbSncAAAAEUlEQVR42mP4sMAGK2IYWhIAHGtzAQuWz1UAAAAASUVORK5CYII=");

	/** The shipped articles, in order. */
	public final List<Posts.Post> articles = new ArrayList<Posts.Post>();
	/** The address of each article's page, by article id order. */
	public final List<String> pages = new ArrayList<String>();
	/** The shipped banners (LunboIndex), each with its location. */
	public final List<Map<String, Object>> banners = new ArrayList<Map<String, Object>>();

	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		s.json("SPetEncyclopedias", this::encyclopedias);
		s.json("MFocusList", this::focus);
		seed();
	}

	/** SPetEncyclopedias: page, limit; the articles as the app's Wendainfo, newest first. */
	Object encyclopedias(Call c) {
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Posts.Post p : s.posts.of("wiki")) {
			out.add(s.adoption.topic(p));
		}
		return Posts.page(c, out);
	}

	/** MFocusList: location (1 home carousel, 2 home goods, 4 today's topic, 5 encyclopedia); in sortOrder. */
	Object focus(Call c) {
		int location = c.intParam("location", 1);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Map<String, Object> b : banners) {
			if (((Integer) b.get("location")) == location) {
				out.add(b);
			}
		}
		return out;
	}

	// ---- shipped data ----

	private void seed() {
		String img = s.files.put("wiki.png", "image/png", PICTURE);
		article("狗狗疫苗怎么打", "幼犬在6到8周龄开始接种联苗，每隔3到4周加强一次，共三针；之后每年加强一次。"
				+ "狂犬疫苗在3月龄后接种，每年一次。接种前后一周不要洗澡，注意观察精神和食欲。", img, "2");
		article("猫咪换粮的正确方法", "换粮要用七天过渡：前两天新粮占四分之一，中间三天各占一半，再两天新粮占四分之三，"
				+ "第七天全部换成新粮。过渡期间如果软便，放慢节奏。", img, "1");
		article("夏季如何给宠物防暑", "保证随时有清水，避免中午外出，不要把宠物留在车里。"
				+ "短鼻犬种和胖宠物更怕热，出现大口喘气、流口水、站不稳时，立即移到阴凉处并用凉水擦身，尽快就医。", img, "0");
		banner(1, 1, "夏季防暑指南", img, 1, pages.get(2), "", "");
		banner(2, 1, "狗狗疫苗怎么打", img, 5, articles.get(0).id, "", "");
		banner(3, 2, "营养狗粮 2kg", img, 1, pages.get(1), "89", "128");
		banner(4, 2, "猫抓板", img, 1, pages.get(1), "25", "39");
		banner(5, 4, "今日话题：猫咪换粮", img, 5, articles.get(1).id, "", "");
		banner(6, 5, "宠物百科", img, 1, pages.get(0), "", "");
	}

	private void article(String title, String content, String img, String hot) {
		Posts.Post p = s.posts.add("wiki", null);
		p.fields.put("title", title);
		p.fields.put("content", content);
		p.fields.put("images", img);
		p.fields.put("location", "");
		p.fields.put("hot", hot);
		p.fields.put("src", "宠物百科");
		p.fields.put("lz", Json.obj("id", "", "nickName", "宠物百科", "headImg", img, "sex", 3));
		articles.add(p);
		pages.add(s.files.page(p.id + ".html", title, content));
	}

	private void banner(int id, int location, String title, String img, int redirectType, String redirectContent,
			String price, String oldprice) {
		banners.add(Json.obj("id", String.valueOf(id), "title", title, "img", img, "location", location, "sortOrder",
				banners.size(), "redirectType", redirectType, "redirectContent", redirectContent, "price", price,
				"oldprice", oldprice, "createTime", BackendServer.now()));
	}
}
