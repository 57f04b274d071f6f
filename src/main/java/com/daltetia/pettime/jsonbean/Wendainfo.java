/*
 * Serializable record of public String fields plus an SUser in lz, which is Serializable too, so
 * the whole record serializes.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class Wendainfo implements Serializable {
	public String id;
	public String title;
	public String userid;
	public String create_time;
	public SUser lz;
	public String da;
	public String content;
	public String images;
	public String src;
	public String location;
	public String hot;
}
