/* Stand-in for the EaseMob chat SDK's EMGroup: a chat group (id, name, owner, members), kept in memory by EMGroupManager, written from the app's callers. */
package com.easemob.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup extends EMContact {
	private final String groupName;
	private final String owner;
	private final boolean allowInvites;
	private final List<String> members = new ArrayList<String>();

	EMGroup(String groupId, String groupName, String owner, boolean allowInvites) {
		super(groupId);
		this.groupName = groupName;
		this.owner = owner;
		this.allowInvites = allowInvites;
		members.add(owner);
	}

	public String getGroupId() {
		return username;
	}

	public String getGroupName() {
		return groupName;
	}

	public String getOwner() {
		return owner;
	}

	boolean isAllowInvites() {
		return allowInvites;
	}

	/** A copy of the member ids, the owner first. */
	public synchronized List<String> getMembers() {
		return new ArrayList<String>(members);
	}

	synchronized boolean hasMember(String user) {
		return members.contains(user);
	}

	synchronized void addMember(String user) {
		if (!members.contains(user))
			members.add(user);
	}

	synchronized void removeMember(String user) {
		members.remove(user);
	}
}
