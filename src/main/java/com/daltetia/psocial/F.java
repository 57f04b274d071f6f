package com.daltetia.psocial;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import com.ab.global.AbActivityManager;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.ChatApplication;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.UserInfo;
import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMConversation;
import com.mdx.framework.Frame;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ErrorMsg;
import com.daltetia.common.proto.SReply;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.frg.FrgPtLogin;
import com.daltetia.pettime.view.ShowDialog;
import com.daltetia.psocial.service.LocService;
import com.daltetia.psocial.view.OnListenerToAddUser;
import com.daltetia.psocial.view.OnListenerToChongwuFenlei;
import com.daltetia.psocial.view.OnListenerToShaiXuan;
import com.daltetia.psocial.view.OnListenerToZhuRenZiLiao;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Login state of the signed-in user and small helpers shared by the screens.
 */
public class F {
	/** The signed-in user's profile. */
	public static SUser mSUser;
	public static String UserId = "";
	public static String Verify = "";
	/** Phone and password last used to register or reset, shown again on the login screen. */
	public static String Phone = "";
	public static String Password = "";
	/** Author id of the topic being shown. */
	public static String LZid = "";
	/** Push client id, sent with the login. */
	public static String cid = "";
	public static double latitude;
	public static double longitude;
	public static String locationAddress = "";
	public static boolean isload;
	public static boolean isdissqun;
	/** 0 until the welcome message has been sent. */
	public static int isFirst;
	/** Id of the user whose chat was opened last. */
	public static String isID = "";

	public static OnListenerToZhuRenZiLiao mOnListenerToZhuRenZiLiao;
	public static OnListenerToAddUser mOnListenerToAddUser;
	public static OnListenerToShaiXuan mOnListenerToShaiXuan;
	public static OnListenerToChongwuFenlei mOnListenerToChongwuFenlei;

	public static void showToast(Context context, String text) {
		Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
	}

	/** The picture at path as JPEG bytes. */
	public static byte[] bitmap2Byte(String path) {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
		return out.toByteArray();
	}

	public static boolean isEmpty(String s) {
		return s == null || s.length() == 0;
	}

	/** Opens the profile page of user id. */
	public static void go2Activity(Context context, String id) {
		if (mOnListenerToZhuRenZiLiao != null) {
			mOnListenerToZhuRenZiLiao.goToActivity(id);
		}
	}

	public static void closeSoftKey(Activity activity) {
		View view = activity.getCurrentFocus();
		if (view != null) {
			InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	/** An 11-digit mobile number starting with 1. */
	public static boolean isMobile(String phone) {
		return phone != null && phone.matches("1[3-9]\\d{9}");
	}

	/**
	 * The text of one reply: "name: content" or "name回复target: content"; the topic author is
	 * marked (楼主) and a tap on a name opens that user's page.
	 */
	public static CharSequence go2Text(STopic topic, SReply reply, String lzId, String topicLzId,
			Context context, boolean isDetail, int position) {
		SpannableStringBuilder sb = new SpannableStringBuilder();
		appendName(sb, context, reply.userId, reply.nickName, topicLzId);
		if (!isEmpty(reply.targetName)) {
			sb.append("回复");
			appendName(sb, context, reply.targetId, reply.targetName, topicLzId);
		}
		sb.append(": ");
		sb.append(reply.content == null ? "" : reply.content);
		return sb;
	}

	private static void appendName(SpannableStringBuilder sb, final Context context, final String id,
			String name, String topicLzId) {
		int start = sb.length();
		sb.append(name == null ? "" : name);
		if (id != null && id.equals(topicLzId)) {
			sb.append("(楼主)");
		}
		sb.setSpan(new ClickableSpan() {
			@Override
			public void onClick(View widget) {
				go2Activity(context, id);
			}
		}, start, sb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
	}

	/** Signs the user in for the screens of both generations: the proto calls, SeriConstant and the stored login. */
	public static void Login(String id, String verify) {
		UserId = id == null ? "" : id;
		Verify = verify == null ? "" : verify;
		ApiManager.setLogin(id, verify);
		SeriConstant.UserId = UserId;
		SeriConstant.Verify = Verify;
		ChatApplication.applicationContext.getSharedPreferences("User_verity", Context.MODE_PRIVATE).edit().putString("userid", UserId)
				.putString("verify", Verify).commit();
	}

	/** The signed-in user's profile, for the screens of both generations (F.mSUser and Constant.userinfo). */
	public static void setUser(SUser user) {
		mSUser = user;
		Constant.userinfo = AbJsonUtil.fromJson(AbJsonUtil.toJson(user), UserInfo.class);
	}

	/** Signs the user in to chat. */
	public static void loGin(final Activity activity, String user, String pwd) {
		EMChatManager.getInstance().login(user, pwd, new EMCallBack() {
			@Override
			public void onSuccess() {
			}

			@Override
			public void onProgress(int progress, String status) {
			}

			@Override
			public void onError(int code, String error) {
				activity.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						showToast(activity, "登录失败");
					}
				});
			}
		});
	}

	/** Signs the user out of chat and of the screens of both generations and stops the location service. */
	public static void logout(Context context) {
		EMChatManager.getInstance().logout();
		Login(null, null);
		mSUser = null;
		Constant.userinfo = null;
		context.stopService(new Intent(context, LocService.class));
	}

	/** Closes every screen of both generations. */
	public static void close() {
		Frame.finish();
		AbActivityManager.getInstance().clearAllActivity();
	}

	/** The sign-in is no longer valid: sign out and show the login screen. */
	public static void toLogin(Context context, ErrorMsg errorMsg) {
		logout(context);
		close();
		context.startActivity(new Intent(context, FrgPtLogin.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
	}

	/** Unread chat messages. */
	public static int getCount() {
		return EMChatManager.getInstance().getUnreadMsgsCount();
	}

	/** Whether a service whose class is named name is running. */
	public static boolean isServiceRunning(Context context, String name) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(100);
		if (list == null) {
			return false;
		}
		for (ActivityManager.RunningServiceInfo info : list) {
			String cls = info.service.getClassName();
			if (cls.equals(name) || cls.endsWith("." + name)) {
				return true;
			}
		}
		return false;
	}

	/** The conversations that hold a message, the most recent first. */
	public static List<EMConversation> loadConversationsWithRecentChat() {
		List<EMConversation> list = new ArrayList<EMConversation>();
		for (EMConversation c : EMChatManager.getInstance().getAllConversations().values()) {
			if (c.getAllMessages().size() > 0) {
				list.add(c);
			}
		}
		Collections.sort(list, new Comparator<EMConversation>() {
			@Override
			public int compare(EMConversation a, EMConversation b) {
				return Long.compare(b.getLastMessage().getMsgTime(), a.getLastMessage().getMsgTime());
			}
		});
		return list;
	}

	/** Asks for confirmation, then runs the dialog's call(). */
	public static void showExitDialog(final ShowDialog dialog, Context context) {
		new AlertDialog.Builder(context).setTitle("提示").setMessage("确定删除吗？")
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface d, int which) {
						dialog.call();
					}
				}).setNegativeButton("取消", null).show();
	}
}
