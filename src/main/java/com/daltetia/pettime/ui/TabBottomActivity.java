package com.daltetia.pettime.ui;

import android.os.Bundle;

import com.ab.activity.AbActivity;
import com.ab.view.app.SeriConstant;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.fragment.FragmentLianxiren;
import com.daltetia.pettime.fragment.FragmentLoad;
import com.daltetia.pettime.fragment.FragmentRefresh;
import com.daltetia.pettime.fragment.FrgPtSixin;
import com.daltetia.pettime.fragment.Fragmentwode;
import com.easemob.chat.EMChatManager;
import com.daltetia.psocial.F;
import com.framewidget.newMenu.SlidingFragment;
import com.mdx.framework.server.api.Son;

/**
 * The main tabs: discover, messages (with the unread count), community, contacts and me; opened after every sign-in
 * of the newer screens, it signs the same account in for the older ones.
 */
public class TabBottomActivity extends AbActivity {
	public static TabBottomActivity instance;
	public static boolean isrefresh = false;
	private SlidingFragment mSlidingFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.tab_bottom);
		instance = this;
		mSlidingFragment = new SlidingFragment();
		mSlidingFragment.addContentView(new FragmentLoad(), "发现", R.drawable.btn_check_faxian);
		mSlidingFragment.addContentView(new FrgPtSixin(), "消息", R.drawable.btn_check_xiaoxi, "");
		mSlidingFragment.addContentView(new FragmentRefresh(), "社区", R.drawable.btn_check_shequ);
		mSlidingFragment.addContentView(new FragmentLianxiren(), "联系人", R.drawable.btn_check_lianxiren);
		mSlidingFragment.addContentView(new Fragmentwode(), "我的", R.drawable.btn_check_more);
		getSupportFragmentManager().beginTransaction().add(R.id.mBottomTabView, mSlidingFragment).commit();
		updateUnreadLabel();
		F.Login(SeriConstant.UserId, SeriConstant.Verify);
		ApisFactory.getApiSGetUserInfo().load(this, this, "SGetUserInfo", SeriConstant.UserId);
	}

	/** The older screens that these tabs open act as the same account. */
	public void SGetUserInfo(SUser user, Son son) {
		if (son.getError() == 0) {
			F.setUser(user);
		}
	}

	/** Shows the number of unread chat messages on the messages tab. */
	public void updateUnreadLabel() {
		int count = EMChatManager.getInstance().getUnreadMsgsCount();
		mSlidingFragment.setIsShow(count > 0, 1);
		mSlidingFragment.replaceResDianCounts(1, String.valueOf(count));
	}
}
