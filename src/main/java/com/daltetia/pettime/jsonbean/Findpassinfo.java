/*
 * Holds an id and a verify string as public fields, nothing more.
 */
package com.daltetia.pettime.jsonbean;

public class Findpassinfo {

	public String id;
	public String verify;
	
}
