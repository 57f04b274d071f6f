/*
 * Builds the header view for a review. The first PinglunInfo in the list supplies the author (or
 * an anonymous placeholder), star score, text, image grid, praise and reply counts, and the names
 * of users who praised it. init() inflates the layout and runs setData(), and setonclick() then
 * wires the avatar, grid and praise-count taps. Tapping the praise count calls dianzanTask(),
 * which flips hasPraised at once and sends the request. It restores the old value if the request
 * or the server rejects it, and changes the count and name list only after success.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GridAdapter;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.PinglunInfo;
import com.daltetia.pettime.jsonbean.PraiseListInfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.PicInfoActivity2;
import com.daltetia.pettime.ui.ZhurenziliaoActivity;

import java.util.ArrayList;
import java.util.List;

public class ModelHuiFupinglunTop extends LinearLayout {
	public ImageView itemsIcon;
	public TextView friendname;
	private TextView content;
	private TextView dianzan;
	public List<PinglunInfo> list;
	private GridView mGridView1;
	private AbImageLoader mAbImageLoader = null;
	Context context;
	private AbHttpUtil httpUtil;
	private RatingBar ratingbar_pinglun;
	private TextView huifu;
	private TextView zantxt;
	/**
	 * Nicknames shown in zantxt; seeded from praiseList in setData() and kept in step with later
	 * praise and unpraise taps.
	 */
	List<String> praisenamelist = new ArrayList<String>();
	/**
	 * Request type from the last tap: 1 adds a praise, 2 removes it; it keeps its old value when
	 * hasPraised is neither 0 nor 1.
	 */
	int type = 0;
	/**
	 * Last server reply body; replaced on each successful response.
	 */
	Ret ret;
	/**
	 * The review being praised, set to element 0 on each tap and shared with the response
	 * callbacks.
	 */
	PinglunInfo shangjiaModel;

	public ModelHuiFupinglunTop(Context context, List<PinglunInfo> list) {
		super(context);
		this.context = context;
		this.list = list;
		mAbImageLoader = AbImageLoader.getInstance(context);
		httpUtil = AbHttpUtil.getInstance(context);
		init();
		setonclick();
	}

	/**
	 * From XML, list is null, so setData() shows nothing from data.
	 */
	public ModelHuiFupinglunTop(Context context, AttributeSet attributeset) {
		super(context, attributeset);
		this.context = context;
		init();
		setonclick();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.chongwudian_pinglun_top, this);
		itemsIcon = (ImageView) findViewById(R.id.avator);
		mGridView1 = (GridView) findViewById(R.id.mGridView1);
		friendname = (TextView) findViewById(R.id.friendname);
		ratingbar_pinglun = (RatingBar) findViewById(R.id.ratingbar_pinglun);
		content = (TextView) findViewById(R.id.content);
		dianzan = (TextView) findViewById(R.id.dianzan);
		huifu = (TextView) findViewById(R.id.huifu);
		zantxt = (TextView) findViewById(R.id.zantxt);
		setData();
	}

	public void setonclick() {
		itemsIcon.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
					PinglunInfo pinglun = list.get(0);
					// An anonymous review (showName 1) does not lead to its author.
					if (pinglun.showName != 0) {
						return;
					}
					SUser fbz = pinglun.lz;
					String uid = fbz.id;
					Intent intent = new Intent(context,
							ZhurenziliaoActivity.class);
					intent.putExtra("uid", uid);
					context.startActivity(intent);
			}
		});
		mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Each tap appends all image ids to the static Constant.imageList_goumai and
				// passes only the tapped position to the viewer.
				PinglunInfo pinglun = list.get(0);
				SUser lz=pinglun.lz;
				if (!"".equals(pinglun.images) && pinglun.images != null) {
					String[] strs = pinglun.images.split(",");
					for(int i=0;i<strs.length;i++){
						Constant.imageList_goumai.add(strs[i]);
					}
					Intent intent = new Intent(
							context,
							PicInfoActivity2.class);
					intent.putExtra("position", position);
					context.startActivity(intent);
				}

			}
		});
		
		dianzan.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dianzanTask();
			}
		});
	}

	public void setData() {
		if (list == null) {
			return;
		}
		PinglunInfo pinglun = list.get(0);
		SUser lz = pinglun.lz;
		// showName 0 shows the author's own avatar and nickname; any other value shows the default
		// avatar and a fixed label instead.
		if (pinglun.showName == 0) {
			String imageUrl = "http://app.server.example/newPetTime/download.do?id=" + lz.headImg;
			mAbImageLoader.display(itemsIcon, imageUrl, 100, 100);
			friendname.setText(lz.nickName);
		}else{
			itemsIcon.setImageResource(R.drawable.default_avatar);
			friendname.setText("\u533f\u540d\u7528\u6237");
		}
		if (pinglun.images != null) {
			// A comma-separated string gives one grid cell per id, so "p,q" gives two cells; a
			// single id is wrapped in a one-element array.
			if (pinglun.images.contains(",")) {
				String[] strs = pinglun.images.split(",");
				GridAdapter adapter = new GridAdapter(context,
						strs);
				mGridView1.setAdapter(adapter);
			} else {
				String[] strs = { pinglun.images };
				GridAdapter adapter = new GridAdapter(context,
						strs);
				mGridView1.setAdapter(adapter);
			}
		}
		ratingbar_pinglun.setRating(pinglun.score);
		content.setText(pinglun.content);
		// Concatenating "" makes the count a String, so the text overload of setText is used
		// rather than the resource-id one.
		dianzan.setText(pinglun.praiseCnt + "");
		huifu.setText(pinglun.replayCnt + "");
		List<PraiseListInfo> praiseList = pinglun.praiseList;
		// A null praiseList is skipped by the loop condition, leaving the name list empty.
		for (int i = 0; praiseList != null && i < praiseList.size(); i++) {
			praisenamelist.add(praiseList.get(i).nickName);
		}
		zantxt.setText(Constant.listToString(praisenamelist));
	}

	public void dianzanTask() {
		shangjiaModel = list.get(0);
		final int hasprise = shangjiaModel.hasPraised;
		// The flag is flipped before the request so a repeated tap sends the opposite type; for
		// example, hasPraised 0 sends type 1 and stores 1 immediately.
		if (hasprise == 0) {
			type = 1;
			shangjiaModel.hasPraised = 1;
		} else if (hasprise == 1) {
			type = 2;
			shangjiaModel.hasPraised = 0;
		}
		// A final copy is needed for the callbacks, and it keeps this request's type even if
		// another tap changes the type field before the reply arrives.
		final int reqType = type;
		// The GET carries the device id, user id and verify value from SeriConstant, plus this
		// review's id and the request type.
		String urlString = "https://app.server.example/newPetTime/mobile?methodno=SEditCirclePraise&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify
				+ "&id=" + shangjiaModel.id + "&type=" + type;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			// 获取数据成功会调用这里
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// The outer result code decides whether the body is parsed; any non-zero code
				// restores hasPraised to the value read before the tap.
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("\u6210\u529f");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					ret = retResult.getData();
					final Ret curRet = ret;
					System.out.println("2222222222222222222");
					// The Handler is bound to the looper of the thread running this callback, and
					// the view updates are posted to it.
					Handler handler = new Handler();
					handler.post(new Runnable() {
						@Override
						public void run() {
							// The count and name list change only when the inner code is 0; for
							// example, praiseCnt 4 with reqType 1 becomes 5 and the current user's
							// nickname is appended.
							if (curRet.getCode() == 0) {
								if (reqType == 1) {
									shangjiaModel.praiseCnt = shangjiaModel.praiseCnt + 1;
									Toast.makeText(context, "\u70b9\u8d5e\u6210\u529f",
											Toast.LENGTH_SHORT).show();
									dianzan.setText(shangjiaModel.praiseCnt
											+ "");
									praisenamelist.add(Constant.userinfo
											.getNickName());
									zantxt.setText(Constant.listToString(praisenamelist));
								} else {
									shangjiaModel.praiseCnt = shangjiaModel.praiseCnt - 1;
									dianzan.setText(shangjiaModel.praiseCnt
											+ "");
									Toast.makeText(context, "\u53d6\u6d88\u70b9\u8d5e",
											Toast.LENGTH_SHORT).show();
									// remove drops only the first matching nickname from the list.
									praisenamelist.remove(Constant.userinfo
											.getNickName());
									zantxt.setText(Constant.listToString(praisenamelist));
								}
							} else {
								// A non-zero inner code restores the flag only; the count and
								// names were not touched.
								shangjiaModel.hasPraised = hasprise;
							}
						}
					});
				} else {
					shangjiaModel.hasPraised = hasprise;
				}
			}

			// 开始执行前
			@Override
			public void onStart() {
			}

			// 完成后调用，失败，成功
			@Override
			public void onFinish() {
			}

			// 失败，调用
			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				// A failed request likewise puts hasPraised back, so the next tap sends the same
				// type again.
				shangjiaModel.hasPraised = hasprise;
			}
		});
	}

}
