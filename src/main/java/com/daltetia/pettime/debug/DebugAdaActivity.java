package com.daltetia.pettime.debug;

import android.app.ListActivity;
import android.os.Bundle;

/**
 * Debug screen listing every item card once (DebugAda), each under the name of its layout.
 */
public class DebugAdaActivity extends ListActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setListAdapter(new DebugAda(this));
	}
}
