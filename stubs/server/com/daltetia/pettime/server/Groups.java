/* Stand-in for the app's backend (the newPetTime server): groups (create, member count, nearby groups, look-up by ids,
 * dissolve) — CGroup, UgroupNumber, SNearbyGroup, SGetGroupsByIDs, SDissolveGroups (JSON, and the proto CGroup,
 * UgroupNumber and SGetGroupsByIDs of the older screens, over the same groups). The group id is the chat group's,
 * made by the app through the chat SDK; members live in the chat service, the server keeps the count the app reports.
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.SGroup;
import com.daltetia.common.proto.SGroupList;
import com.daltetia.pettime.proto.BindResult;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Function;
import java.util.stream.Collectors;

public class Groups {

	public static class Group {
		public final String gid;
		public final String createUid;
		public final String crateDate;
		public String gname = "";
		public String descr = "";
		public String headImg = "";
		public String position = "";
		/** The creator's place when the group was made. */
		public String lat = "";
		public String lng = "";
		public int number = 1;

		public Group(String gid, String createUid, String crateDate) {
			this.gid = gid;
			this.createUid = createUid;
			this.crateDate = crateDate;
		}
	}

	/** All groups by gid, oldest first. */
	public final Map<String, Group> byGid = new LinkedHashMap<String, Group>();
	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		s.json("CGroup", c -> Json.ret(create(c)));
		s.json("UgroupNumber", c -> Json.ret(number(c)));
		s.json("SNearbyGroup", this::nearby);
		s.json("SGetGroupsByIDs", c -> map(byIds(c), g -> Json.obj("gid", g.gid, "gname", g.gname, "descr", g.descr,
				"headImg", g.headImg, "createUid", g.createUid, "crateDate", g.crateDate, "lat", g.lat, "lng", g.lng,
				"position", g.position)));
		s.json("SDissolveGroups", this::dissolve);
		s.proto("CGroup", c -> new BindResult(0, create(c)));
		s.proto("UgroupNumber", c -> new BindResult(0, number(c)));
		s.proto("SGetGroupsByIDs", c -> new SGroupList(map(byIds(c), g -> new SGroup(g.gid, g.gname, g.crateDate,
				g.descr, g.headImg, g.position, g.number, Accounts.suser(s.accounts.find(g.createUid)), null))));
	}

	/** The group, refusing the call when there is none. */
	public Group find(String gid) {
		Group g = gid == null ? null : byGid.get(gid);
		if (g == null) {
			throw new ApiError("群组不存在");
		}
		return g;
	}

	/** CGroup: gid (the chat group's id), gname, desc, headImg, position. */
	String create(Call c) {
		String gid = c.need("gid", "参数错误");
		if (byGid.containsKey(gid)) {
			throw new ApiError("群组已存在");
		}
		Group g = new Group(gid, c.user.id, BackendServer.now());
		g.gname = c.need("gname", "请设置群组昵称");
		g.descr = c.param("desc", "");
		g.headImg = c.param("headImg", "");
		g.position = c.param("position", "");
		g.lat = c.user.lat;
		g.lng = c.user.lng;
		byGid.put(gid, g);
		return "创建成功";
	}

	/** UgroupNumber: gid, number (the member count). */
	String number(Call c) {
		Group g = find(c.need("gid", "参数错误"));
		g.number = c.intParam("number", g.number);
		return "";
	}

	/** SNearbyGroup: every group, nearest to the caller first (unknown distance last); distance in metres. */
	Object nearby(Call c) {
		double[] from = Social.place(c.user.lat, c.user.lng);
		List<Map<String, Object>> out = new ArrayList<Map<String, Object>>();
		for (Group g : byGid.values()) {
			double[] to = Social.place(g.lat, g.lng);
			long d = from == null || to == null ? -1 : Math.round(Social.metres(from, to));
			out.add(Json.obj("gid", g.gid, "gname", g.gname, "descr", g.descr, "headImg", g.headImg, "number", g.number,
					"position", g.position, "distance", d < 0 ? "" : String.valueOf(d), "createuser", g.createUid,
					"order", d < 0 ? Long.MAX_VALUE : d));
		}
		out.sort(Comparator.comparingLong(m -> (Long) m.get("order")));
		for (Map<String, Object> m : out) {
			m.remove("order");
		}
		return Posts.page(c, out);
	}

	private static <T> List<T> map(List<Group> groups, Function<Group, T> reply) {
		return groups.stream().map(reply).collect(Collectors.toList());
	}

	/** SGetGroupsByIDs: gids comma-joined, in that order; unknown ids are left out. */
	List<Group> byIds(Call c) {
		List<Group> out = new ArrayList<Group>();
		for (String gid : c.param("gids", "").split(",")) {
			Group g = byGid.get(gid.trim());
			if (g != null) {
				out.add(g);
			}
		}
		return out;
	}

	/** SDissolveGroups: gid; only the creator dissolves a group. */
	Object dissolve(Call c) {
		Group g = find(c.need("gid", "参数错误"));
		if (!g.createUid.equals(c.user.id)) {
			throw new ApiError("只有群主可以解散群组");
		}
		byGid.remove(g.gid);
		return Json.ret("解散成功");
	}
}
