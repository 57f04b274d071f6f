package com.daltetia.pettime.oto;

import com.daltetia.pettime.R;

/**
 * Address management (管理地址), opened from the order confirmation's address row.
 */
public class FragGuanliaddressActivity extends FragPageActivity {

	public FragGuanliaddressActivity() {
		super(R.layout.frg_pt_guanliaddress);
	}
}
