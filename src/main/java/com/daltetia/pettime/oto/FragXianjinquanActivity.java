package com.daltetia.pettime.oto;

import com.daltetia.pettime.R;

/**
 * Cash coupons (现金券), opened from the order screen's cash coupon row.
 */
public class FragXianjinquanActivity extends FragPageActivity {

	public FragXianjinquanActivity() {
		super(R.layout.frg_pt_wodexianjinquan);
	}
}
