package com.daltetia.pettime.oto;

import com.daltetia.pettime.R;

/**
 * Shop (商城), opened by the order screen's pay button.
 */
public class FragShangchengActivity extends FragPageActivity {

	public FragShangchengActivity() {
		super(R.layout.frg_pt_shangcheng);
	}
}
