package com.daltetia.pettime.oto;

import com.daltetia.pettime.R;

/**
 * Transaction messages (交易信息), opened from the message centre.
 */
public class FragJiaoyixinxiActivity extends FragPageActivity {

	public FragJiaoyixinxiActivity() {
		super(R.layout.frg_pt_jiaoyixinxi);
	}
}
