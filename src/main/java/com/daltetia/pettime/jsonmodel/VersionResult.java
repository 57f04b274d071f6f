/*
 * Exposes one VersionData through a public data field, with no accessors.
 */
package com.daltetia.pettime.jsonmodel;

import com.daltetia.pettime.jsonbean.VersionData;

public class VersionResult {
	public VersionData data;
}
