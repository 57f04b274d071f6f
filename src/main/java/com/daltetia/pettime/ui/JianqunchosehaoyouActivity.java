/*
 * Second step of group creation: it shows two list pages in a ChildViewPager under two tabs, and
 * its fujinjianqun button creates the group. Creation runs as a chain, each step started by the
 * one before: a public chat group is made through EMGroupManager on a worker thread, then
 * refreshTask registers it with the server, then updateGroupnumber reports the member count, and
 * only then does the activity finish. Members come from the static userIds list; that list and the
 * static list are cleared in onDestroy. The group's name, avatar id, description and position
 * arrive as intent extras from JianqunActivity.
 */
package com.daltetia.pettime.ui;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.MyViewPagerAdapter;
import com.daltetia.pettime.childviewpager.ChildViewPager;
import com.daltetia.pettime.item.PtFujinren1;
import com.daltetia.pettime.item.PtHaoyou;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

import java.util.ArrayList;
import java.util.List;

public class JianqunchosehaoyouActivity extends AbActivity implements
		OnClickListener {
	private ImageView btn_back;
	private TextView tab_chongwu, tab_qun,fujinjianqun;
	private ChildViewPager child_vp;
	public List<View> views = new ArrayList<View>();
	public View pt_dog, pt_qun;
	private ImageView tab_chosechognwu, tab_chosequn;
	private AbHttpUtil httpUtil;
	/**
	 * title, headImg, desc and gposition come from the intent; groupid stays null until a group
	 * has been created.
	 */
	public String title="",groupid=null,headImg="",desc="",gposition="";
	EMGroup emgroup;
	/**
	 * Static, so it is shared across instances until onDestroy clears it; its contents become the
	 * new group's members.
	 */
	public static ArrayList<String> userIds = new ArrayList<String>();
	public static List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	/**
	 * Member count as text, taken from the created group and sent by updateGroupnumber.
	 */
	public String number="";
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.chosehaoyou_list);
		// Keys match the extras put by JianqunActivity before it finished.
		title=getIntent().getStringExtra("title");
		headImg=getIntent().getStringExtra("headImg");
		desc=getIntent().getStringExtra("desc");
		gposition=getIntent().getStringExtra("gposition");
		httpUtil=AbHttpUtil.getInstance(this);
		initView();
	}

	public void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		child_vp = (ChildViewPager) findViewById(R.id.child_vp);
		tab_chongwu = (TextView) findViewById(R.id.tab_chongwu);
		tab_qun = (TextView) findViewById(R.id.tab_qun);
		tab_chosechognwu = (ImageView) findViewById(R.id.tab_chosechognwu);
		tab_chosequn = (ImageView) findViewById(R.id.tab_chosequn);
		fujinjianqun=(TextView) findViewById(R.id.fujinjianqun);
		btn_back.setOnClickListener(this);
		tab_chongwu.setOnClickListener(this);
		tab_qun.setOnClickListener(this);
		fujinjianqun.setOnClickListener(this);
		List<View> listViews = new ArrayList<View>();
		// Page order matters: index 0 is the PtHaoyou view and index 1 the PtFujinren1 view, which
		// the tab styling and setCurrentItem calls rely on.
		pt_dog = PtHaoyou.getView(this,null);
		pt_qun = PtFujinren1.getView(this,null);
		listViews.add(pt_dog);
		listViews.add(pt_qun);
		child_vp.setAdapter(new MyViewPagerAdapter(listViews));
		// Swiping pages applies the same tab colors and indicator visibility as the tab clicks in
		// onClick.
		child_vp.setOnPageChangeListener(new ChildViewPager.OnPageChangeListener() {

			@Override
			public void onPageSelected(int position) {
				System.out.println(position + "");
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
			public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			}

			@Override
			public void onPageScrollStateChanged(int state) {
			}
		});
	}

	public void Creategroup(){
		// Touching outside the dialog does not close it, so it stays up until creation succeeds or
		// fails.
		final ProgressDialog progressDialog = new ProgressDialog(JianqunchosehaoyouActivity.this);
        progressDialog.setMessage("正在创建群聊...");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.show();
        // Group creation runs on a new thread, and both outcomes return to the UI thread through
        // runOnUiThread before touching views.
        new Thread(new Runnable() {
            public void run() {
                try {
                	// 创建公开群，此种群任何人都能加入
					emgroup = EMGroupManager.getInstance().createPublicGroup(title, "",userIds.toArray(new String[userIds.size()]),false, 500);
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(JianqunchosehaoyouActivity.this, "创建群组成功", Toast.LENGTH_LONG).show();
                            // groupid and number are set before refreshTask and updateGroupnumber
                            // read them.
                            groupid=emgroup.getGroupId();
                            number=emgroup.getMembers().size()+"";
                            if (groupid!=null) {
                            	progressDialog.dismiss();
								// The server registration starts only when the created group has
								// an id.
								refreshTask();
							}
                        }
                    });
                } catch (final Exception e) {
                    runOnUiThread(new Runnable() {
                        public void run() {
                            progressDialog.dismiss();
                            Toast.makeText(JianqunchosehaoyouActivity.this, "创建群组失败:" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
                        }
                    });
                }
            }
        }).start();
	}
	
	
	/**
	 * Posts the new group's id, name, description, avatar id and position together with the static
	 * device and user credentials. Result code 0 shows a toast and starts updateGroupnumber; any
	 * other code stops the chain silently.
	 */
	public void refreshTask() {
		String urlString="https://app.pettime.example/newPetTime/mobile?methodno=CGroup";
		AbRequestParams params = new AbRequestParams();	
		try {
			params.put("deviceid", SeriConstant.UUID);
			params.put("userid", SeriConstant.UserId);
			params.put("verify", SeriConstant.Verify);
			params.put("gid", groupid);
			params.put("gname", title);
			params.put("desc", desc);
			params.put("headImg", headImg);
			params.put("position", gposition);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The progress dialog was dismissed before this request, so nothing on screen shows it is
		// running.
		httpUtil.post(urlString, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				 System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode()==0) {
						System.out.println("登录成功");
						Handler handler = new Handler();
						handler.post(new Runnable() {

							@Override
							public void run() {
								Toast.makeText(getApplicationContext(), "创建成功",
										Toast.LENGTH_SHORT).show();
								// The member count update is started only after registration
								// succeeds.
								updateGroupnumber();
							}
						});
					}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(getApplicationContext(),
						error.getMessage());
			}

			@Override
			public void onProgress(long bytesWritten, long totalSize) {
			}
		});
	}
	
	
	public void updateGroupnumber(){
		// All values, including groupid and number, are appended as they are to the query string.
		String urlString="https://app.pettime.example/newPetTime/mobile?methodno=UgroupNumber&deviceid="+SeriConstant.UUID+"&userid="+SeriConstant.UserId+"&verify="+SeriConstant.Verify+"&gid="+groupid+"&number="+number;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			
			@Override
			public void onSuccess(int statusCode, String content) {
				 System.out.println("111111111111111111111111111111111");
					AbbaseResult result = new AbbaseResult(content);
					if (result.getResultCode()==0) {
						System.out.println("登录成功");
						Handler handler = new Handler();
						handler.post(new Runnable() {

							@Override
							public void run() {
								// The activity finishes only when the count update returns result
								// code 0; otherwise the user stays on this screen.
								finish();
							}
						});						
					}
			}
			
			@Override
			public void onStart() {
				
			}
			
			@Override
			public void onFinish() {
				
			}
			
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// A transport failure shows a fixed message, and the activity stays open.
				AbToastUtil.showToast(getApplicationContext(), "更新群人数失败");
			}
		});
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.tab_chongwu:
			// Tab clicks change the page directly and restyle the tabs here, the same as a swipe
			// would.
			child_vp.setCurrentItem(0);
			tab_chongwu.setTextColor(Color.rgb(85, 159, 201));
			tab_qun.setTextColor(getResources().getColor(R.color.gray));
			tab_chosechognwu.setVisibility(View.VISIBLE);
			tab_chosequn.setVisibility(View.INVISIBLE);
			break;
		case R.id.tab_qun:
			child_vp.setCurrentItem(1);
			tab_chongwu.setTextColor(getResources().getColor(R.color.gray));
			tab_qun.setTextColor(Color.rgb(85, 159, 201));
			tab_chosechognwu.setVisibility(View.INVISIBLE);
			tab_chosequn.setVisibility(View.VISIBLE);
			break;
		case R.id.fujinjianqun:
			// Starts the creation chain; each click starts a new creation.
			Creategroup();
			break;
		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
        // Empties the shared static lists so the next group starts with no members.
        userIds.clear();
        list.clear();
	}
	
}
