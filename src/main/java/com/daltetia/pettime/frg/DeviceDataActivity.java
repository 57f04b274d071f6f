package com.daltetia.pettime.frg;

import com.ab.activity.AbActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Collar data day: the charts (ZhexianYundong, ZhexianShuimian, ZhexianXiaohao) and the activity
 * ranking read the day they show from time, as yyyyMMdd; it starts at today.
 */
public class DeviceDataActivity extends AbActivity {
	public static String time = new SimpleDateFormat("yyyyMMdd").format(new Date());
}
