/* Stand-in for the EaseMob chat SDK's EMGroupManager: public chat groups kept in memory for the process (there is no chat server: "server" and local are the same store), written from the app's callers. */
package com.easemob.chat;

import com.easemob.exceptions.EaseMobException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public class EMGroupManager {
	private static final EMGroupManager INSTANCE = new EMGroupManager();
	private static final AtomicLong SEQ = new AtomicLong(System.currentTimeMillis());
	private final Map<String, EMGroup> groups = new LinkedHashMap<String, EMGroup>();

	public static EMGroupManager getInstance() {
		return INSTANCE;
	}

	synchronized EMGroup find(String groupId) {
		return groups.get(groupId);
	}

	private String me() throws EaseMobException {
		String user = EMChatManager.getInstance().getCurrentUser();
		if (user == null)
			throw new EaseMobException("not logged in");
		return user;
	}

	private EMGroup existing(String groupId) throws EaseMobException {
		EMGroup g = find(groupId);
		if (g == null)
			throw new EaseMobException("group not found: " + groupId);
		return g;
	}

	/** Makes a group owned by the current user, with the given members; the id is new. */
	public EMGroup createPublicGroup(String groupName, String desc, String[] members, boolean allowInvites, int maxUsers)
			throws EaseMobException {
		String owner = me();
		if (groupName == null || groupName.length() == 0)
			throw new EaseMobException("group name is empty");
		if (members != null && members.length + 1 > maxUsers)
			throw new EaseMobException("too many members");
		EMGroup g = new EMGroup(String.valueOf(SEQ.incrementAndGet()), groupName, owner, allowInvites);
		if (members != null) {
			for (String m : members)
				g.addMember(m);
		}
		synchronized (this) {
			groups.put(g.getGroupId(), g);
		}
		return g;
	}

	public void joinGroup(String groupId) throws EaseMobException {
		existing(groupId).addMember(me());
	}

	/** The owner adds members (any member may when the group allows invites). */
	public void addUsersToGroup(String groupId, String[] newMembers) throws EaseMobException {
		EMGroup g = existing(groupId);
		String me = me();
		if (!me.equals(g.getOwner()) && !(g.isAllowInvites() && g.hasMember(me)))
			throw new EaseMobException("no permission to add members");
		for (String m : newMembers)
			g.addMember(m);
	}

	/** Only the owner removes a member; the owner cannot be removed. */
	public void removeUserFromGroup(String groupId, String username) throws EaseMobException {
		EMGroup g = existing(groupId);
		if (!me().equals(g.getOwner()))
			throw new EaseMobException("only the owner can remove members");
		if (username.equals(g.getOwner()))
			throw new EaseMobException("the owner cannot be removed");
		g.removeMember(username);
	}

	/** A member leaves (the owner dissolves the group instead). */
	public void exitFromGroup(String groupId) throws EaseMobException {
		EMGroup g = existing(groupId);
		String me = me();
		if (me.equals(g.getOwner()))
			throw new EaseMobException("the owner cannot leave; dissolve the group");
		g.removeMember(me);
		EMChatManager.getInstance().deleteConversation(groupId);
	}

	/** The owner dissolves the group: it is gone for everyone, with its conversations. */
	public void exitAndDeleteGroup(String groupId) throws EaseMobException {
		EMGroup g = existing(groupId);
		if (!me().equals(g.getOwner()))
			throw new EaseMobException("only the owner can dissolve the group");
		synchronized (this) {
			groups.remove(groupId);
		}
		EMChatManager.getInstance().deleteConversationOfAll(groupId);
	}

	/** The group, or null when there is none with this id. */
	public EMGroup getGroup(String groupId) {
		return find(groupId);
	}

	public EMGroup getGroupFromServer(String groupId) throws EaseMobException {
		return existing(groupId);
	}

	/** Groups the current user is in. */
	public synchronized List<EMGroup> getAllGroups() {
		List<EMGroup> list = new ArrayList<EMGroup>();
		String me = EMChatManager.getInstance().getCurrentUser();
		for (EMGroup g : groups.values()) {
			if (g.hasMember(me))
				list.add(g);
		}
		return list;
	}

	public List<EMGroup> getGroupsFromServer() throws EaseMobException {
		me();
		return getAllGroups();
	}

	public synchronized void createOrUpdateLocalGroup(EMGroup group) {
		if (group != null)
			groups.put(group.getGroupId(), group);
	}
}
