/* Stand-in for the app's backend (the newPetTime server): pets and breeds — MPetCateList (the breed list shipped
 * with the stand-in), MEditPet, MPetList, MPet, MDelPet, MIndexPetList (JSON, and the proto forms the mdx screens
 * call), and for the older screens MPetCateListBySort (the breeds by letter) and MFeedDevice (the feeding advice
 * shipped for each category). Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MPetMini;
import com.daltetia.common.proto.MRet;
import com.daltetia.pettime.proto.MCategory;
import com.daltetia.pettime.proto.MCategoryList;
import com.daltetia.pettime.proto.MPet;
import com.daltetia.pettime.proto.MPetList;
import com.daltetia.pettime.proto.MSortCategory;
import com.daltetia.pettime.proto.MSortCategoryList;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Pets {

	public static class Pet {
		public final String id;
		public final String userId;
		public String name = "";
		/** A file id (download.do?id=). */
		public String headImg = "";
		/** 1 male, 0 female. */
		public int sex = 1;
		/** yyyy-MM-dd as the screens pick it. */
		public String birthday = "";
		/** The age text the mdx screens type; the birthday stands for it when empty. */
		public String age = "";
		public String weight = "";
		public String cateCode = "";
		public String remark = "";
		/** Photos: comma-joined file ids. */
		public String imgs = "";
		/** The device bound to the pet, empty when none. */
		public String mid = "";

		Pet(String id, String userId) {
			this.id = id;
			this.userId = userId;
		}
	}

	public static class Breed {
		public final String code;
		public final String name;
		/** The category: 100 dogs, 101 cats, 102 aquatic, 103 small pets; "" for the categories themselves. */
		public final String parent;

		Breed(String code, String name, String parent) {
			this.code = code;
			this.name = name;
			this.parent = parent;
		}
	}

	/** All pets by id, oldest first. */
	public final Map<String, Pet> byId = new LinkedHashMap<String, Pet>();
	/** The categories and breeds shipped with the stand-in. */
	public final List<Breed> breeds = new ArrayList<Breed>();
	/** The feeding advice shipped for each category, by its code. */
	public final Map<String, String> advice = new LinkedHashMap<String, String>();
	private BackendServer s;
	private int nextId = 30001;

	public Pets() {
		String[][] rows = {
			{ "100", "狗狗", "" }, { "101", "猫猫", "" }, { "102", "水族", "" }, { "103", "小宠", "" },
			{ "10001", "金毛寻回犬", "100" }, { "10002", "哈士奇", "100" }, { "10003", "泰迪", "100" },
			{ "10004", "萨摩耶", "100" }, { "10005", "柯基", "100" }, { "10006", "边境牧羊犬", "100" },
			{ "10101", "英国短毛猫", "101" }, { "10102", "布偶猫", "101" }, { "10103", "暹罗猫", "101" },
			{ "10104", "加菲猫", "101" }, { "10105", "美国短毛猫", "101" },
			{ "10201", "金鱼", "102" }, { "10202", "锦鲤", "102" }, { "10203", "巴西龟", "102" },
			{ "10301", "仓鼠", "103" }, { "10302", "兔子", "103" }, { "10303", "龙猫", "103" } };
		for (String[] r : rows) {
			breeds.add(new Breed(r[0], r[1], r[2]));
		}
		advice.put("100", "成犬每天喂两餐，幼犬三到四餐；干粮为主，按体重定量，备足清水，少喂人的食物。");
		advice.put("101", "猫咪少食多餐，每天三到四次；以猫粮为主，可加湿粮补水，不喂牛奶和洋葱。");
		advice.put("102", "每天喂一到两次，每次三分钟内吃完的量；剩饵及时捞出，保持水质。");
		advice.put("103", "以专用粮和干草为主，每天定时喂，新鲜蔬果少量；保证随时有清水。");
	}

	void register(BackendServer s) {
		this.s = s;
		s.json("MPetCateList", c -> replies(cates(c.param("parent", "")), b -> Json.obj("code", b.code, "name", b.name)));
		s.json("MEditPet", c -> Json.ret(edit(c).id));
		s.json("MPetList", c -> replies(of(c.param("userId", c.user.id)), this::json));
		s.json("MDelPet", c -> Json.ret(delete(c)));
		s.json("MIndexPetList", c -> Posts.page(c, nearby(c)));

		s.proto("MEditPet", c -> new MRet(0, edit(c).id));
		s.proto("MPetList", c -> new MPetList(replies(of(c.param("userId", c.user.id)), this::proto)));
		s.proto("MPet", c -> proto(mine(c, null)));
		s.proto("MDelPet", c -> new MRet(0, delete(c)));
		s.proto("MPetCateList", c -> new MCategoryList(replies(cates(c.param("parent", "")), Pets::category)));
		s.proto("MPetCateListBySort", this::bySort);
		s.proto("MFeedDevice", c -> new MRet(0, feeding(c.need("code", "请选择宠物种类"))));
	}

	// ---- state, for the other domains and for tests ----

	/** A new pet of the user, with no fields set. */
	public Pet add(String userId) {
		Pet p = new Pet(String.valueOf(nextId++), userId);
		byId.put(p.id, p);
		return p;
	}

	public Pet find(String id) {
		return id == null ? null : byId.get(id);
	}

	/** A user's pets, oldest first. */
	public List<Pet> of(String userId) {
		List<Pet> out = new ArrayList<Pet>();
		for (Pet p : byId.values()) {
			if (p.userId.equals(userId)) {
				out.add(p);
			}
		}
		return out;
	}

	public Breed breed(String code) {
		for (Breed b : breeds) {
			if (b.code.equals(code)) {
				return b;
			}
		}
		return null;
	}

	/** The breed's name, or "" for an unknown code. */
	public String breedName(String code) {
		Breed b = breed(code);
		return b == null ? "" : b.name;
	}

	// ---- calls ----

	/** MPetCateList: the breeds of a category; the categories for an empty or unknown parent. */
	List<Breed> cates(String parent) {
		if (breed(parent) == null) {
			parent = "";
		}
		List<Breed> out = new ArrayList<Breed>();
		for (Breed b : breeds) {
			if (b.parent.equals(parent)) {
				out.add(b);
			}
		}
		return out;
	}

	/** MPetCateListBySort: the breeds of the parent category grouped by the first letter of their pinyin. */
	MSortCategoryList bySort(Call c) {
		List<MSortCategory> out = new ArrayList<MSortCategory>();
		for (Map.Entry<String, List<Breed>> e : Social.byLetter(cates(c.param("parent", "")), b -> b.name).entrySet()) {
			out.add(new MSortCategory(replies(e.getValue(), Pets::category), e.getKey()));
		}
		return new MSortCategoryList(out);
	}

	/** MFeedDevice: the feeding advice of a breed's category (or of the category the code names). */
	String feeding(String code) {
		Breed b = breed(code);
		if (b == null) {
			throw new ApiError("宠物种类不存在");
		}
		return advice.get(b.parent.isEmpty() ? b.code : b.parent);
	}

	/** MEditPet: id (absent = a new pet of the caller), nickName, headImg, sex, birthday or age, weight,
	 * cateCode, remark; the fields given (non-empty) replace the pet's. */
	Pet edit(Call c) {
		Pet p = c.param("id", null) == null ? null : mine(c, "只能修改自己的宠物");
		String name = c.need("nickName", "请输入宠物昵称");
		if (p == null) {
			p = add(c.user.id);
		}
		p.name = name;
		p.headImg = c.param("headImg", p.headImg);
		p.sex = c.intParam("sex", p.sex);
		p.birthday = c.param("birthday", p.birthday);
		p.age = c.param("age", p.age);
		p.weight = c.param("weight", p.weight);
		p.cateCode = c.param("cateCode", p.cateCode);
		p.remark = c.param("remark", p.remark);
		p.imgs = c.param("imgs", p.imgs);
		return p;
	}

	/** MDelPet: id of one of my pets. */
	String delete(Call c) {
		byId.remove(mine(c, "只能删除自己的宠物").id);
		return "删除成功";
	}

	/** The pet of the id parameter; with a refusal, it must be the caller's. */
	Pet mine(Call c, String refusal) {
		Pet p = find(c.need("id", "参数错误"));
		if (p == null) {
			throw new ApiError("宠物不存在");
		}
		if (refusal != null && !p.userId.equals(c.user.id)) {
			throw new ApiError(refusal);
		}
		return p;
	}

	/** MIndexPetList: the other users' pets, nearest first (those whose distance is unknown last), filtered by
	 * the owner's sex, the pet's sex and the breed or category (an empty or "null" filter takes all). The
	 * caller's place is lat/lng when given, else the one the profile stored. */
	List<Map<String, Object>> nearby(Call c) {
		String sex = filter(c, "sex");
		String petSex = filter(c, "petSex");
		String cate = filter(c, "cateCode");
		double[] from = Social.place(c.param("lat", c.user.lat), c.param("lng", c.user.lng));
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Pet p : byId.values()) {
			Account owner = s.accounts.find(p.userId);
			Breed b = breed(p.cateCode);
			if (owner == null || owner == c.user || sex != null && !sex.equals(String.valueOf(owner.sex))
					|| petSex != null && !petSex.equals(String.valueOf(p.sex))
					|| cate != null && !cate.equals(p.cateCode) && (b == null || !cate.equals(b.parent))) {
				continue;
			}
			double[] to = Social.place(owner.lat, owner.lng);
			long d = from == null || to == null ? -1 : Math.round(Social.metres(from, to));
			out.add(Json.obj("userId", owner.id, "userName", owner.nickName, "userImg", owner.headImg,
					"userSex", owner.sex, "name", p.name, "headImg", p.headImg, "sex", p.sex, "age", age(p),
					"cateName", breedName(p.cateCode), "distance", d < 0 ? 0 : (int) d, "remark", p.remark,
					"order", d < 0 ? Long.MAX_VALUE : d));
		}
		out.sort(Comparator.comparingLong(m -> (Long) m.get("order")));
		for (Map<String, Object> m : out) {
			m.remove("order");
		}
		return out;
	}

	// ---- replies ----

	/** The app's MPet bean. */
	public Map<String, Object> json(Pet p) {
		return Json.obj("id", p.id, "name", p.name, "headImg", p.headImg, "sex", p.sex, "age", age(p),
				"birthday", p.birthday, "weight", p.weight, "cateCode", p.cateCode, "cateName", breedName(p.cateCode),
				"remark", p.remark, "mid", p.mid);
	}

	/** The Wire MPet; type is the breed's name as the mdx screens show it. */
	public MPet proto(Pet p) {
		return new MPet(p.id, p.name, p.headImg, p.sex, age(p), p.weight, p.remark, p.cateCode,
				breedName(p.cateCode), p.imgs, p.mid);
	}

	/** The first of the user's pets as the older user lists carry it, or null when they have none. */
	public MPetMini mini(String userId) {
		List<Pet> pets = of(userId);
		if (pets.isEmpty()) {
			return null;
		}
		Pet p = pets.get(0);
		return new MPetMini(p.headImg, p.remark, age(p), p.name, breedName(p.cateCode), p.sex, p.id);
	}

	private static MCategory category(Breed b) {
		return new MCategory(b.code, b.name);
	}

	private static String age(Pet p) {
		return p.age.isEmpty() ? p.birthday : p.age;
	}

	private static <A, T> List<T> replies(List<A> items, java.util.function.Function<A, T> reply) {
		List<T> out = new ArrayList<T>();
		for (A a : items) {
			out.add(reply.apply(a));
		}
		return out;
	}

	private static String filter(Call c, String name) {
		String v = c.param(name, "").trim();
		return v.isEmpty() || "null".equals(v) ? null : v;
	}
}
