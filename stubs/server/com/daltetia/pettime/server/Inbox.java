/* Stand-in for the app's backend (the newPetTime server): each user's notifications as the older screens list
 * them — MNotifyList, MReadNotify, MDelNotify, and the unread counts of MNewNotifyCnt (Social). Type 1 (system):
 * the notices the server ships (what an operator would enter) and the messages sent to the user (SsendMessage);
 * type 2: the comments others wrote on the user's posts, of any kind. Each user reads and deletes their own.
 * Written from the app's callers. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

import com.daltetia.common.proto.MNotify;
import com.daltetia.common.proto.MNotifyList;
import com.daltetia.common.proto.MRet;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class Inbox {

	/** The shipped system notices: title, content. */
	public final List<String[]> notices = new ArrayList<String[]>();
	/** The ids each user has read, and deleted. */
	private final Map<String, Set<String>> read = new HashMap<String, Set<String>>();
	private final Map<String, Set<String>> deleted = new HashMap<String, Set<String>>();
	private final String shipped = BackendServer.now();
	private BackendServer s;

	void register(BackendServer s) {
		this.s = s;
		notices.add(new String[] { "欢迎使用宠物时间", "在社区里分享你和爱宠的日常，结识更多宠友。" });
		notices.add(new String[] { "春季防疫提醒", "春季是宠物传染病高发期，请按时为爱宠接种疫苗、做好驱虫。" });
		s.proto("MNotifyList", c -> new MNotifyList(Posts.page(c, list(c.user, c.intParam("type", 1)))));
		s.proto("MReadNotify", c -> {
			of(read, c.user).add(mine(c).id);
			return new MRet(0, "");
		});
		s.proto("MDelNotify", c -> {
			of(deleted, c.user).add(mine(c).id);
			return new MRet(0, "删除成功");
		});
	}

	/** The unread notifications of a type. */
	public int unread(Account user, int type) {
		int n = 0;
		for (MNotify m : list(user, type)) {
			n += m.isRead == 0 ? 1 : 0;
		}
		return n;
	}

	/** The user's notifications of a type (1 system, 2 comments), newest first, the deleted ones left out. */
	List<MNotify> list(Account user, int type) {
		List<MNotify> out = new ArrayList<MNotify>();
		if (type == 1) {
			for (int i = 0; i < notices.size(); i++) {
				add(out, user, "s" + (i + 1), 1, 0, "", notices.get(i)[0], notices.get(i)[1], shipped);
			}
			for (int i = 0; i < s.social.messages.size(); i++) {
				Map<String, Object> m = s.social.messages.get(i);
				if (user.id.equals(m.get("uid"))) {
					add(out, user, "m" + i, 1, 0, "", (String) m.get("message"), "", (String) m.get("createTime"));
				}
			}
			return out;
		}
		for (Posts.Post p : s.posts.byId.values()) {
			for (Map<String, Object> r : p.replys) {
				if (p.userId.equals(user.id) && !user.id.equals(r.get("userId"))) {
					add(out, user, "c" + r.get("id"), 2, redirect(p), p.id, r.get("nickName") + "评论了你",
							(String) r.get("content"), (String) r.get("createTime"));
				}
			}
		}
		out.sort((a, b) -> Integer.parseInt(b.id.substring(1)) - Integer.parseInt(a.id.substring(1)));
		return out;
	}

	/** Where a comment's notification leads: 2 a topic's page, 3 an activity's, 0 nowhere (its text shows). */
	private static int redirect(Posts.Post p) {
		return Topics.KIND.equals(p.kind) ? 2 : Activities.KIND.equals(p.kind) ? 3 : 0;
	}

	private void add(List<MNotify> out, Account user, String id, int type, int redirectType, String redirectContent,
			String title, String content, String time) {
		if (!of(deleted, user).contains(id)) {
			out.add(0, new MNotify(id, type, of(read, user).contains(id) ? 1 : 0, redirectType, redirectContent,
					title, content, time));
		}
	}

	/** The caller's notification of that id (of either type). */
	private MNotify mine(Call c) {
		String id = c.need("id", "参数错误");
		for (int type = 1; type <= 2; type++) {
			for (MNotify m : list(c.user, type)) {
				if (m.id.equals(id)) {
					return m;
				}
			}
		}
		throw new ApiError("消息不存在");
	}

	private static Set<String> of(Map<String, Set<String>> m, Account user) {
		return m.computeIfAbsent(user.id, k -> new LinkedHashSet<String>());
	}
}
