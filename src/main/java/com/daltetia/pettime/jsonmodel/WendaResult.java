/*
 * Exposes a list of Wendainfo through a public data field, with no accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.Wendainfo;

import java.util.List;

//问答信息
public class WendaResult {
	public List<Wendainfo> data;
}
