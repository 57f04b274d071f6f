package com.daltetia.pettime.jsonbean;

/**
 * Answer to the JSON login (MLogin): the user id and the session token, like Findpassinfo.
 */
public class MLogin {

	public String id;
	public String verify;

}
