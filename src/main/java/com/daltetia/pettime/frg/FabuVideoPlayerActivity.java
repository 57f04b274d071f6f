/*
 * Publishing takes two requests in order: uploadFile sends the file with MUploadFile and, on
 * success, publish sends SAddFriendCircle with the id the upload returned. The other rows open
 * screens whose results land in static state here (right, list, ischoseaddress with
 * Constant.choseAddress), and onResume reads that state back into the labels, friendId and address
 * each time the screen comes to the front. onDestroy clears list and the address flag, while right
 * keeps its last value. Failed requests and non-zero result codes end in a toast.
 */
package com.daltetia.pettime.frg;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.HaoyouInfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.FabuchakanquanxianActivity;
import com.daltetia.pettime.ui.FabuvideotixingchakanActivity;
import com.yixia.camera.demo.media.os.ui.record.VideoPlayerActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Publishes a recorded video (its file in the extra "path", as the recorder hands it on) to the pet circle:
 * a tap on the video plays it; who may see it (right: 1 everyone, 2 friends and follows, set by
 * FabuchakanquanxianActivity), the friends to remind (list, filled by FabuvideochakanfriendAdapter) and the
 * place are kept as PublishActivity keeps them for photo posts. The file goes up by MUploadFile, the post by
 * SAddFriendCircle with the file id as video.
 */
