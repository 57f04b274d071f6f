/*
 * Builds the header of an activity detail screen from the first entry of a caller-supplied list.
 * It inflates a layout, loads comma-separated image IDs into a sliding carousel, fills the text
 * fields and counts, and shows either the ongoing or the ended panel by comparing the end time
 * with now. Tapping the praise button calls dianzanTask, which sends a praise request. When that
 * succeeds, it calls refreshTask, which fetches the detail again, replaces the list's single entry
 * in place and rebuilds the praise grid and count. Both network methods read list.get(0).
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.ab.view.sliding.AbSlidingPlayView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.adapter.GriddianzanAdapter;
import com.daltetia.pettime.jsonbean.PraiseListInfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonbean.huodongInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.jsonmodel.huodongxqResult;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * Compound view whose content comes from list.get(0); the list reference is shared with the
 * caller, so refreshTask changes the caller's list too.
 */
public class ModelHuifuhuodongTop extends LinearLayout {

	AbSlidingPlayView mSlidingPlayView = null;// 图片轮播控件
	private AbImageLoader mAbImageLoader = null;
	private TextView huodongtitle;
	private TextView fabuzhe;
	private TextView timetxt;
	private TextView address;
	private TextView disc;
	private TextView liulannum;
	private TextView dianzannum;
	private RelativeLayout isjinxinglay;
	private RelativeLayout isjieshulay;
	private TextView btn_dianzan;
	private GridView mGridView;
	private GriddianzanAdapter dianzanadapter;
	private List<String> imglist = new ArrayList<String>();
	Context context;
	public List<huodongInfo> list;
	private AbHttpUtil httpUtil;
	public List<PraiseListInfo> praiseList = new ArrayList<PraiseListInfo>();
	private String imgs;

	/**
	 * Inflation variant: this path leaves context, list, mAbImageLoader and httpUtil unset before
	 * init runs setData.
	 */
	public ModelHuifuhuodongTop(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
		setonclick();
	}

	/**
	 * The fields must be assigned before init, because init ends in setData, which uses context,
	 * list and the image loader.
	 */
	public ModelHuifuhuodongTop(Context context, List<huodongInfo> list) {
		super(context);
		this.context = context;
		this.list = list;
		this.mAbImageLoader = AbImageLoader.getInstance(context);
		httpUtil = AbHttpUtil.getInstance(context);
		init();
		setonclick();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(
				R.layout.item_chongwuhuodongtop, this);
		mSlidingPlayView = (AbSlidingPlayView) super
				.findViewById(R.id.mAbSlidingPlayView);
		huodongtitle = (TextView) super.findViewById(R.id.huodongtitle);
		fabuzhe = (TextView) super.findViewById(R.id.fabuzhe);
		timetxt = (TextView) super.findViewById(R.id.timetxt);
		address = (TextView) super.findViewById(R.id.address);
		disc = (TextView) super.findViewById(R.id.disc);
		liulannum = (TextView) super.findViewById(R.id.liulannum);
		dianzannum = (TextView) super.findViewById(R.id.dianzannum);
		isjinxinglay = (RelativeLayout) super.findViewById(R.id.isjinxinglay);
		isjieshulay = (RelativeLayout) super.findViewById(R.id.isjieshulay);
		mGridView = (GridView) super.findViewById(R.id.mGridView);
		btn_dianzan = (TextView) super.findViewById(R.id.btn_dianzan);
		// setData runs only after every view is looked up, since it writes into all of them.
		setData();
	}

