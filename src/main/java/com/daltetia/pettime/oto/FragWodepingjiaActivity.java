package com.daltetia.pettime.oto;

import com.daltetia.pettime.R;

/**
 * My reviews (我的评价), opened from the "me" tab and the message centre.
 */
public class FragWodepingjiaActivity extends FragPageActivity {

	public FragWodepingjiaActivity() {
		super(R.layout.frg_pt_wodepingjia);
	}
}
