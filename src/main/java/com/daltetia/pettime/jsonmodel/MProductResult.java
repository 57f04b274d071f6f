/*
 * Wraps one ProductInfo object in a private data field with plain accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.ProductInfo;

public class MProductResult{
	private ProductInfo data;

	public ProductInfo getData() {
		return data;
	}

	public void setData(ProductInfo data) {
		this.data = data;
	}
}
