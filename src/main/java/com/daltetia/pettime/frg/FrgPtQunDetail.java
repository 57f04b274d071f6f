/*
 * Shows a chat group's members in a grid and lets the current user dissolve the group if they own
 * it, or leave it otherwise. onCreate reads groupId from the intent, and upDate shows a progress
 * dialog and runs updateGroup on a worker thread, which refreshes the group from the chat server,
 * joins its member ids into dataUp and posts to handler. handler calls downTask, which asks the
 * app server for those users' profiles and, on success, stores them in the static sUserlist and
 * calls GetUserInfos to fill the grid and dismiss the dialog. Setting the static isload flag makes
 * the next onResume reload the list once. Dissolving deletes the group in the chat SDK first, then
 * DissGroupTask tells the app server.
 */
package com.daltetia.pettime.frg;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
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
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.PtQunDetailAdapter;
import com.daltetia.pettime.fragment.FragmentLoad;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.SUserResult;

import java.util.List;

public class FrgPtQunDetail extends AbActivity implements OnClickListener {

	/**
	 * Replaced by each successful profile response in downTask; when the current user owns the
	 * group, GetUserInfos appends one empty SUser to it before building the adapter.
	 */
	public static List<SUser> sUserlist;
	/**
	 * Read and cleared in onResume, so one request from elsewhere triggers exactly one reload.
	 */
	public static boolean isload = false;
	private AlertDialog ad;
	public ImageView btn_back;
	public GridView mGridView;
	private Button btn_exit_grp;
	private Button btn_exit_grp1;
	public ProgressDialog progressDialog;
	public Context context;
	private EMGroup group;
	private AbHttpUtil httpUtil;
	public String groupId = "";
	/**
	 * Comma-separated member ids built by updateGroup and sent by downTask as the ids parameter,
	 * e.g. members a, b, c give "a,b,c".
	 */
	public String dataUp = "";
	PtQunDetailAdapter ptQundetailAdapter;
	/**
	 * Built with no looper argument while the activity is constructed, so handleMessage runs on
	 * the main thread; it is how the worker thread in updateGroup hands control back before the
	 * profile request starts.
	 */
	Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			Log.i("mylog", "请求结果为-->" + msg.getData().getString("value"));
			downTask();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_qun_detail);
		context = this;
		httpUtil = AbHttpUtil.getInstance(this);
		groupId = getIntent().getStringExtra("groupId");
		initView();
		loaddata();
	}

	/**
	 * Runs on a new thread because fetching the group from the server blocks; success is reported
	 * only through handler, failure through runOnUiThread.
	 */
	protected void updateGroup() {
		new Thread(new Runnable() {
			public void run() {
				try {
					// Refresh the group from the server and collect its member ids as a comma-separated list
					EMGroup returnGroup = EMGroupManager.getInstance()
							.getGroupFromServer(groupId);
					EMGroupManager.getInstance().createOrUpdateLocalGroup(
							returnGroup);
					group = EMGroupManager.getInstance().getGroup(groupId);
					// Cleared first so a reload from onResume does not append ids to the previous
					// list.
					dataUp = "";
					// With no members no message is sent, so downTask is not reached on this path.
					if (group.getMembers().size() > 0) {
						for (int i = 0; i < group.getMembers().size(); i++) {
							dataUp += group.getMembers().get(i) + ",";
						}
						// Drops the trailing comma left by the loop: "a,b,c," becomes "a,b,c".
						dataUp = dataUp.substring(0, dataUp.length() - 1);
						Message msg = new Message();
						Bundle data = new Bundle();
						data.putString("value", "ok");
						msg.setData(data);
						handler.sendMessage(msg);
						return;
					}
				} catch (Exception e) {
					// Dialog and toast work must run on the main thread, hence the hop out of the
					// worker thread.
					runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (progressDialog != null) {
								progressDialog.dismiss();
							}
							Toast.makeText(context, "获取群组信息失败",
									Toast.LENGTH_SHORT).show();
						}
					});
				}
			}
		}).start();
	}

	private void initView() {
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mGridView = (GridView) findViewById(R.id.mGridView);
		btn_exit_grp = (Button) findViewById(R.id.btn_exit_grp);
		btn_exit_grp1 = (Button) findViewById(R.id.btn_exit_grp1);
		btn_back.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				finish();
			}
		});
		btn_exit_grp.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ad = new AlertDialog.Builder(context).setMessage("确定解散群聊？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								new Thread(new Runnable() {
									public void run() {
										try {
											// exitAndDeleteGroup blocks, so it runs on its own
											// thread; the follow-up steps run only if it returns
											// without throwing.
											EMGroupManager.getInstance()
													.exitAndDeleteGroup(groupId);
											runOnUiThread(new Runnable() {

												@Override
												public void run() {
													// Flags read elsewhere so other screens refresh
													// their group lists after this one closes.
													Constant.isqunrefresh = true;
													FragmentLoad.isrefresh = true;
													ChatActivity1.instance
															.finish();
													// The app server is told only after the chat SDK has
													// deleted the group.
													DissGroupTask();
													finish();
												}
											});
										} catch (final Exception e) {
											runOnUiThread(new Runnable() {
												@Override
												public void run() {
													Toast.makeText(
															context.getApplicationContext(),
															"解散失败，请查看服务器是否连接正常",
															Toast.LENGTH_LONG)
															.show();
												}
											});
										}
									}
								}).start();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						ad.dismiss();
					}
				}).show();
			}
		});
		btn_exit_grp1.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ad = new AlertDialog.Builder(context).setMessage("确定退出群聊？")
						.setPositiveButton("确定", new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int whichButton) {

								new Thread(new Runnable() {
									public void run() {
										try {
											// Leaving needs no app server call; only the chat SDK
											// exit and the refresh flag are used.
											ChatActivity1.instance.finish();
											Constant.isqunrefresh = true;
											EMGroupManager.getInstance()
													.exitFromGroup(groupId);
											finish();
										} catch (EaseMobException e) {
											e.printStackTrace();
										}
									}
								}).start();
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						ad.dismiss();
					}
				}).show();
			}
		});
	}

	public void loaddata() {
		// Takes the locally cached group so group is set even before updateGroup replaces it with
		// the server copy.
		group = EMGroupManager.getInstance().getGroup(groupId);
		upDate();
	}

	@Override
	public void onResume() {
		super.onResume();
		if (isload) {
			isload = false;
			upDate();
		}
	}

	private void upDate() {
		// Indeterminate and cancelable; dismissed by GetUserInfos or by the failure paths in
		// updateGroup and downTask.
		progressDialog = ProgressDialog.show(context, null, "正在加载...", true, true);
		updateGroup();
	}

	public void GetUserInfos() {
		// Owners get the adapter's flag set to true plus the extra empty entry in sUserlist;
		// everyone else gets false and the list as returned.
		if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
			sUserlist.add(new SUser());
			ptQundetailAdapter = new PtQunDetailAdapter(context, sUserlist, true, groupId);
			mGridView.setAdapter(ptQundetailAdapter);
		} else {
			ptQundetailAdapter = new PtQunDetailAdapter(context, sUserlist, false, groupId);
			mGridView.setAdapter(ptQundetailAdapter);
		}
		// Exactly one of the two buttons is made visible: dissolve for the owner, leave for
		// members.
		if (EMChatManager.getInstance().getCurrentUser().equals(group.getOwner())) {
			btn_exit_grp.setVisibility(View.VISIBLE);
		} else {
			btn_exit_grp1.setVisibility(View.VISIBLE);
		}
		if (progressDialog != null) {
			progressDialog.dismiss();
		}
	}

	@Override
	public void onClick(View v) {
	}

	public void downTask() {
		// Session values come from SeriConstant; ids carries the dataUp string built by
		// updateGroup.
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=SGetUserInfos&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+ "&ids=" + dataUp;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// A result code of 0 means success; any other code, like a transport failure,
				// dismisses the dialog and shows a toast.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					sUserlist = AbJsonUtil.fromJson(content,
							SUserResult.class).getData();
					// Posts GetUserInfos instead of calling it directly, so the adapter is built
					// in a later pass of this thread's message loop.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							GetUserInfos();
						}
					});

				} else {
					if (progressDialog != null) {
						progressDialog.dismiss();
					}
					Toast.makeText(context, "获取信息失败",
							Toast.LENGTH_SHORT).show();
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
				if (progressDialog != null) {
					progressDialog.dismiss();
				}
				Toast.makeText(context, "获取信息失败",
						Toast.LENGTH_SHORT).show();
			}
		});
	}

	public void DissGroupTask() {
		String urlString = "https://app.service.example/newPetTime/mobile?methodno=SDissolveGroups&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify
				+ "&gid=" + groupId;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// On success the screen is finished again from here; any other code only shows a
				// toast.
				if (result.getResultCode() == 0) {
					System.out.println("验证码发送成功");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							finish();
						}
					});

				} else {
					Toast.makeText(context, "获取群组信息失败",
							Toast.LENGTH_SHORT).show();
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
				Toast.makeText(context.getApplicationContext(),
						"解散失败，请查看服务器是否连接正常",
						Toast.LENGTH_LONG).show();
			}
		});
	}

}
