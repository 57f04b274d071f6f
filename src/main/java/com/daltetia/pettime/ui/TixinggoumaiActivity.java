/*
 * Configures the shared reminder screen for goumai: keys start with naoling_goumai and the alarm
 * goes to GoumaiReceiver.
 */
package com.daltetia.pettime.ui;

import com.daltetia.pettime.utils.GoumaiReceiver;

/** 购买提醒: the goumai reminder, shown by GoumaiReceiver. */
public class TixinggoumaiActivity extends TixingBaseActivity {
	@Override
	protected String title() {
		return "购买提醒";
	}

	@Override
	protected String kind() {
		return "goumai";
	}

	@Override
	protected Class<?> receiver() {
		return GoumaiReceiver.class;
	}
}
