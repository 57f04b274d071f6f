package com.daltetia.pettime.oto;

import com.daltetia.pettime.R;

/**
 * Vouchers (抵用券), opened from the order screen's voucher row.
 */
public class FragDiyongquanActivity extends FragPageActivity {

	public FragDiyongquanActivity() {
		super(R.layout.frg_pt_wodediyongquan);
	}
}
