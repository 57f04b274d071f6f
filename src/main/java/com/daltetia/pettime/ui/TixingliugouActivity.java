/*
 * Configures the shared reminder screen for liugou: keys start with naoling_liugou and the alarm
 * goes to LiugouReceiver.
 */
package com.daltetia.pettime.ui;

import com.daltetia.pettime.utils.LiugouReceiver;

/** 遛狗提醒: the liugou reminder, shown by LiugouReceiver. */
public class TixingliugouActivity extends TixingBaseActivity {
	@Override
	protected String title() {
		return "遛狗提醒";
	}

	@Override
	protected String kind() {
		return "liugou";
	}

	@Override
	protected Class<?> receiver() {
		return LiugouReceiver.class;
	}
}
