package com.daltetia.pettime.jsonbean;

import java.io.Serializable;

/**
 * A groomer or vet (SNearbyBeautician) with the shop they work at; distance in metres, as text.
 * Passed to the detail screen as the "meirongshi" extra.
 */
public class Meirongshi implements Serializable {
	public MeirongUser user;
	public ChongwudianInfo petShopDetail;
	public String name;
	public String disc;
	public String distance;
}
