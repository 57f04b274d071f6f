/*
 * Configures the shared reminder screen for xizao: keys start with naoling_xizao and the alarm
 * goes to AlarmReceiver.
 */
package com.daltetia.pettime.ui;

import com.daltetia.pettime.utils.AlarmReceiver;

/** 洗澡提醒: the xizao reminder, shown by AlarmReceiver. */
public class TixingxizaoActivity extends TixingBaseActivity {
	@Override
	protected String title() {
		return "洗澡提醒";
	}

	@Override
	protected String kind() {
		return "xizao";
	}

	@Override
	protected Class<?> receiver() {
		return AlarmReceiver.class;
	}
}
