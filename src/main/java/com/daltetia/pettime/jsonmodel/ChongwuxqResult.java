/*
 * Holds one ChongwudianxqInfo in a public data field and is Serializable, so writing it also needs
 * that held object to be serializable when it is non-null.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ChongwudianxqInfo;

import java.io.Serializable;

public class ChongwuxqResult implements Serializable{

	public ChongwudianxqInfo data;

	public ChongwudianxqInfo getData() {
		return data;
	}

	public void setData(ChongwudianxqInfo data) {
		this.data = data;
	}
}