	// 设置点赞按钮点击
	public void setonclick() {
		btn_dianzan.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				dianzanTask();
			}
		});

	}

	// 给ui设置数据
	public void setData() {
		huodongInfo huodong = list.get(0);
		SUser suser = huodong.lz;
		imgs = huodong.imgs;
		// Splits the IDs on commas: "a,b" gives two carousel pages, a single ID with no comma
		// gives one, and null gives none.
		if (imgs != null && imgs.contains(",")) {

			String[] str = imgs.split(",");
			for (int i = 0; i < str.length; i++) {
				imglist.add(str[i]);
			}
		} else if (imgs != null) {
			imglist.add(imgs);
		}
		for (int i = 0; i < imglist.size(); i++) {
			// 初始化view
			View mPlayView = LayoutInflater.from(context).inflate(
					R.layout.play_view_item, null);
			ImageView mPlayImage = (ImageView) mPlayView
					.findViewById(R.id.mPlayImage);
			// Each image ID is appended to this download URL to form the URL the loader fetches.
			String appUrl = "http://app.backend.example/newPetTime/download.do?id=";
			String imageUrl = appUrl + imglist.get(i);
			// 显示图片
			View loadingView = mPlayView.findViewById(R.id.progressBar);
			mAbImageLoader.display(mPlayImage, loadingView, imageUrl,
					mPlayImage.getWidth(), mPlayImage.getHeight());
			mSlidingPlayView.addView(mPlayView);
		}
		mSlidingPlayView.startPlay();
		huodongtitle.setText(huodong.title);
		if (suser != null) {
			fabuzhe.setText(suser.nickName);
		}

		// Keeps only the text before the first space, so "yyyy-MM-dd HH:mm:ss" shows as its date
		// part, joined as "begin至end".
		String[] begin = huodong.beignTimeStr.split(" ");
		String[] end = huodong.endTimeStr.split(" ");
		timetxt.setText(begin[0] + "至" + end[0]);
		address.setText(huodong.address);
		disc.setText(huodong.content);

		String sDt = huodong.endTime;// 时间
		// The end time must use this pattern; both it and the current time are reduced to whole
		// seconds before comparing.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		Date endDate = null;
		try {
			endDate = sdf.parse(sDt);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		long endSeconds = endDate.getTime() / 1000;
		System.out.println("" + endSeconds);

		Calendar cal = Calendar.getInstance();
		long nowSeconds = cal.getTimeInMillis() / 1000;
		System.out.println("当前时间秒值:" + nowSeconds);
		// The activity counts as ongoing only while now is strictly before the end second; at or
		// after the end it shows as ended.
		if ((nowSeconds - endSeconds) < 0) {
			isjinxinglay.setVisibility(View.VISIBLE);
			isjieshulay.setVisibility(View.GONE);
		} else {
			isjinxinglay.setVisibility(View.GONE);
			isjieshulay.setVisibility(View.VISIBLE);
		}

		praiseList = huodong.praiseList;
		// The grid gets an adapter only when the item carries a praise list.
		if (praiseList != null) {
			dianzanadapter = new GriddianzanAdapter(context, praiseList);
			mGridView.setAdapter(dianzanadapter);
		}

		liulannum.setText(huodong.viewNum + "");
		dianzannum.setText(huodong.praiseCnt + "");
	}

	/**
	 * Holds the latest praise response so the posted runnable can read its code.
	 */
	Ret ret;

	public void dianzanTask() {
		// Maps isPraised 0 to type 1 and 1 to type 2; any other value sends type 0.
		int type = 0;

		huodongInfo huodong = list.get(0);
		int hasprise = huodong.isPraised;
		if (hasprise == 0) {
			type = 1;
		} else if (hasprise == 1) {
			type = 2;
		}
		String huodongid = huodong.id;

		String urlString = "https://app.backend.example/newPetTime/mobile?methodno=SEditActPraise"
				+ "&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&id=" + huodongid + "&type=" + type;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				// Result code 0 means the request itself succeeded; ret.getCode() then decides
				// whether the praise took effect.
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					// 把返回的结果交给ret
					ret = retResult.getData();
					System.out.println("2222222222222222222");

					// The Handler is bound to the looper of the thread running the callback, so
					// the refresh runs later on that same thread.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							if (ret.getCode() == 0) {

								// Re-fetching the detail is what updates the count and the grid;
								// dianzanTask changes no UI itself.
								refreshTask();

							}

						}
					});

				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

			@Override
			public void onFinish() {

			}
		});

	}

	// 刷新点赞数据
	public void refreshTask() {
		// Uses the ID of the current first entry, which refreshTask replaces on each success.
		String huodongid = list.get(0).id;

		String urlString = "https://app.backend.example/newPetTime/mobile?methodno=MAct"
				+ "&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&id=" + huodongid;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {

			}

			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					huodongxqResult detailResult = AbJsonUtil.fromJson(
							content, huodongxqResult.class);
					// 用返回的结果替换列表内容
					huodongInfo huodong = detailResult.data;
					// Clears and refills the list so it keeps exactly one entry, the fresh detail,
					// at index 0.
					list.clear();
					list.add(huodong);
					System.out.println("2222222222222222222");

					new Handler().post(new Runnable() {

						@Override
						public void run() {
							huodongInfo result = list.get(0);
							dianzannum.setText(result.praiseCnt + "");
							// Replaces the field with the fetched praise list, so the new adapter
							// reflects the server's current state.
							praiseList = result.praiseList;

							if (praiseList != null) {
								dianzanadapter = new GriddianzanAdapter(
										context, praiseList);
								mGridView.setAdapter(dianzanadapter);
								dianzanadapter.notifyDataSetChanged();
							} else {
								// When the server sends no praise list, an empty one is used so
								// the grid shows no entries.
								praiseList = new ArrayList<PraiseListInfo>();
								dianzanadapter = new GriddianzanAdapter(
										context, praiseList);
								mGridView.setAdapter(dianzanadapter);
								dianzanadapter.notifyDataSetChanged();
							}

						}
					});

				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {

			}

			@Override
			public void onFinish() {

			}
		});

	}
}
