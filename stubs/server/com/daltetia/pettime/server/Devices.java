/* Stand-in for the app's backend (the newPetTime server): feeders and feeding — MBindProduct2, getBindProductList,
 * MUnbindProduct2, MProductInfo2, MUpateDevice, MFeedNow2, MGetFeedAuto2, MFeedAuto2, setEnterOrOut, setEnterTime,
 * UpdateProduct, Mreset, MSetBd, ProductManuals, MShareUserList, MDeviceShare, MGetReport (JSON and proto), MReport2.
 * A feeder keeps its feeds: those of feed-now and those its schedule makes as the clock passes their times; the
 * day and month figures are summed from them. Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.pettime.proto.MDayReport;
import com.daltetia.pettime.proto.MDayReports;
import com.daltetia.pettime.proto.MReport;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velravik.video.sdk.device.entity.LanDevice;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.LongSupplier;

public class Devices {

	/** One entry of a feeding schedule, as the app sends it. */
	public static class FeedTime {
		public int hour;
		public int min;
		public int weight;
	}

	/** Food given: by feed-now, or by the schedule (auto). */
	public static class Feed {
		public final long time;
		public final int weight;
		public final boolean auto;

		Feed(long time, int weight, boolean auto) {
			this.time = time;
			this.weight = weight;
			this.auto = auto;
		}
	}

	public static class Feeder {
		public final String id;
		public final String ownerId;
		public String name;
		/** What the feeder's sensors last said. */
		public String temperature = "25";
		public String humidity = "50";
		/** Grams on the tray since it was last zeroed (Mreset). */
		public int trayWeight;
		/** Minutes the tray stays out before it goes back in. */
		public int backTime = 10;
		public boolean trayOut;
		/** Commands sent to the feeder that it has not answered (no feeder talks back here). */
		public final List<String> commands = new ArrayList<String>();
		public List<FeedTime> schedule = new ArrayList<FeedTime>();
		/** The schedule has made its feeds up to this time. */
		public long scheduledUpTo;
		public final List<Feed> feeds = new ArrayList<Feed>();
		/** Users it is shared with: user id -> rule (0 video and feeding, 1 video, 2 feeding). */
		public final Map<String, String> shares = new LinkedHashMap<String, String>();

		Feeder(String id, String ownerId, String name, long now) {
			this.id = id;
			this.ownerId = ownerId;
			this.name = name;
			this.scheduledUpTo = now;
		}
	}

	public static final int MAX_SCHEDULE = 10;
	public static final int MAX_SHARES = 3;
	private static final String[] FAULTS = { "E1：出粮口堵塞，请清理出粮通道", "E2：食盘无法出仓，请检查食盘轨道",
			"E3：称重异常，请同步标定数据", "E4：储粮不足，请添加粮食", "E5：网络连接失败，请重新配对" };
	private static final String[] FAQS = { "喂食器无法连接WiFi？请确认WiFi为2.4G网络，密码输入正确后重新配对。",
			"喂食量不准确？请在“更多”中同步标定数据，并将食盘清零。", "如何分享喂食器？在“更多”中选择共享设备，最多分享3人。" };

	/** All feeders by id, in the order bound. */
	public final Map<String, Feeder> feeders = new LinkedHashMap<String, Feeder>();
	/** The server's clock (tests may move it). */
	public LongSupplier clock = System::currentTimeMillis;
	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		s.json("MBindProduct2", c -> Json.obj("code", bind(c)));
		s.json("getBindProductList", c -> Posts.page(c, list(c)));
		s.json("MUnbindProduct2", c -> Json.ret(unbind(c)));
		s.json("MProductInfo2", c -> productInfo(visible(c, "id")));
		s.json("MUpateDevice", c -> Json.ret(rename(c)));
		s.json("MFeedNow2", c -> Json.ret(feedNow(c)));
		s.json("MGetFeedAuto2", c -> visible(c, "id").schedule);
		s.json("MFeedAuto2", c -> Json.obj("code", setSchedule(c)));
		s.json("setEnterOrOut", c -> Json.ret(tray(c)));
		s.json("setEnterTime", c -> Json.ret(backTime(c)));
		s.json("UpdateProduct", c -> Json.ret(command(c, "UpdateProduct", "固件升级命令已发送")));
		s.json("Mreset", c -> Json.ret(reset(c)));
		s.json("MSetBd", c -> Json.ret(command(c, "MSetBd", "同步标定数据命令已发送")));
		s.json("ProductManuals", c -> Json.obj("mString", manuals(c)));
		s.json("MShareUserList", c -> shareUsers(c));
		s.json("MDeviceShare", c -> Json.ret(share(c)));
		s.json("MGetReport", c -> report(c));

		s.proto("MGetReport", c -> {
			Map<String, Object> r = report(c);
			return new MReport((String) r.get("feedWeight"), (String) r.get("eatWeight"));
		});
		s.proto("MReport2", c -> new MDayReports(dayReports(c)));
	}

	// ---- feeders ----

	/** Binds a feeder to an account as MBindProduct2 does (for tests that start with a bound feeder). */
	public Feeder add(String id, Account owner, String name) {
		Feeder f = new Feeder(id, owner.id, name, clock.getAsLong());
		feeders.put(id, f);
		return f;
	}

	/** MBindProduct2: id (the feeder's code), name. Binding it again renames it. */
	int bind(Call c) {
		String id = c.need("id", "设备编号不能为空");
		Feeder f = feeders.get(id);
		if (f != null && !f.ownerId.equals(c.user.id)) {
			throw new ApiError("该设备已经被别人添加");
		}
		String name = c.param("name", id);
		if (f == null) {
			add(id, c.user, name);
		} else {
			f.name = name;
		}
		return 0;
	}

	/** getBindProductList: my feeders (type 0), then those shared with me (type 1, with my rule). */
	List<Map<String, Object>> list(Call c) {
		List<Map<String, Object>> mine = new ArrayList<Map<String, Object>>();
		List<Map<String, Object>> shared = new ArrayList<Map<String, Object>>();
		for (Feeder f : feeders.values()) {
			if (f.ownerId.equals(c.user.id)) {
				mine.add(listItem(f, "0", "0"));
			} else if (f.shares.containsKey(c.user.id)) {
				shared.add(listItem(f, "1", f.shares.get(c.user.id)));
			}
		}
		mine.addAll(shared);
		return mine;
	}

	private static Map<String, Object> listItem(Feeder f, String type, String rule) {
		return Json.obj("device", f.id, "deviceName", f.name, "isOnline", LanDevice.isPresent(f.id) ? "1" : "0",
				"type", type, "rule", rule);
	}

	/** MUnbindProduct2: id. The owner unbinds it (its shares go too); a user it is shared with leaves the share. */
	String unbind(Call c) {
		Feeder f = visible(c, "id");
		if (f.ownerId.equals(c.user.id)) {
			feeders.remove(f.id);
		} else {
			f.shares.remove(c.user.id);
		}
		return "删除成功";
	}

	Map<String, Object> productInfo(Feeder f) {
		return Json.obj("id", f.id, "temperature", f.temperature, "humidity", f.humidity, "weight", f.trayWeight,
				"backTime", f.backTime);
	}

	/** MUpateDevice: id, name. */
	String rename(Call c) {
		Feeder f = owned(c, "id");
		f.name = c.need("name", "请输入设备名称");
		return "修改成功";
	}

	// ---- feeding ----

	/** MFeedNow2: id, num (grams, 10 to 250). */
	String feedNow(Call c) {
		Feeder f = feeding(c);
		int num = grams(c.intParam("num", 0));
		f.feeds.add(new Feed(clock.getAsLong(), num, false));
		f.trayWeight += num;
		return "喂食数据已发送";
	}

	/** MFeedAuto2: id, feedAutoTimes (JSON list of {hour, min, weight}); replaces the schedule. */
	int setSchedule(Call c) {
		Feeder f = feeding(c);
		List<FeedTime> times = new Gson().fromJson(c.param("feedAutoTimes", "[]"),
				new TypeToken<List<FeedTime>>() {
				}.getType());
		if (times == null) {
			times = new ArrayList<FeedTime>();
		}
		if (times.size() > MAX_SCHEDULE) {
			throw new ApiError("设置的喂食时间不能超过10条");
		}
		for (FeedTime t : times) {
			if (t.hour < 0 || t.hour > 23 || t.min < 0 || t.min > 59) {
				throw new ApiError("喂食时间不正确");
			}
			grams(t.weight);
		}
		f.schedule = times;
		return 0;
	}

	private static int grams(int num) {
		if (num > 250) {
			throw new ApiError("最大喂食量不能超过250克");
		}
		if (num < 10) {
			throw new ApiError("最小喂食量不能低于10克");
		}
		return num;
	}

	/** The feeds the schedule made from scheduledUpTo to now. */
	private void catchUp(Feeder f) {
		long now = clock.getAsLong();
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(f.scheduledUpTo);
		midnight(day);
		for (; day.getTimeInMillis() <= now; day.add(Calendar.DAY_OF_MONTH, 1)) {
			for (FeedTime t : f.schedule) {
				long at = day.getTimeInMillis() + (t.hour * 60L + t.min) * 60000L;
				if (at > f.scheduledUpTo && at <= now) {
					f.feeds.add(new Feed(at, t.weight, true));
					f.trayWeight += t.weight;
				}
			}
		}
		f.scheduledUpTo = Math.max(f.scheduledUpTo, now);
	}

	// ---- tray and settings ----

	/** setEnterOrOut: id, num (1 out, 0 in). */
	String tray(Call c) {
		Feeder f = visible(c, "id");
		int num = c.intParam("num", -1);
		if (num != 0 && num != 1) {
			throw new ApiError("参数错误");
		}
		f.trayOut = num == 1;
		return f.trayOut ? "食盘出仓请求已发送" : "食盘收仓请求已发送";
	}

	/** setEnterTime: id, num (minutes, under 60). */
	String backTime(Call c) {
		Feeder f = visible(c, "id");
		int num = c.intParam("num", -1);
		if (num >= 60) {
			throw new ApiError("设置食盘返仓时间不能超过60分钟");
		}
		if (num < 0) {
			throw new ApiError("参数错误");
		}
		f.backTime = num;
		return "设置成功";
	}

	/** Mreset: id; zeroes the tray. */
	String reset(Call c) {
		Feeder f = owned(c, "id");
		f.trayWeight = 0;
		f.commands.add("Mreset");
		return "食盘清零命令已发送";
	}

	String command(Call c, String name, String msg) {
		owned(c, "id").commands.add(name);
		return msg;
	}

	/** ProductManuals: option 1 the fault codes, 2 the FAQ, else a feeder's code: its details. */
	String manuals(Call c) {
		String option = c.need("option", "参数错误");
		if ("1".equals(option)) {
			return String.join("\n", FAULTS);
		}
		if ("2".equals(option)) {
			return String.join("\n", FAQS);
		}
		Feeder f = feeders.get(option);
		if (f == null) {
			throw new ApiError("设备不存在");
		}
		catchUp(f);
		return "设备编号：" + f.id + "\n设备名称：" + f.name + "\n状态：" + (LanDevice.isPresent(f.id) ? "在线" : "离线")
				+ "\n食盘：" + (f.trayOut ? "出仓" : "收仓") + "，" + f.trayWeight + "g\n返仓时间：" + f.backTime + "分钟";
	}

	// ---- sharing ----

	/** MShareUserList: id; the users it is shared with, as PUser with their rule. */
	List<Map<String, Object>> shareUsers(Call c) {
		Feeder f = owned(c, "id");
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		for (Map.Entry<String, String> e : f.shares.entrySet()) {
			Map<String, Object> u = s.posts.author(e.getKey());
			u.put("rule", e.getValue());
			list.add(u);
		}
		return list;
	}

	/** MDeviceShare: mid, toUserid, rule (0, 1, 2), type (0 share or change the rule, 1 stop sharing). */
	String share(Call c) {
		Feeder f = owned(c, "mid");
		String to = c.need("toUserid", "参数错误");
		if (c.intParam("type", 0) == 1) {
			if (f.shares.remove(to) == null) {
				throw new ApiError("未分享给该用户");
			}
			return "解除分享成功";
		}
		if (s.accounts.find(to) == null || to.equals(c.user.id)) {
			throw new ApiError("用户不存在");
		}
		String rule = c.param("rule", "");
		if (!rule.equals("0") && !rule.equals("1") && !rule.equals("2")) {
			throw new ApiError("请至少选择一种权限");
		}
		if (!f.shares.containsKey(to) && f.shares.size() >= MAX_SHARES) {
			throw new ApiError("最多只能分享3人");
		}
		f.shares.put(to, rule);
		return "分享成功";
	}

	// ---- reports ----

	/** MGetReport: id, day, type (0: day yyyyMMdd, a figure an hour; 1: month yyyyMM, a figure a day). */
	Map<String, Object> report(Call c) {
		Feeder f = visible(c, "id");
		boolean month = c.intParam("type", 0) == 1;
		Calendar from = Calendar.getInstance();
		try {
			from.setTime(new SimpleDateFormat(month ? "yyyyMM" : "yyyyMMdd").parse(c.need("day", "参数错误")));
		} catch (ParseException e) {
			throw new ApiError("日期格式不正确");
		}
		int n = month ? from.getActualMaximum(Calendar.DAY_OF_MONTH) : 24;
		int[] feed = new int[n];
		Calendar at = Calendar.getInstance();
		for (Feed d : f.feeds) {
			at.setTimeInMillis(d.time);
			if (at.get(Calendar.YEAR) == from.get(Calendar.YEAR) && at.get(Calendar.MONTH) == from.get(Calendar.MONTH)
					&& (month || at.get(Calendar.DAY_OF_MONTH) == from.get(Calendar.DAY_OF_MONTH))) {
				feed[month ? at.get(Calendar.DAY_OF_MONTH) - 1 : at.get(Calendar.HOUR_OF_DAY)] += d.weight;
			}
		}
		return Json.obj("feedWeight", csv(feed), "eatWeight", csv(new int[n]));
	}

	/** MReport2: id, type (1 the last 7 days, 2 the last 30), a figure a day, oldest first. */
	List<MDayReport> dayReports(Call c) {
		Feeder f = visible(c, "id");
		int days = c.intParam("type", 1) == 2 ? 30 : 7;
		List<MDayReport> list = new ArrayList<MDayReport>();
		Calendar day = Calendar.getInstance();
		day.setTimeInMillis(clock.getAsLong());
		midnight(day);
		day.add(Calendar.DAY_OF_MONTH, 1 - days);
		SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd");
		for (int i = 0; i < days; i++, day.add(Calendar.DAY_OF_MONTH, 1)) {
			long start = day.getTimeInMillis();
			Calendar next = (Calendar) day.clone();
			next.add(Calendar.DAY_OF_MONTH, 1);
			int sum = 0;
			for (Feed d : f.feeds) {
				if (d.time >= start && d.time < next.getTimeInMillis()) {
					sum += d.weight;
				}
			}
			list.add(new MDayReport(Integer.valueOf(fmt.format(new Date(start))), sum, 0));
		}
		return list;
	}

	private static String csv(int[] values) {
		StringBuilder b = new StringBuilder();
		for (int v : values) {
			b.append(b.length() == 0 ? "" : ",").append(v);
		}
		return b.toString();
	}

	private static void midnight(Calendar c) {
		c.set(Calendar.HOUR_OF_DAY, 0);
		c.set(Calendar.MINUTE, 0);
		c.set(Calendar.SECOND, 0);
		c.set(Calendar.MILLISECOND, 0);
	}

	// ---- access ----

	/** The feeder of that parameter, mine or shared with me, its schedule's feeds made up to now. */
	Feeder visible(Call c, String param) {
		Feeder f = feeders.get(c.need(param, "参数错误"));
		if (f == null || !f.ownerId.equals(c.user.id) && !f.shares.containsKey(c.user.id)) {
			throw new ApiError("设备不存在");
		}
		catchUp(f);
		return f;
	}

	/** The feeder of "id", refused to a user it is shared with for video only (rule 1). */
	Feeder feeding(Call c) {
		Feeder f = visible(c, "id");
		if ("1".equals(f.shares.get(c.user.id))) {
			throw new ApiError("您没有喂食的权限");
		}
		return f;
	}

	/** The feeder of that parameter, refused unless it is mine. */
	Feeder owned(Call c, String param) {
		Feeder f = visible(c, param);
		if (!f.ownerId.equals(c.user.id)) {
			throw new ApiError("您没有操作该设备的权限");
		}
		return f;
	}
}
