package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

/**
 * A chat group near the user (SNearbyGroup); passed to the group detail screen as the
 * "glist" extra. createuser is the creator's user id.
 */
public class MNearbygroup implements Serializable {

	private String gid;
	private String gname;
	private String descr;
	private String headImg;
	private int number;
	private String position;
	private String distance;
	private String createuser;

	public String getGid() {
		return gid;
	}

	public String getGname() {
		return gname;
	}

	public String getDescr() {
		return descr;
	}

	public String getHeadImg() {
		return headImg;
	}

	public int getNumber() {
		return number;
	}

	public String getPosition() {
		return position;
	}

	public String getDistance() {
		return distance;
	}

	public String getCreateuser() {
		return createuser;
	}
}
