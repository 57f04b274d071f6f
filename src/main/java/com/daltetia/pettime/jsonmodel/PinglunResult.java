/*
 * Exposes a list of PinglunInfo through a public data field, with no accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.PinglunInfo;

import java.util.List;

public class PinglunResult{
	public List<PinglunInfo> data;
}
