package com.daltetia.pettime.frg;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.jsonbean.HaoyouInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Video post settings kept between the pickers: who may see the video (right: 1 everyone, 2
 * friends and follows, set by FabuchakanquanxianActivity) and the friends to remind (list, filled
 * by FabuvideochakanfriendAdapter), as PublishActivity keeps them for photo posts.
 */
public class FabuVideoPlayerActivity extends AbActivity {
	public static int right = 1;
	public static List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
}
