/*
 * Lets the user adjust the members of an existing chat group, then brings the group's membership
 * in line with the chosen ids. Two views built by item classes sit in a child pager, and the
 * selected page drives the tab colours and markers. The chosen ids are held in the static userIds
 * list. Pressing the confirm view runs Creategroup on a worker thread, which adds each chosen id
 * that is not yet a member and removes each member that was not chosen, except the owner.
 */
package com.daltetia.pettime.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.childviewpager.ChildViewPager;
import com.daltetia.pettime.frg.FrgPtQunDetail;
import com.daltetia.pettime.item.QundetailPtFujinren1;
import com.daltetia.pettime.item.QundetailPtHaoyou;
import com.daltetia.pettime.jsonbean.HaoyouInfo;

import java.util.ArrayList;
import java.util.List;

public class QunchosehaoyouActivity extends AbActivity implements
		View.OnClickListener {
	public List<View> views = new ArrayList<View>();
	public View pt_dog;
	public View pt_qun;
	private ImageView btn_back;
	private ChildViewPager child_vp;
	private TextView tab_chongwu, tab_qun;// 标签
	private ImageView tab_chosechognwu, tab_chosequn;// 标签选中标记
	private TextView fujinjianqun;
	public String groupId = null;
	private EMGroup group;
	EMGroup emgroup;
	/**
	 * These lists are static, so their contents outlive any one instance; onDestroy clears both so
	 * that a later visit starts empty.
	 */
	public static ArrayList<String> userIds = new ArrayList<String>();
	public static List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	private AbHttpUtil httpUtil;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chosehaoyou_list);
		groupId = getIntent().getStringExtra("groupId");
		// The group is looked up once by the id passed in the "groupId" extra; Creategroup reads
		// its members and owner.
		group = EMGroupManager.getInstance().getGroup(groupId);
		httpUtil = AbHttpUtil.getInstance(this);

		initView();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);

		child_vp = (ChildViewPager) findViewById(R.id.child_vp);
		tab_chongwu = (TextView) findViewById(R.id.tab_chongwu);
		tab_qun = (TextView) findViewById(R.id.tab_qun);
		tab_chosechognwu = (ImageView) findViewById(R.id.tab_chosechognwu);
		tab_chosequn = (ImageView) findViewById(R.id.tab_chosequn);
		fujinjianqun = (TextView) findViewById(R.id.fujinjianqun);
		btn_back.setOnClickListener(this);
		fujinjianqun.setOnClickListener(this);

		List<View> views = new ArrayList<View>();
		pt_dog = QundetailPtHaoyou.getView(this, null);
		pt_qun = QundetailPtFujinren1.getView(this, null);
		views.add(pt_dog);
		views.add(pt_qun);
		child_vp.setAdapter(new MyViewPagerAdapter(views));
		child_vp.setOnPageChangeListener(new ChildViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				System.out.println(position + "");
				// Page 0 shows the first tab in rgb(85,159,201) with its marker; any other page
				// gives the same treatment to the second tab and greys the first.
				if (position == 0) {

					tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
					tab_qun.setTextColor(getResources().getColor(R.color.gray));
					tab_chosechognwu.setVisibility(View.VISIBLE);
					tab_chosequn.setVisibility(View.INVISIBLE);
				} else {
					tab_chongwu.setTextColor(getResources().getColor(R.color.gray));
					tab_qun.setTextColor(Color.rgb(85, 159, 201));
					tab_chosechognwu.setVisibility(View.INVISIBLE);
					tab_chosequn.setVisibility(View.VISIBLE);
				}
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
	}

	public void Creategroup() {
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("更新群组数据...");
		progressDialog.setCanceledOnTouchOutside(false);
		progressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				
				// A one-element array lets the anonymous Runnables set the failure flag, because
				// they can only capture final locals.
				final boolean[] failed = new boolean[1];
				// 添加新选中的好友到群
				for (int i = 0; i < userIds.size(); i++) {

					// Ids already in the group are skipped, so only new members are added.
					if (group.getMembers().contains(userIds.get(i))) {
						
						continue;
					}
						final String id = userIds.get(i);
						// run() is called directly rather than start(), so each add executes on
						// this worker thread and finishes before the next id is checked.
						new Thread(new Runnable() {
							public void run() {
								
									try {
										EMGroupManager.getInstance().addUsersToGroup(QunchosehaoyouActivity.this.groupId, new String[]{id});
									} catch (Exception e) {
										failed[0] = true;
										Log.e("QunchosehaoyouActivity", "addUsersToGroup failed", e);
									}
							
							}
						}).run();
					

				}
				// 移除未选中的群成员
				List<String> members = group.getMembers();
				for (int i = 0; i < members.size(); i++) {
					
					// Example: with members {A, B, owner} and chosen {B, C}, the loop above adds C
					// and this loop removes A, keeping B and the owner; the owner is never removed
					// even when not chosen.
					if (userIds.contains(members.get(i)) || members.get(i).equals(group.getOwner())) {
							continue;
						}
					final String id = members.get(i);
					try {
						// 调用sdk踢出群成员方法
						Log.i("test:","groupId="+QunchosehaoyouActivity.this.groupId+",id="+id);
						EMGroupManager.getInstance().removeUserFromGroup(QunchosehaoyouActivity.this.groupId, id);
					} catch (Exception e) {
						failed[0] = true;
						Log.e("QunchosehaoyouActivity", "removeUserFromGroup failed", e);
					}
				}
				// ok is true only if no add or remove threw; the toast text and whether the screen
				// closes both depend on it.
				final boolean ok = !failed[0];
				runOnUiThread(new Runnable() {
					public void run() {
						progressDialog.dismiss();
						Toast.makeText(QunchosehaoyouActivity.this, ok ? "操作成功" : "操作失败", Toast.LENGTH_LONG).show();
					}
				});

				// This is set whether or not every call succeeded, while the screen itself closes
				// only when all of them did.
				FrgPtQunDetail.isload = true;
				if (ok) {
					QunchosehaoyouActivity.this.finish();
				}
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.fujinjianqun:
			// 按所选好友同步群成员
			Creategroup();
			break;
		case R.id.btn_back:
			finish();
			break;
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		userIds.clear();
		list.clear();
	}
}
