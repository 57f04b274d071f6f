/*
 * Serializable summary of one user, nested as the fbz field of Mlingyang.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class Fabuzhe implements Serializable{
	public String id;
	public String nickName;
	public String headImg;
	public int sex;
	public int isFocus;
}
