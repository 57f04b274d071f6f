package com.daltetia.pettime.adapter;

import android.content.Context;

import com.daltetia.pettime.jsonbean.ChongwudianxqUser;

import java.util.List;

/**
 * The staff (vets, groomers) working at a shop, in a horizontal strip: each cell shows the avatar
 * and the nickname.
 */
public class RuzhuyishiAdapter extends AvatarNameAdapter<ChongwudianxqUser> {

	public RuzhuyishiAdapter(Context mContext, List<ChongwudianxqUser> list, int position) {
		super(mContext, list);
	}

	@Override
	protected String nickName(ChongwudianxqUser user) {
		return user.nickName;
	}

	@Override
	protected String headImg(ChongwudianxqUser user) {
		return user.headImg;
	}
}
