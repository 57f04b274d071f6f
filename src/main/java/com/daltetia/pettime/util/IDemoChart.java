/*
 * Contract for an entry that supplies a name, a description and an `Intent` built from a given
 * `Context`; `NAME` and `DESC` are shared key strings.
 */
package com.daltetia.pettime.util;

import android.content.Context;
import android.content.Intent;

public interface IDemoChart {
	static final String NAME = "name";
	static final String DESC = "desc";

	public abstract String getName();

	public abstract String getDesc();

	public abstract Intent execute(Context context);
}
