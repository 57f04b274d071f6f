/* Stand-in for the app's backend (the newPetTime server): one user account, with its
 * sign-in data and profile. Part of the test-only backend stand-in. */
package com.daltetia.pettime.server;

public class Account {

	public final String id;
	public final String phone;
	/** Kept as the opaque string that arrives (the screens send an MD5 hex of what was typed). */
	public String password;
	/** The session token the client sends back as verify. */
	public String verify;
	public String nickName = "";
	/** A file id (download.do?id=). */
	public String headImg = "";
	/** 1 male, 2 female, 3 unknown. */
	public int sex = 3;
	public int age;
	public String location = "";
	public String lat = "";
	public String lng = "";
	public String remark = "";
	/** Background images: comma-joined file ids. */
	public String imgs = "";
	/** What the client said it is (device=android), its deviceid, push cid and referrer eid. */
	public String device = "";
	public String deviceid = "";
	public String cid = "";
	public String eid = "";
	public final String createTime;

	public Account(String id, String phone, String password, String verify, String createTime) {
		this.id = id;
		this.phone = phone;
		this.password = password;
		this.verify = verify;
		this.createTime = createTime;
	}
}
