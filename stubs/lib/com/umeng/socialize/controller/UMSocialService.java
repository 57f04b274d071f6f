/*
 * Stand-in for the Umeng social share SDK: keeps the default text and each platform's share content; openShare() shows a
 * plain list of the configured platforms, and picking one hands the text to the system's share
 * chooser (ACTION_SEND). No network, no sign-in.
 */
package com.umeng.socialize.controller;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Toast;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.media.BaseShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMediaObject;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UMSocialService {
	private String content;
	private UMImage image;
	private final Map<SHARE_MEDIA, BaseShareContent> contents = new HashMap<SHARE_MEDIA, BaseShareContent>();

	public SocializeConfig getConfig() {
		return SocializeConfig.getSocialConfig();
	}

	public void setShareContent(String content) {
		this.content = content;
	}

	public void setShareMedia(UMediaObject media) {
		if (media instanceof UMImage)
			image = (UMImage) media;
		else if (media instanceof BaseShareContent)
			contents.put(((BaseShareContent) media).getTargetPlatform(), (BaseShareContent) media);
	}

	public void openShare(final Activity activity, boolean forceLogin) {
		final List<SHARE_MEDIA> platforms = getConfig().getPlatforms();
		if (platforms.isEmpty()) {
			Toast.makeText(activity, "没有可分享的平台", Toast.LENGTH_SHORT).show();
			return;
		}
		String[] names = new String[platforms.size()];
		for (int i = 0; i < names.length; i++)
			names[i] = platforms.get(i).toString();
		new AlertDialog.Builder(activity).setTitle("分享到").setItems(names, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				send(activity, platforms.get(which));
			}
		}).setNegativeButton("取消", null).show();
	}

	/**
	 * Only the text is sent here: an image set through setShareMedia is kept but never attached,
	 * unlike the Umeng SDK, which shares the image along with the text.
	 */
	private void send(Activity activity, SHARE_MEDIA platform) {
		BaseShareContent c = contents.get(platform);
		String text = c != null ? c.getText() : content;
		Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
		try {
			activity.startActivity(Intent.createChooser(send, platform.toString()));
		} catch (ActivityNotFoundException e) {
			Toast.makeText(activity, "分享失败", Toast.LENGTH_SHORT).show();
		}
	}
}
