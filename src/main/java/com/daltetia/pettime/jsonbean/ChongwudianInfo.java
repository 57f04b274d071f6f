/*
 * Plain Serializable holder whose sixteen public fields are all Strings, including lat, lng and
 * distance, so callers must parse them before doing arithmetic.
 */
package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

public class ChongwudianInfo implements Serializable {

	public String address;
	public String shopFlag;
	public String avgMoney;
	public String shopAbout;
	public String secImg;
	public String name;
	public String lng;
	public String distance;
	public String lat;
	public String thrImg;
	public String firstImg;
	public String beginend;
	public String shopid;
	public String topImg;
	public String property;
	public String phone;

}
