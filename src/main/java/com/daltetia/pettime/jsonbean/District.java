/*
 * Holds an id and a name as public Strings with no behavior.
 */
package com.daltetia.pettime.jsonbean;

public class District {

	public String id;// ID
	public String name;// 名称
	
}
