/*
 * Configures the shared reminder screen for meirong: keys start with naoling_meirong and the alarm
 * goes to MeirongReceiver.
 */
package com.daltetia.pettime.ui;

import com.daltetia.pettime.utils.MeirongReceiver;

/** 美容提醒: the meirong reminder, shown by MeirongReceiver. */
public class TixingmeirongActivity extends TixingBaseActivity {
	@Override
	protected String title() {
		return "美容提醒";
	}

	@Override
	protected String kind() {
		return "meirong";
	}

	@Override
	protected Class<?> receiver() {
		return MeirongReceiver.class;
	}
}
