/* Stand-in for the app's backend (the newPetTime server): shops, hospitals, beauticians, cities and shop reviews —
 * getCityBySort2, SNearByPetShopList, SNearbyBeautician, SPetShopList, getPetShopDetail, createShopReplays,
 * getShopReplays, getShopReplaysById, deleteShopReplay, userVerifyRequest. Cities, shops and their staff are data the
 * server ships (seeded here); reviews are posts of kind "review" in the generic store.
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import javax.imageio.ImageIO;

public class Shops {

	public static class City {
		public final String id, name, sort, type;
		public final double lat, lng;

		City(String id, String name, String sort, String type, double lat, double lng) {
			this.id = id;
			this.name = name;
			this.sort = sort;
			this.type = type;
			this.lat = lat;
			this.lng = lng;
		}
	}

	public static class Shop {
		public String shopid, shopFlag, name, address, phone, cityId, district, avgMoney, shopAbout, beginend;
		/** Comma-joined service codes: 1 hospital, 2 grooming, 3 boarding, 4 training, 5 goods, 6 food. */
		public String property;
		public double lat, lng;
		/** File ids of the top picture and the three others. */
		public String[] imgs = new String[4];
	}

	/** A vet or groomer working at a shop. */
	public static class Staff {
		public Account user;
		public Shop shop;
		/** 1 vet, 2 groomer (the property codes of the services). */
		public String property;
		public String disc;
	}

	public static final String REVIEW = "review";
	private static final String HOST = "http://app.pettime.example/newPetTime/download.do?id=";

	private BackendServer s;
	public final List<City> cities = new ArrayList<City>();
	public final Map<String, Shop> shops = new LinkedHashMap<String, Shop>();
	public final List<Staff> staff = new ArrayList<Staff>();
	/** userVerifyRequest applications, oldest first: the fields as sent, plus userId and state (0 pending). */
	public final List<Map<String, Object>> verifyRequests = new ArrayList<Map<String, Object>>();

	void register(BackendServer s) {
		this.s = s;
		seed();
		s.json("getCityBySort2", c -> citiesBySort());
		s.json("SNearByPetShopList", c -> Posts.page(c, nearby(c)));
		s.json("SNearbyBeautician", c -> Posts.page(c, beauticians(c)));
		s.json("SPetShopList", this::search);
		s.json("getPetShopDetail", this::detail);
		s.json("createShopReplays", this::createReview);
		s.json("getShopReplays", c -> Posts.page(c, reviews(c)));
		s.json("getShopReplaysById", c -> List.of(review(findReview(c.need("id", "参数错误")), c.user)));
		s.json("deleteShopReplay", this::deleteReview);
		s.json("userVerifyRequest", this::verifyRequest);
	}

	// ---- shipped data ----

	private void seed() {
		cities.add(new City("1", "北京市", "B", "1", 39.9042, 116.4074));
		cities.add(new City("2", "上海市", "S", "1", 31.2304, 121.4737));
		cities.add(new City("3", "广州市", "G", "3", 23.1291, 113.2644));
		cities.add(new City("4", "杭州市", "H", "3", 30.2741, 120.1551));
		cities.add(new City("5", "深圳市", "S", "3", 22.5431, 114.0579));
		Shop a = shop("101", "1", "爱宠宠物医院", "北京市朝阳区工体北路8号", "010-65001001", "1", "朝阳区", "1,2", 39.9330, 116.4470);
		a.avgMoney = "200";
		a.shopAbout = "24小时急诊，内科、外科、疫苗、绝育";
		Shop b = shop("102", "0", "萌爪宠物美容店", "北京市东城区东四北大街120号", "010-64002002", "1", "东城区", "2,5", 39.9310, 116.4170);
		b.avgMoney = "120";
		b.shopAbout = "洗澡、美容、造型";
		Shop c = shop("103", "0", "汪喵宠物生活馆", "北京市海淀区中关村大街27号", "010-62003003", "1", "海淀区", "2,3,5,6", 39.9830, 116.3160);
		c.avgMoney = "150";
		c.shopAbout = "寄养、美容、用品、粮食";
		Shop d = shop("104", "0", "京城宠物用品店", "北京市西城区西单北大街133号", "010-66004004", "1", "西城区", "5,6", 39.9130, 116.3740);
		d.avgMoney = "80";
		d.shopAbout = "宠物用品、粮食";
		Shop e = shop("201", "1", "申城宠物医院", "上海市浦东新区世纪大道100号", "021-58005005", "2", "浦东新区", "1,2", 31.2350, 121.5050);
		e.avgMoney = "220";
		e.shopAbout = "内科、外科、美容";
		Shop f = shop("202", "0", "喵星人宠物店", "上海市徐汇区漕溪北路88号", "021-64006006", "2", "徐汇区", "3,5", 31.1950, 121.4370);
		f.avgMoney = "100";
		f.shopAbout = "寄养、用品";
		hire(a, "19900000101", "王医生", 1, "1", "从业十年，擅长犬猫内科");
		hire(b, "19900000102", "李美容师", 2, "2", "擅长泰迪、比熊造型");
		hire(c, "19900000103", "赵美容师", 2, "2", "猫咪洗护");
		hire(e, "19900000201", "陈医生", 1, "1", "外科、绝育手术");
		hire(e, "19900000202", "周美容师", 2, "2", "大型犬美容");
	}

	/** Adds a shop (shipped data, or one a test seeds) with four pictures of its own. */
	public Shop shop(String shopid, String shopFlag, String name, String address, String phone, String cityId,
			String district, String property, double lat, double lng) {
		Shop p = new Shop();
		p.shopid = shopid;
		p.shopFlag = shopFlag;
		p.name = name;
		p.address = address;
		p.phone = phone;
		p.cityId = cityId;
		p.district = district;
		p.property = property;
		p.lat = lat;
		p.lng = lng;
		p.avgMoney = "";
		p.shopAbout = "";
		p.beginend = "09:00-21:00";
		for (int i = 0; i < 4; i++) {
			p.imgs[i] = s.files.put(shopid + "-" + i + ".png", "image/png", picture(shops.size() * 4 + i));
		}
		shops.put(shopid, p);
		return p;
	}

	private void hire(Shop shop, String phone, String nickName, int sex, String property, String disc) {
		Account a = s.accounts.create(phone, UUID.randomUUID().toString());
		a.nickName = nickName;
		a.sex = sex;
		a.headImg = s.files.put(phone + ".png", "image/png", picture(staff.size() + 7));
		Staff st = new Staff();
		st.user = a;
		st.shop = shop;
		st.property = property;
		st.disc = disc;
		staff.add(st);
	}

	/** A small solid PNG, its colour from n. */
	private static byte[] picture(int n) {
		BufferedImage img = new BufferedImage(16, 16, BufferedImage.TYPE_INT_RGB);
		Color color = Color.getHSBColor((n * 0.13f) % 1f, 0.5f, 0.9f);
		for (int x = 0; x < 16; x++) {
			for (int y = 0; y < 16; y++) {
				img.setRGB(x, y, color.getRGB());
			}
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			ImageIO.write(img, "png", out);
		} catch (IOException e) {
			throw new IllegalStateException(e);
		}
		return out.toByteArray();
	}

	// ---- cities ----

	/** getCityBySort2: the cities grouped by their letter, A to Z. */
	Object citiesBySort() {
		Map<String, List<Object>> groups = new java.util.TreeMap<String, List<Object>>();
		for (City c : cities) {
			groups.computeIfAbsent(c.sort, k -> new ArrayList<Object>())
					.add(Json.obj("id", c.id, "name", c.name, "sort", c.sort, "type", c.type));
		}
		List<Object> out = new ArrayList<Object>();
		for (List<Object> g : groups.values()) {
			out.add(Json.obj("citys", g));
		}
		return out;
	}

	// ---- shops ----

	/** SNearByPetShopList: location (address text), city (id), district, property (codes); nearest first. */
	List<Object> nearby(Call c) {
		double[] from = origin(c);
		List<String> wanted = Arrays.asList(c.param("property", "").split(","));
		List<Shop> found = new ArrayList<Shop>();
		for (Shop p : inArea(c)) {
			for (String code : p.property.split(",")) {
				if (wanted.contains(code)) {
					found.add(p);
					break;
				}
			}
		}
		found.sort(Comparator.comparingDouble(p -> metres(from, p)));
		List<Object> out = new ArrayList<Object>();
		for (Shop p : found) {
			out.add(info(p, from));
		}
		return out;
	}

	/** SNearbyBeautician: the staff of property (1 vets, 2 groomers) at the shops of the area; nearest first. */
	List<Object> beauticians(Call c) {
		double[] from = origin(c);
		List<Shop> area = inArea(c);
		String property = c.param("property", "2");
		List<Staff> found = new ArrayList<Staff>();
		for (Staff st : staff) {
			if (st.property.equals(property) && area.contains(st.shop)) {
				found.add(st);
			}
		}
		found.sort(Comparator.comparingDouble(st -> metres(from, st.shop)));
		List<Object> out = new ArrayList<Object>();
		for (Staff st : found) {
			Account a = st.user;
			Map<String, Object> user = s.accounts.counted(Json.obj("id", a.id, "nickName", a.nickName, "headImg",
					a.headImg, "sex", a.sex, "friendNum", 0), a);
			out.add(Json.obj("user", user, "petShopDetail", info(st.shop, from), "name", a.nickName, "disc", st.disc,
					"distance", String.valueOf(Math.round(metres(from, st.shop)))));
		}
		return out;
	}

	/** SPetShopList: keyWords in a shop's name or address (empty: every shop); flag -1 or absent: any shopFlag. */
	Object search(Call c) {
		String key = c.param("keyWords", "").trim();
		String flag = c.param("flag", "-1");
		double[] from = origin(c);
		List<Object> out = new ArrayList<Object>();
		for (Shop p : shops.values()) {
			boolean flagOk = "-1".equals(flag) || flag.equals(p.shopFlag);
			if (flagOk && (p.name.contains(key) || p.address.contains(key))) {
				out.add(info(p, from));
			}
		}
		return out;
	}

	/** getPetShopDetail: shopid, location → {petShopDetail, users (its staff)}. */
	Object detail(Call c) {
		Shop p = find(c.param("shopid"));
		List<Object> users = new ArrayList<Object>();
		for (Staff st : staff) {
			if (st.shop == p) {
				Account a = st.user;
				users.add(s.accounts.counted(Json.obj("id", a.id, "nickName", a.nickName, "headImg", a.headImg, "sex",
						a.sex, "age", a.age, "disc", st.disc, "isVerify", 1, "location", p.address, "lat",
						String.valueOf(p.lat), "lng", String.valueOf(p.lng), "createTime", a.createTime), a));
			}
		}
		return Json.obj("petShopDetail", info(p, origin(c)), "users", users);
	}

	public Shop find(String shopid) {
		Shop p = shopid == null ? null : shops.get(shopid);
		if (p == null) {
			throw new ApiError("商家不存在");
		}
		return p;
	}

	/** The shops of the call's city (id) and district, when given. */
	private List<Shop> inArea(Call c) {
		String city = c.param("city", "");
		String district = c.param("district", "");
		List<Shop> out = new ArrayList<Shop>();
		for (Shop p : shops.values()) {
			if ((city.isEmpty() || city.equals(p.cityId)) && (district.isEmpty() || district.equals(p.district))) {
				out.add(p);
			}
		}
		return out;
	}

	/** The ChongwudianInfo bean: pictures as full URLs, distance in metres from the caller. */
	private Map<String, Object> info(Shop p, double[] from) {
		return Json.obj("shopid", p.shopid, "shopFlag", p.shopFlag, "name", p.name, "address", p.address, "phone",
				p.phone, "lat", String.valueOf(p.lat), "lng", String.valueOf(p.lng), "distance",
				String.valueOf(Math.round(metres(from, p))), "avgMoney", p.avgMoney, "shopAbout", p.shopAbout,
				"topImg", HOST + p.imgs[0], "firstImg", HOST + p.imgs[1], "secImg", HOST + p.imgs[2], "thrImg",
				HOST + p.imgs[3], "beginend", p.beginend, "property", p.property);
	}

	/**
	 * Where the caller is: the place the location text names (a city, or a shop's address or district), else the
	 * position of the caller's profile, else the centre of the city asked for; null when none is known.
	 */
	private double[] origin(Call c) {
		String text = c.param("location", "").trim();
		if (!text.isEmpty()) {
			for (Shop p : shops.values()) {
				if (p.address.equals(text)) {
					return new double[] { p.lat, p.lng };
				}
			}
			for (City city : cities) {
				if (text.startsWith(city.name) || city.name.startsWith(text)) {
					return new double[] { city.lat, city.lng };
				}
			}
		}
		if (c.user != null && !c.user.lat.isEmpty() && !c.user.lng.isEmpty()) {
			try {
				return new double[] { Double.parseDouble(c.user.lat), Double.parseDouble(c.user.lng) };
			} catch (NumberFormatException e) {
				// an unreadable profile position counts as none
			}
		}
		for (City city : cities) {
			if (city.id.equals(c.param("city", ""))) {
				return new double[] { city.lat, city.lng };
			}
		}
		return null;
	}

	/** Great-circle distance in metres; 0 when the caller's place is unknown. */
	private static double metres(double[] from, Shop p) {
		return from == null ? 0 : Social.metres(from, new double[] { p.lat, p.lng });
	}

	// ---- reviews ----

	/** createShopReplays: shop_id, shop_flag, content, score, consume, images, showName (1 anonymous). A review
	 * written from a goods page names no shop. */
	Object createReview(Call c) {
		String shopId = c.param("shop_id", "");
		if (!shopId.isEmpty()) {
			find(shopId);
		}
		double score = Double.parseDouble(c.param("score", "0"));
		if (score < 0 || score > 5) {
			throw new ApiError("评分错误");
		}
		Posts.Post p = s.posts.add(REVIEW, c.user);
		p.fields.put("shop_id", shopId);
		p.fields.put("shop_flag", c.param("shop_flag", ""));
		p.fields.put("content", c.param("content", ""));
		p.fields.put("images", c.param("images", ""));
		p.fields.put("score", score);
		p.fields.put("consume", c.param("consume", ""));
		p.fields.put("showName", c.intParam("showName", 0));
		return Json.ret("发布成功");
	}

	/** getShopReplays: the reviews of shop_id, newest first. */
	List<Object> reviews(Call c) {
		String shopId = find(c.param("shop_id")).shopid;
		List<Object> out = new ArrayList<Object>();
		for (Posts.Post p : s.posts.of(REVIEW)) {
			if (shopId.equals(p.fields.get("shop_id"))) {
				out.add(review(p, c.user));
			}
		}
		return out;
	}

	/** The PinglunInfo bean of a review, as the viewer sees it. */
	Map<String, Object> review(Posts.Post p, Account viewer) {
		Map<String, Object> m = Json.obj("id", p.id, "userid", p.userId, "create_time", p.createTime);
		m.putAll(p.fields);
		m.put("avgScores", average((String) p.fields.get("shop_id")));
		m.put("replayCnt", p.replys.size());
		List<Object> replys = new ArrayList<Object>();
		for (Map<String, Object> r : p.replys) {
			replys.add(Json.obj("nickName", r.get("nickName"), "content", r.get("content")));
		}
		m.put("replys", replys);
		s.posts.putPraises(m, p, viewer);
		m.put("lz", s.posts.author(p.userId));
		return m;
	}

	/** The mean score of the shop's reviews, 0 without any. */
	private double average(String shopId) {
		double sum = 0;
		int n = 0;
		for (Posts.Post p : s.posts.of(REVIEW)) {
			if (shopId != null && !shopId.isEmpty() && shopId.equals(p.fields.get("shop_id"))) {
				sum += (Double) p.fields.get("score");
				n++;
			}
		}
		return n == 0 ? 0 : sum / n;
	}

	private Posts.Post findReview(String id) {
		Posts.Post p = s.posts.find(id);
		if (!REVIEW.equals(p.kind)) {
			throw new ApiError("内容不存在");
		}
		return p;
	}

	/** deleteShopReplay: id of one of my reviews. */
	Object deleteReview(Call c) {
		Posts.Post p = findReview(c.need("id", "参数错误"));
		if (!p.userId.equals(c.user.id)) {
			throw new ApiError("只能删除自己发布的内容");
		}
		s.posts.byId.remove(p.id);
		return Json.ret("删除成功");
	}

	// ---- professional verification ----

	/** userVerifyRequest: type (1 groomer, 0 vet), name, crId, phone, disc, image1..4 (file ids), shopid, shopFlag. */
	Object verifyRequest(Call c) {
		String type = c.need("type", "请选择职业");
		String name = c.need("name", "请输入真实姓名");
		String crId = c.need("crId", "请输入身份证号");
		String phone = c.need("phone", "请输入联系电话");
		String image1 = c.need("image1", "请上传证件照片");
		String shopid = c.param("shopid", "");
		if (!shopid.isEmpty()) {
			find(shopid);
		}
		Map<String, Object> r = Json.obj("userId", c.user.id, "type", type, "name", name, "crId", crId, "phone",
				phone, "disc", c.param("disc", ""), "image1", image1, "image2", c.param("image2", ""), "image3",
				c.param("image3", ""), "image4", c.param("image4", ""), "shopid", shopid, "shopFlag",
				c.param("shopFlag", ""), "state", 0, "createTime", BackendServer.now());
		verifyRequests.add(r);
		return Json.ret("提交成功");
	}
}
