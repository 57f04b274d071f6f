/*
 * Shows one group's details, passed in as the "glist" intent extra, and lets the user join it or
 * open its chat. onCreate fills the title, description and avatar from that extra and wires the
 * join button. It then fetches the group from the Easemob server on one thread while updateGroup
 * refreshes the local copy on another. updateGroup joins the member ids into dataUp and signals
 * handler, whose downTask requests those users' profiles and hands them to GetUserInfos for the
 * member grid. The shared group field sets the button label in showGroupDetail and gates the click
 * handler, which does nothing until a fetch has stored it.
 */
package com.daltetia.pettime.ui;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;
import com.easemob.exceptions.EaseMobException;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GridqunAdapter;
import com.daltetia.pettime.jsonbean.MNearbygroup;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.SUserResult;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class GroupSimpleDetailActivity extends AbActivity {
	/**
	 * Group summary from the launching intent; when it is null the header fields are left as laid
	 * out and groupid stays null.
	 */
	public MNearbygroup sg;
	private EMGroup group;
	private Button btn_add_group;
	private TextView tv_introduction;
	private ProgressDialog progressDialog;

	public ImageView mMImageView;
	private GridView mGridView;
	/**
	 * Comma-separated member ids built by updateGroup and read by downTask as the ids query
	 * parameter.
	 */
	public String dataUp = "";
	public ImageView btn_back;
	private AbHttpUtil httpUtil;
	public DisplayImageOptions options;
	/**
	 * One listener per activity, but the record of shown images lives in its static list.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	public ImageLoader imageLoader = ImageLoader.getInstance();
	private TextView grouptitle;
	List<SUser> sUserlist;
	private String groupid;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.activity_group_simle_details);
		httpUtil = AbHttpUtil.getInstance(GroupSimpleDetailActivity.this);
		// 初始化加载图片方法
		imageLoader.init(ImageLoaderConfiguration
				.createDefault(GroupSimpleDetailActivity.this));
		// 配置加载图片的参数
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().build();
		btn_back = (ImageView) findViewById(R.id.btn_back);
		grouptitle = (TextView) findViewById(R.id.grouptitle);
		btn_add_group = (Button) findViewById(R.id.mButton_lookzhurenziliao);
		tv_introduction = (TextView) findViewById(R.id.tv_introduction);
		
		mMImageView = (ImageView) findViewById(R.id.mMImageView);
		mGridView = (GridView) findViewById(R.id.mGridView);
		sg = (MNearbygroup) getIntent().getSerializableExtra("glist");
		// Cancelable dialog; showGroupDetail closes it after a successful fetch and the failure
		// callback below closes it otherwise.
		progressDialog = ProgressDialog.show(this, null, "加载中", true, true);
		if (sg != null) {
			groupid = sg.getGid();
			sg.getCreateuser();
			grouptitle.setText(sg.getGname());
			tv_introduction.setText(sg.getDescr());
			String imageUrl = "http://app.pethost.example/newPetTime/download.do?id="
					+ sg.getHeadImg();
			imageLoader.displayImage(imageUrl, mMImageView, options,
					animateFirstListener);
		}

		// Only attaches the click listener and loads nothing, so group is still unset when it is
		// checked next.
		loaddata();

		// On a fresh start nothing has assigned group yet, so the else branch runs.
		if (group != null) {
			showGroupDetail();
		} else {
			// The server call blocks, so it runs off the UI thread; both outcomes return through
			// runOnUiThread because they touch views.
			new Thread(new Runnable() {
				public void run() {
					try {
						group = EMGroupManager.getInstance().getGroupFromServer(
								groupid);
						runOnUiThread(new Runnable() {
							@Override
							public void run() {
								showGroupDetail();
							}
						});
					} catch (final EaseMobException e) {
						e.printStackTrace();
						runOnUiThread(new Runnable() {

							@Override
							public void run() {
								progressDialog.dismiss();
								Toast.makeText(GroupSimpleDetailActivity.this, "获取群聊失败" + e.getMessage(), Toast.LENGTH_LONG).show();
							}
						});
					}
				}
			}).start();
			// Starts a second background fetch that also refreshes the local copy and drives the
			// member grid.
			upDate();
			
			// The back arrow is wired only here, inside the else branch.
			btn_back.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					finish();
				}
			});
		}

	}

	public void loaddata() {
		btn_add_group.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Taps that arrive before a fetch has stored group are ignored.
				if (group == null) {
					return;
				}
				// Already a member: close this screen and open the group chat with the same extras
				// used after a successful join.
				if (group.getMembers().contains(EMChatManager.getInstance().getCurrentUser())) {// 如果自己已经在群中
					finish();
					startActivity(new Intent(GroupSimpleDetailActivity.this,
							ChatActivity1.class)
							.putExtra("groupId", sg.getGid()).putExtra(
									"chatType", 2));
				} else {
					// joinGroup blocks, so it runs on its own thread and reports back through
					// runOnUiThread.
					new Thread(new Runnable() {
						public void run() {
							try {
									EMGroupManager.getInstance().joinGroup(
											sg.getGid());
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(GroupSimpleDetailActivity.this,"加入群聊成功", Toast.LENGTH_SHORT).show();
											btn_add_group.setText("进入群聊");
											finish();
											startActivity(new Intent(GroupSimpleDetailActivity.this,
													ChatActivity1.class).putExtra("groupId", sg.getGid()).putExtra(
															"chatType", 2));
										}
									});
								} catch (EaseMobException e) {
									e.printStackTrace();
									runOnUiThread(new Runnable() {
										@Override
										public void run() {
											Toast.makeText(GroupSimpleDetailActivity.this, "加入群聊失败", Toast.LENGTH_SHORT).show();
										}
									});
							}
						}
					}).start();
				}
			}
		});
	 }

	private void upDate() {
		updateGroup();
	}

	protected void updateGroup() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// 从服务器获取最新的群详情
					final EMGroup returnGroup = EMGroupManager
							.getInstance().getGroupFromServer(groupid);
					
					// 更新本地数据
					EMGroupManager.getInstance()
							.createOrUpdateLocalGroup(returnGroup);
					// Reads back the stored local copy rather than returnGroup and publishes it to
					// the shared group field from this worker thread.
					group = EMGroupManager.getInstance().getGroup(groupid);
					dataUp = "";
					// With members a, b and c the loop builds "a,b,c," and the substring drops the
					// trailing comma, giving "a,b,c". An empty member list sends no message, so
					// the grid is not filled.
					if (group.getMembers().size() > 0) {
						for (int i = 0; i < group.getMembers().size(); i++) {
							dataUp += group.getMembers().get(i) + ",";
						}
						dataUp = dataUp.substring(0, dataUp.length() - 1);
						// The "ok" value is only logged; any message that reaches handler triggers
						// downTask.
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("value", "ok");
						msg.setData(data);
						handler.sendMessage(msg);
					}
				} catch (Exception e) {
					e.printStackTrace();
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(GroupSimpleDetailActivity.this, "获取群成员失败", Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	/**
	 * Created while the activity is constructed, so it is bound to the main looper and
	 * handleMessage runs on the UI thread.
	 */
	Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 此处可以更新UI
			super.handleMessage(msg);
			Bundle b = msg.getData();
			String value = b.getString("value");
			Log.i("mylog", "请求结果为-->" + value);
			downTask();
		}
	};

	public void downTask() {
		// Session values from SeriConstant identify the caller; dataUp lists the users whose
		// profiles are requested.
		String urlString = "https://app.pethost.example/"
				+ "newPetTime/mobile?methodno=SGetUserInfos" + "&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify + "&ids=" + dataUp;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Only a result code of 0 fills the grid; other codes end without a message.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					SUserResult userResult = AbJsonUtil.fromJson(content,
							SUserResult.class);
					sUserlist = userResult.getData();
					// Posts the adapter swap through a Handler created on the thread running this
					// callback.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							GetUserInfos();
						}
					});
				}
			}

			@Override
			public void onFinish() {

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				Toast.makeText(GroupSimpleDetailActivity.this, "获取群成员失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Builds a new adapter over sUserlist each time it runs, replacing whatever the grid showed.
	 */
	public void GetUserInfos() {
		GridqunAdapter adapter = new GridqunAdapter(GroupSimpleDetailActivity.this,
				sUserlist);
		mGridView.setAdapter(adapter);
	}
	/**
	 * Fades an image in over 500 ms the first time its URI finishes loading; later loads of the
	 * same URI appear without animation. The list is static and synchronized, so the record lasts
	 * for the process and is shared by every instance and loader thread.
	 */
	private static class AnimateFirstDisplayListener extends
			SimpleImageLoadingListener {
		static final List<String> displayedImages = Collections
				.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view,
				Bitmap loadedImage) {
			if (loadedImage != null) {
				ImageView imageView = (ImageView) view;
				boolean firstDisplay = !displayedImages.contains(imageUri);
				if (firstDisplay) {
					FadeInBitmapDisplayer.animate(imageView, 500);
					displayedImages.add(imageUri);
				}
			}
		}
	}

	/**
	 * Needs group to be set. Labels the button by whether the current user is already a member,
	 * then closes the loading dialog.
	 */
	private void showGroupDetail() {
		if (!(group.getMembers().contains(EMChatManager.getInstance().getCurrentUser()))) {
			btn_add_group.setText("加入群聊");
		} else {
			btn_add_group.setText("进入群聊");

		}
		progressDialog.dismiss();
	}
	/**
	 * Layout-bound back action; it closes the screen just as the back arrow does.
	 */
	@Override
	public void back(View v) {
		finish();
	}
}
