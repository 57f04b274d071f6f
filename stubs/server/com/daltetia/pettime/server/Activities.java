/* Stand-in for the app's backend (the newPetTime server): activities and cat shows (WCF, CFA) over Posts.
 * Activities are posts of kind "act" (the server ships three; users may add more): MActList, MAct (JSON and
 * proto), MAddAct, MJoinAct, MCancelAct, SGetActivityUsers, SEditActPraise; STopicComments and SAddTopicComment
 * (the comments of any post as the older detail pages list and add them); SReplys, SAddCommentReply, reports
 * and deletion are Posts' calls.
 * Cat shows: the applications the forms send (MCatRegist, MCertificateRequst, MSignUp, MTurnInstitute)
 * are kept as sent, listed to their sender (MGetReview) and read back by id (MGetCatRegist, MGetCertificateRequst,
 * MGetSignUp, MGetTurnInstitute); MGetOrderInfo lists the sender's orders, of which there are none: the app pays for
 * no application (MGetPayInfo is never called). The CFA ranking (MGetCatRange) and the matches of each association
 * (MGetMatchInfo) are shipped data.
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MAct;
import com.daltetia.common.proto.MActList;
import com.daltetia.common.proto.MRet;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.STopicList;
import com.daltetia.common.proto.SUser;
import com.daltetia.common.proto.SUserList;
import com.daltetia.pettime.proto.MCatInfo;
import com.daltetia.pettime.proto.MCatRanges;
import com.daltetia.pettime.proto.MCatRangesList;
import com.daltetia.pettime.proto.MCertificateRequstInfo;
import com.daltetia.pettime.proto.MMatchInfo;
import com.daltetia.pettime.proto.MMatchInfoList;
import com.daltetia.pettime.proto.MOrderInfo;
import com.daltetia.pettime.proto.MOrderInfoList;
import com.daltetia.pettime.proto.MReviewInfo;
import com.daltetia.pettime.proto.MReviewInfoList;
import com.daltetia.pettime.proto.MSignUpInfo;
import com.daltetia.pettime.proto.MTurnInstituteInfo;
import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;
import java.lang.reflect.Field;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Activities {

	public static final String KIND = "act";
	private static final long DAY = 24L * 3600 * 1000;

	/** Who has joined each activity: post id to user ids, in order. */
	public final Map<String, Set<String>> joins = new HashMap<String, Set<String>>();
	/** The cat-show applications sent, by methodno; each the form's fields plus id and userId. */
	public final Map<String, List<Map<String, String>>> forms = new LinkedHashMap<String, List<Map<String, String>>>();
	/** The CFA ranking by class ("1" kittens, "2" championship, "3" premiership). */
	public final Map<String, List<MCatRanges>> ranges = new HashMap<String, List<MCatRanges>>();
	/** The matches by association (WCF, CFA); isplay "0" is live now. */
	public final Map<String, List<MMatchInfo>> matches = new HashMap<String, List<MMatchInfo>>();
	/** The application forms by methodno, with the title the list shows and the message they are read back as. */
	private static final Object[][] KINDS = { { "MCatRegist", "猫舍注册", "MGetCatRegist", MCatInfo.class },
		{ "MCertificateRequst", "证书申请", "MGetCertificateRequst", MCertificateRequstInfo.class },
		{ "MSignUp", "比赛报名", "MGetSignUp", MSignUpInfo.class },
		{ "MTurnInstitute", "转协会", "MGetTurnInstitute", MTurnInstituteInfo.class } };
	private BackendServer s;
	private int nextFormId = 1;

	void register(BackendServer s) {
		this.s = s;
		seed();
		s.proto("MActList", c -> new MActList(list(c)));
		s.proto("MAct", c -> mact(s.posts.find(c.param("id")), c.user));
		s.json("MAct", c -> info(view(c), c.user));
		s.proto("MAddAct", c -> new MRet(0, add(c).id));
		s.proto("MJoinAct", c -> new MRet(0, join(c)));
		s.proto("MCancelAct", c -> new MRet(0, cancel(c)));
		s.proto("SGetActivityUsers", c -> new SUserList(Posts.page(c, users(c))));
		s.proto("SEditActPraise", c -> new MRet(0, praise(c)));
		s.json("SEditActPraise", c -> Json.ret(praise(c)));
		s.proto("STopicComments", c -> new STopicList(comments(c)));
		s.proto("SAddTopicComment", c -> new MRet(0, (String) comment(c).get("id")));
		s.proto("MCatRegist", c -> new MRet(0, catRegist(c)));
		s.proto("MCertificateRequst", c -> new MRet(0, certificate(c)));
		s.proto("MSignUp", c -> new MRet(0, signUp(c)));
		s.proto("MTurnInstitute", c -> new MRet(0, turnInstitute(c)));
		s.proto("MGetCatRange", c -> new MCatRangesList(ranges.getOrDefault(c.param("type", "1"),
				new ArrayList<MCatRanges>())));
		s.proto("MGetReview", c -> new MReviewInfoList(Posts.page(c, reviews(c))));
		s.proto("MGetOrderInfo", c -> new MOrderInfoList(new ArrayList<MOrderInfo>()));
		s.proto("MGetMatchInfo", c -> new MMatchInfoList(matches.getOrDefault(c.param("type", ""),
				new ArrayList<MMatchInfo>())));
		for (Object[] kind : KINDS) {
			s.proto((String) kind[2], c -> application(c, (String) kind[0], ((Class<?>) kind[3]).asSubclass(Message.class)));
		}
	}

	// ---- shipped data ----

	private void seed() {
		long now = System.currentTimeMillis();
		ship("萌宠春季运动会", "宠物接力赛、障碍跑和飞盘比赛，欢迎带上您的爱宠一起参加。", "朝阳公园南门草坪",
				now - 2 * DAY, now + 30 * DAY);
		ship("流浪猫狗领养日", "救助站的猫狗等待新家，现场有兽医义诊和领养咨询。", "海淀区宠物救助中心",
				now + 3 * DAY, now + 4 * DAY);
		ship("冬季猫咪摄影展", "用镜头记录猫咪的日常，优秀作品将在社区展出。", "798艺术区",
				now - 60 * DAY, now - 30 * DAY);
		rank("1", new MCatRanges("1", "SNOWFLAKE OF AMBERLEAF", "0061-2024-118", "Persian", "1520", "12"),
				new MCatRanges("2", "TIGERLILY BLUE MOON", "0223-2024-047", "British Shorthair", "1345", "10"));
		rank("2", new MCatRanges("1", "GC RW ORIONS STARDUST", "0180-2023-206", "Maine Coon", "4210", "31"),
				new MCatRanges("2", "GC SILVERBAY DANCER", "0032-2023-119", "Ragdoll", "3980", "28"));
		rank("3", new MCatRanges("1", "GP HONEYBROOK ATLAS", "0417-2022-081", "Siamese", "2650", "19"));
		match("WCF", "WCF国际名猫展 北京站", time(now), "0", "全品种评审正在进行，长毛组与短毛组同场。");
		match("WCF", "WCF国际名猫展 上海站", time(now - 20 * DAY), "1", "总决赛全场最佳猫已评出。");
		match("CFA", "CFA冠军赛 广州站", time(now - 7 * DAY), "1", "幼猫组、冠军组和绝育组三组评审结果已公布。");
	}

	private void match(String type, String title, String time, String isplay, String text) {
		String url = s.files.page("match.html", title, text);
		matches.computeIfAbsent(type, k -> new ArrayList<MMatchInfo>()).add(new MMatchInfo(title, "", time, isplay, url));
	}

	private void ship(String title, String content, String address, long begin, long end) {
		Posts.Post p = s.posts.add(KIND, null);
		put(p, title, content, "", address, time(begin), time(end));
	}

	private void rank(String type, MCatRanges... rows) {
		List<MCatRanges> list = new ArrayList<MCatRanges>();
		for (MCatRanges r : rows) {
			list.add(r);
		}
		ranges.put(type, list);
	}

	// ---- activities ----

	/** MActList: a page of the activities, newest first. */
	List<MAct> list(Call c) {
		List<MAct> list = new ArrayList<MAct>();
		for (Posts.Post p : Posts.page(c, s.posts.of(KIND))) {
			list.add(mact(p, c.user));
		}
		return list;
	}

	/** The activity the call names, refusing any other post. */
	Posts.Post act(String id) {
		Posts.Post p = s.posts.find(id);
		if (!KIND.equals(p.kind)) {
			throw new ApiError("活动不存在");
		}
		return p;
	}

	/** MAct (JSON): the detail page is opened, one more view. */
	Posts.Post view(Call c) {
		Posts.Post p = act(c.need("id", "参数错误"));
		p.viewNum++;
		return p;
	}

	/** MAddAct: title, content, imgs, address, beignTime, endTime. */
	Posts.Post add(Call c) {
		String title = c.need("title", "请填写活动标题和内容");
		String content = c.need("content", "请填写活动标题和内容");
		Posts.Post p = s.posts.add(KIND, c.user);
		put(p, title, content, c.param("imgs", ""), c.param("address", ""), c.param("beignTime", p.createTime),
				c.param("endTime", p.createTime));
		return p;
	}

	/** MJoinAct: id. */
	String join(Call c) {
		Posts.Post p = act(c.need("id", "参数错误"));
		if (ended(p)) {
			throw new ApiError("活动已结束");
		}
		if (!joined(p).add(c.user.id)) {
			throw new ApiError("您已报名该活动");
		}
		return "报名成功";
	}

	/** MCancelAct: id. */
	String cancel(Call c) {
		Posts.Post p = act(c.need("id", "参数错误"));
		if (!joined(p).remove(c.user.id)) {
			throw new ApiError("您还没有报名该活动");
		}
		return "取消报名成功";
	}

	/** SGetActivityUsers: activityId. */
	List<SUser> users(Call c) {
		List<SUser> list = new ArrayList<SUser>();
		for (String id : joined(act(c.need("activityId", "参数错误")))) {
			list.add(Accounts.suser(s.accounts.find(id)));
		}
		return list;
	}

	/** SEditActPraise: id, type (1 like, 2 unlike). */
	String praise(Call c) {
		Posts.Post p = act(c.need("id", "参数错误"));
		if (c.intParam("type", 1) == 2) {
			p.praises.remove(c.user.id);
			return "取消赞";
		}
		p.praises.add(c.user.id);
		return "点赞成功";
	}

	/** STopicComments: id (a post of any kind), commentId (just that one); each comment as a floor. */
	List<STopic> comments(Call c) {
		List<STopic> list = new ArrayList<STopic>();
		int floor = 1;
		String only = c.param("commentId", null);
		for (Map<String, Object> r : s.posts.find(c.need("id", "参数错误")).replys) {
			Account a = s.accounts.find((String) r.get("userId"));
			if (only != null && !only.equals(r.get("id"))) {
				floor++;
				continue;
			}
			list.add(new STopic((String) r.get("id"), "", (String) r.get("content"), "", "",
					(String) r.get("createTime"), Accounts.suser(a), 0, 0, 0, new ArrayList<SUser>(), null, 0,
					floor++, (String) r.get("createTime")));
		}
		return list;
	}

	/** SAddTopicComment: topicId (a post of any kind), content, imgs; a comment as SAddCommentReply adds it. */
	Map<String, Object> comment(Call c) {
		c.params.put("id", c.param("topicId", ""));
		return s.posts.addReply(c);
	}

	public Set<String> joined(Posts.Post p) {
		Set<String> set = joins.get(p.id);
		if (set == null) {
			set = new LinkedHashSet<String>();
			joins.put(p.id, set);
		}
		return set;
	}

	private static boolean ended(Posts.Post p) {
		try {
			Date end = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse((String) p.fields.get("endTime"));
			return end.getTime() < System.currentTimeMillis();
		} catch (ParseException e) {
			return false;
		}
	}

	private static void put(Posts.Post p, String title, String content, String imgs, String address, String begin,
			String end) {
		p.fields.put("title", title);
		p.fields.put("content", content);
		p.fields.put("imgs", imgs);
		p.fields.put("address", address);
		p.fields.put("beignTime", begin);
		p.fields.put("endTime", end);
	}

	private static String time(long millis) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(millis));
	}

	// ---- replies ----

	/** The Wire MAct of the older screens. */
	MAct mact(Posts.Post p, Account viewer) {
		if (!KIND.equals(p.kind)) {
			throw new ApiError("活动不存在");
		}
		Account author = s.accounts.find(p.userId);
		return new MAct(p.id, (String) p.fields.get("title"), (String) p.fields.get("content"),
				(String) p.fields.get("imgs"), (String) p.fields.get("address"), (String) p.fields.get("beignTime"),
				(String) p.fields.get("endTime"), author == null ? null : Accounts.suser(author), p.praises.size(),
				p.replys.size(), viewer != null && p.praises.contains(viewer.id) ? 1 : 0,
				viewer != null && joined(p).contains(viewer.id) ? 1 : 0);
	}

	/** The app's huodongInfo bean. */
	Map<String, Object> info(Posts.Post p, Account viewer) {
		String begin = (String) p.fields.get("beignTime");
		String end = (String) p.fields.get("endTime");
		Map<String, Object> m = Json.obj("id", p.id, "state", ended(p) ? 2 : 1, "createTime", p.createTime,
				"imgs", p.fields.get("imgs"), "title", p.fields.get("title"), "userId", p.userId, "beginTime", begin,
				"endTime", end, "address", p.fields.get("address"), "content", p.fields.get("content"),
				"viewNum", p.viewNum);
		Account author = s.accounts.find(p.userId);
		m.put("lz", author == null ? null : s.posts.author(p.userId));
		m.put("nickName", author == null ? "" : author.nickName);
		m.put("beignTimeStr", begin.substring(0, 16));
		m.put("endTimeStr", end.substring(0, 16));
		s.posts.putPraises(m, p, viewer);
		m.put("isPraised", m.get("hasPraised"));
		return m;
	}

	// ---- cat shows ----

	/** MCatRegist: catCareName (names comma-joined), ownerName, ownerPhone, ownerAddress, type, id. */
	String catRegist(Call c) {
		c.need("catCareName", "请输入猫舍名称");
		c.need("ownerName", "请输入所有人名称");
		c.need("ownerPhone", "请输入所有人电话");
		c.need("ownerAddress", "请输入所有人地址");
		keep(c, association(c));
		return "猫舍注册申请已提交";
	}

	/** MCertificateRequst: the certificate form (catName ... nestNum), type, id. */
	String certificate(Call c) {
		c.need("catName", "请输入猫只名称");
		c.need("catImage1", "请上传正面照片");
		keep(c, association(c));
		return "证书申请已提交";
	}

	/** MSignUp: the show-entry form (catName ... kind), type, id. */
	String signUp(Call c) {
		c.need("catName", "请输入猫只名称");
		c.need("catCareName", "请输入猫舍名");
		keep(c, association(c));
		return "报名申请已提交";
	}

	/** MTurnInstitute: image (the certificate photo), type (the association moved to), id. */
	String turnInstitute(Call c) {
		String type = c.need("type", "请选择协会");
		c.need("image", "请上传证书照片");
		keep(c, type);
		return "转会申请已提交";
	}

	/** MGetReview: the applications the caller sent, newest first, each under the title of its kind. */
	List<MReviewInfo> reviews(Call c) {
		List<MReviewInfo> out = new ArrayList<MReviewInfo>();
		for (Object[] kind : KINDS) {
			for (Map<String, String> form : forms.getOrDefault((String) kind[0], new ArrayList<Map<String, String>>())) {
				if (form.get("userId").equals(c.user.id)) {
					out.add(new MReviewInfo(form.get("id"), (String) kind[1], form.get("type"), form.get("status"),
							form.get("createDate"), (String) kind[0]));
				}
			}
		}
		out.sort((a, b) -> Integer.parseInt(b.id) - Integer.parseInt(a.id));
		return out;
	}

	/** MGetCatRegist, MGetCertificateRequst, MGetSignUp, MGetTurnInstitute: id of one of my applications of that kind,
	 * its fields as sent. */
	<M extends Message> M application(Call c, String methodno, Class<M> type) throws ReflectiveOperationException {
		String id = c.need("id", "参数错误");
		for (Map<String, String> form : forms.getOrDefault(methodno, new ArrayList<Map<String, String>>())) {
			if (form.get("id").equals(id) && form.get("userId").equals(c.user.id)) {
				M m = type.getDeclaredConstructor().newInstance();
				for (Field f : type.getFields()) {
					if (f.isAnnotationPresent(ProtoField.class) && f.getType() == String.class) {
						f.set(m, form.get(f.getName()));
					}
				}
				return m;
			}
		}
		throw new ApiError("申请不存在");
	}

	private static String association(Call c) {
		String type = c.need("type", "参数错误");
		if (!"WCF".equals(type) && !"CFA".equals(type)) {
			throw new ApiError("参数错误");
		}
		return type;
	}

	/** Stores the form's fields as sent; an id of one of my applications of that kind replaces it. */
	private void keep(Call c, String type) {
		Map<String, String> form = new LinkedHashMap<String, String>(c.params);
		form.remove("methodno");
		form.remove("deviceid");
		form.remove("verify");
		form.remove("userid");
		form.put("userId", c.user.id);
		form.put("type", type);
		form.put("createDate", BackendServer.now());
		List<Map<String, String>> list = forms.computeIfAbsent(c.methodno, k -> new ArrayList<Map<String, String>>());
		String id = c.param("id", "");
		for (int i = 0; i < list.size(); i++) {
			Map<String, String> old = list.get(i);
			if (old.get("id").equals(id) && old.get("userId").equals(c.user.id)) {
				list.set(i, form);
				return;
			}
		}
		form.put("id", String.valueOf(nextFormId++));
		list.add(form);
	}
}
