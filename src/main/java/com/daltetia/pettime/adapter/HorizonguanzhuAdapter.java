package com.daltetia.pettime.adapter;

import android.content.Context;

import com.daltetia.pettime.jsonbean.SUser;

import java.util.List;

/**
 * The users I follow, in a horizontal strip: each cell shows the avatar and the nickname.
 */
public class HorizonguanzhuAdapter extends AvatarNameAdapter<SUser> {

	public HorizonguanzhuAdapter(Context mContext, List<SUser> list, int position) {
		super(mContext, list);
	}

	@Override
	protected String nickName(SUser user) {
		return user.nickName;
	}

	@Override
	protected String headImg(SUser user) {
		return user.headImg;
	}
}