public class FabuVideoPlayerActivity extends AbActivity implements View.OnClickListener {
	/**
	 * Static, so it outlives this screen; unlike list and ischoseaddress it is not reset in
	 * onDestroy.
	 */
	public static int right = 1;
	/**
	 * Static, so it can be filled while this screen waits in the background; onResume turns it
	 * into friendId and the shown names.
	 */
	public static List<HaoyouInfo> list = new ArrayList<HaoyouInfo>();
	/**
	 * Set when the address picker is opened, so the next onResume copies Constant.choseAddress;
	 * reset in onDestroy.
	 */
	public static boolean ischoseaddress = false;
	/**
	 * Stays empty unless an address was picked, and is sent as it is in the post.
	 */
	public String address = "";
	/**
	 * Comma-joined ids of the friends in list, rebuilt on every onResume.
	 */
	public String friendId = "";
	private String path;
	private EditText contentEdt;
	private TextView chakanquanxian, addresstxt, tixingnametxt;
	private AbHttpUtil mAbHttpUtil;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.fabu_video_player);
		mAbHttpUtil = AbHttpUtil.getInstance(this);
		// Local path of the recording; it is both uploaded and handed to the player.
		path = getIntent().getStringExtra("path");
		contentEdt = (EditText) findViewById(R.id.contentEdt);
		chakanquanxian = (TextView) findViewById(R.id.chakanquanxian);
		addresstxt = (TextView) findViewById(R.id.addresstxt);
		tixingnametxt = (TextView) findViewById(R.id.tixingnametxt);
		ImageView videoimg = (ImageView) findViewById(R.id.videoimg);
		videoimg.setOnClickListener(this);
		findViewById(R.id.btn_quxiao).setOnClickListener(this);
		findViewById(R.id.fabu).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.quanxianlay)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.chooseaddress)).setOnClickListener(this);
		((RelativeLayout) findViewById(R.id.tixingchakan)).setOnClickListener(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Any value other than 1 shows the friends-and-follows label.
		chakanquanxian.setText(right == 1 ? "所有人可见" : "朋友关注可见");
		List<String> names = new ArrayList<String>();
		List<String> ids = new ArrayList<String>();
		for (HaoyouInfo info : list) {
			names.add(info.getNickName());
			ids.add(info.getId());
		}
		// Example: friends with ids 7 and 9 give friendId "7,9"; an empty list gives "".
		friendId = join(ids);
		tixingnametxt.setText(join(names));
		// Only after the picker was opened; otherwise address keeps its current value.
		if (ischoseaddress) {
			address = Constant.choseAddress;
			addresstxt.setText(address);
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing the shared state here means the next publish screen starts with no friends to
		// remind and no address flag.
		ischoseaddress = false;
		list.clear();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_quxiao:
			finish();
			break;
		case R.id.videoimg:
			startActivity(new Intent(this, VideoPlayerActivity.class).putExtra("path", path));
			break;
		case R.id.quanxianlay:
			startActivity(new Intent(this, FabuchakanquanxianActivity.class).putExtra("isvideo", 1));
			break;
		case R.id.tixingchakan:
			startActivity(new Intent(this, FabuvideotixingchakanActivity.class));
			break;
		case R.id.chooseaddress:
			startActivity(new Intent(this, ChoseAddresslistActivity.class));
			// The flag is set right after starting the picker and read when this screen resumes.
			ischoseaddress = true;
			break;
		case R.id.fabu:
			// The post itself is sent only from the upload's success callback.
			uploadFile();
			break;
		default:
			break;
		}
	}

	/** MUploadFile with the video file, then the post. */
	private void uploadFile() {
		String url = "https://app.example/newPetTime/mobile?methodno=MUploadFile";
		AbRequestParams params = new AbRequestParams();
		File file = new File(path);
		params.put("deviceid", SeriConstant.UUID);
		// The file part is named after the file, e.g. a path ending in clip.mp4 sends a part named
		// clip.mp4.
		params.put(file.getName(), file);
		mAbHttpUtil.post(url, params, new Listener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				// A non-zero result code stops here with the server's message in a toast, and no
				// post is sent.
				if (result.getResultCode() == 0) {
					// The msg of the upload reply is the id of the stored file; it becomes the
					// video field of the post.
					final String video = AbJsonUtil.fromJson(content, RetResult.class).getData().getMsg();
					// new Handler() binds to the looper of the thread running this callback, so
					// publish runs as a later message on that thread.
					new Handler().post(new Runnable() {
						public void run() {
							publish(video);
						}
					});
				} else {
					AbToastUtil.showToast(FabuVideoPlayerActivity.this, result.getResultMessage());
				}
			}
		});
	}

	/** SAddFriendCircle with the uploaded video. */
	private void publish(String video) {
		String url = "https://app.example/newPetTime/mobile?methodno=SAddFriendCircle";
		AbRequestParams params = new AbRequestParams();
		params.put("deviceid", SeriConstant.UUID);
		params.put("userid", SeriConstant.UserId);
		params.put("verify", SeriConstant.Verify);
		// No images are sent; this post carries only the video.
		params.put("imgs", "");
		params.put("video", video);
		params.put("content", contentEdt.getText().toString().trim());
		params.put("address", address);
		params.put("right", right);
		params.put("friendId", friendId);
		mAbHttpUtil.post(url, params, new Listener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					final Ret ret = AbJsonUtil.fromJson(content, RetResult.class).getData();
					new Handler().post(new Runnable() {
						public void run() {
							// Only a zero code inside the data toasts success and closes the
							// screen; any other code leaves it open with no message.
							if (ret.getCode() == 0) {
								Toast.makeText(FabuVideoPlayerActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
								finish();
							}
						}
					});
				} else {
					AbToastUtil.showToast(FabuVideoPlayerActivity.this, result.getResultMessage());
				}
			}
		});
	}

	/**
	 * Joins with commas and no trailing separator: ["a", "b"] gives "a,b", and an empty list gives
	 * "".
	 */
	private static String join(List<String> items) {
		StringBuilder sb = new StringBuilder();
		for (String s : items) {
			sb.append(sb.length() == 0 ? "" : ",").append(s);
		}
		return sb.toString();
	}

	/** A response listener that shows a failed request and ignores the rest. */
	private abstract class Listener extends AbStringHttpResponseListener {
		@Override
		public void onFailure(int statusCode, String content, Throwable error) {
			AbToastUtil.showToast(FabuVideoPlayerActivity.this, error.getMessage());
		}
	}
}
