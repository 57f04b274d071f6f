/*
 * Holds mutable static values (coordinates, user and address strings) that any code in the process
 * reads and writes directly.
 */
package com.ab.view.app;

public class SeriConstant {
	public static double latitude;//纬度
	public static double lontitude;//经度
	/**
	 * Starts as null, while the other strings start empty.
	 */
	public static String UUID=null;
	public static String Verify ="";
	public static String UserId ="";
	public static String headimg = "";
	public static String cityId="";
	public static String address="";
	public static String xiangxiaddress="";
	public static String city = "";

}
