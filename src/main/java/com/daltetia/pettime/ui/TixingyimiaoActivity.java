/*
 * Configures the shared reminder screen for yimiao: keys start with naoling_yimiao and the alarm
 * goes to YimiaoReceiver.
 */
package com.daltetia.pettime.ui;

import com.daltetia.pettime.utils.YimiaoReceiver;

/** 疫苗提醒: the yimiao reminder, shown by YimiaoReceiver. */
public class TixingyimiaoActivity extends TixingBaseActivity {
	@Override
	protected String title() {
		return "疫苗提醒";
	}

	@Override
	protected String kind() {
		return "yimiao";
	}

	@Override
	protected Class<?> receiver() {
		return YimiaoReceiver.class;
	}
}
