/*
 * Shows comments on a shop in a list: avatar and name (or an anonymous placeholder), rating, text,
 * praise and reply counts, the names of users who praised, the first reply, and a grid of attached
 * images. getView inflates a fresh row every time and stores its views in the shared listItemView
 * field. Tapping the praise count calls dianzanTask, which flips the comment's hasPraised flag
 * before sending the request. When the server confirms, it adjusts praiseCnt and praiseList and
 * calls notifyDataSetChanged. Tapping an image copies the comment's image ids into
 * Constant.imageList_goumai and opens PicInfoActivity2.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageLoadingListener;
import com.nostra13.universalimageloader.core.assist.SimpleImageLoadingListener;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.daltetia.pettime.R;
import com.daltetia.pettime.globle.Constant;
import com.daltetia.pettime.jsonbean.PinglunInfo;
import com.daltetia.pettime.jsonbean.PraiseListInfo;
import com.daltetia.pettime.jsonbean.Repalyinfo;
import com.daltetia.pettime.jsonbean.Ret;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.RetResult;
import com.daltetia.pettime.ui.PicInfoActivity2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

public class PinglunAdapter extends BaseAdapter {
	private Context context;
	PinglunInfo shangjiaModel;
	private LayoutInflater listContainer; // 视图容器
	List<PinglunInfo> msgList;
	List<String> namelist;
	private ListView listView;
	private AbHttpUtil httpUtil;
	Repalyinfo replay;
	Ret ret;
	
	/**
	 * Set by each getView call to the holder of the row just built; the praise callback writes
	 * into these views, and then the list is refreshed from the model.
	 */
	ListItemView listItemView = null;
	/**
	 * One listener per adapter, but the fade-in history it checks is a static list shared by all
	 * instances.
	 */
	ImageLoadingListener animateFirstListener = new AnimateFirstDisplayListener();
	// 图片异步加载
	public ImageLoader imageLoader = ImageLoader.getInstance();
	public DisplayImageOptions options;
	/**
	 * Request code for the praise call: 1 adds a praise, 2 removes it. It keeps its last value
	 * between calls.
	 */
	int type = 0;

	public PinglunAdapter(Context context, 
			List<PinglunInfo> msgList, ListView msgListView) {
		this.context = context;
		this.msgList = msgList;
		this.listView = msgListView;
		this.httpUtil = AbHttpUtil.getInstance(context);
		listContainer = LayoutInflater.from(context);
		// init runs with the default configuration each time an adapter is constructed.
		imageLoader.init(ImageLoaderConfiguration.createDefault(context));
		// ic_error is shown while loading, for an empty URI and on failure; loaded images are
		// cached in memory and on disc.
		options = new DisplayImageOptions.Builder()
				.showStubImage(R.drawable.ic_error)
				.showImageForEmptyUri(R.drawable.ic_error)
				.showImageOnFail(R.drawable.ic_error).cacheInMemory()
				.cacheOnDisc().build();
	}
	
	@Override
	public int getCount() {
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final PinglunInfo shangjiaModel = msgList.get(position);
		SUser lz = shangjiaModel.lz;
		// view1 is never taken from convertView, so each call inflates a new row and a new holder.
		View view1 = null;
		// 每次都重新创建条目视图
		if (view1 == null) {
			view1 = listContainer.inflate(R.layout.chongwudian_pinglun,
					null);
			listItemView = new ListItemView();
			listItemView.name = (TextView) view1
					.findViewById(R.id.friendname);
			listItemView.avator = (ImageView) view1
					.findViewById(R.id.avator);
			listItemView.ratingbar_pinglun = (RatingBar) view1
					.findViewById(R.id.ratingbar_pinglun);
			listItemView.content = (TextView) view1
					.findViewById(R.id.content);
			listItemView.mGridView1 = (GridView) view1
					.findViewById(R.id.mGridView1);
			
			listItemView.dianzan=(TextView) view1.findViewById(R.id.dianzan);
			listItemView.huifu=(TextView) view1.findViewById(R.id.huifu);
			listItemView.zantxt=(TextView) view1.findViewById(R.id.zantxt);
			listItemView.huifuname=(TextView) view1.findViewById(R.id.huifuname);
			listItemView.huifucontent=(TextView) view1.findViewById(R.id.huifucontent);
			listItemView.replay=(LinearLayout) view1.findViewById(R.id.replay);
		
			view1.setTag(listItemView);
		} else {
			listItemView = (ListItemView) view1.getTag();
		}
		
		// showName 0 shows the author's avatar and nickname; any other value shows the default
		// avatar and the anonymous label.
		if (shangjiaModel.showName==0) {
			String imageUrl = "http://app.server.example/newPetTime/download.do?id="
					+ lz.headImg;
			imageLoader.displayImage(imageUrl, listItemView.avator,options,
					animateFirstListener);
			listItemView.name.setText(lz.nickName);
		} else {
			listItemView.avator.setImageResource(R.drawable.default_avatar);
			listItemView.name.setText("匿名用户");
		}
		// The score goes straight to the rating bar, so it should fall within the bar's star
		// range.
		listItemView.ratingbar_pinglun.setRating(shangjiaModel.score);
		listItemView.content.setText(shangjiaModel.content);
		listItemView.dianzan.setText(shangjiaModel.praiseCnt+"");
		listItemView.huifu.setText(shangjiaModel.replayCnt+"");
		
		// Rebuilt from praiseList for this row; praiseList must not be null. The names are joined
		// by Constant.listToString.
		namelist=new ArrayList<String>();
		if (shangjiaModel.praiseList.size()>0) {
			for (int i = 0; i < shangjiaModel.praiseList.size(); i++) {
				namelist.add(shangjiaModel.praiseList.get(i).nickName);
			}
		}
		String dianzanStr=Constant.listToString(namelist);
		listItemView.zantxt.setText(dianzanStr);
		
		// Only the first reply is shown; with no replies the reply block is hidden.
		if (shangjiaModel.replys.size()>0) {
			replay=shangjiaModel.replys.get(0);	
			listItemView.huifuname.setText(replay.nickName);
			listItemView.huifucontent.setText(replay.content);
			
			listItemView.replay.setVisibility(View.VISIBLE);
		}
		else {
			listItemView.replay.setVisibility(View.GONE);
		}
		
		// A single id without a comma becomes a one-element array, e.g. "a,b" gives two grid cells
		// and "a" one. When images is null, no adapter is set on the new grid.
		if (shangjiaModel.images != null) {
			if (shangjiaModel.images.contains(",")) {
				String[] strs = shangjiaModel.images.split(","); 
				GridAdapter adapter = new GridAdapter(context,strs);
				listItemView.mGridView1.setAdapter(adapter);
			}else {
				String[] strs = {shangjiaModel.images};
				GridAdapter adapter = new GridAdapter(context,strs);
				listItemView.mGridView1.setAdapter(adapter);
			}
		}
		
		listItemView.mGridView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
				// An empty or null image string does nothing on click.
				if ("".equals(shangjiaModel.images) || shangjiaModel.images==null) {
				} else {
					String[] strs = shangjiaModel.images.split(",");
					for (int i = 0 ; i < strs.length; i++) {
						// Appends every id of this comment to the shared static list without
						// clearing it first.
						Constant.imageList_goumai.add(strs[i]);
					}
					Intent intent = new Intent(context, PicInfoActivity2.class);
					// This position is the tapped grid cell's index, which shadows the row
					// position.
					intent.putExtra("position", position);
					context.startActivity(intent);
				}
			}
		});
		
		listItemView.dianzan.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Uses the row position captured when the row was built.
				dianzanTask(position);
			}
		});
		return view1;
	}

	/**
	 * Replaces the backing list and asks the list view to rebind all rows.
	 */
	public void refreshData(List<PinglunInfo> listItems) {
		this.msgList = listItems;
		this.notifyDataSetChanged();
	}

	/**
	 * position must index msgList when the click happens.
	 */
	public void dianzanTask(final int position) {
		final PinglunInfo shangjiaModel = msgList.get(position);
		// The flag is flipped before the request is sent: 0 becomes 1 with type 1, and 1 becomes 0
		// with type 2. Any other value leaves both the flag and type unchanged.
		final int hasprise = shangjiaModel.hasPraised;
		if (hasprise == 0) {
			type = 1;
			shangjiaModel.hasPraised = 1;
		} else if (hasprise == 1) {
			type = 2;
			shangjiaModel.hasPraised = 0;
		}
		// reqType freezes type for the callback, because the field can change if another click
		// happens first.
		final int reqType = type;
		// The device id, user id and verify token come from SeriConstant, followed by the comment
		// id and the request type.
		String urlString = "https://app.server.example/newPetTime/"
				+ "mobile?methodno=SEditCirclePraise&deviceid="
				+ SeriConstant.UUID + "&userid=" + SeriConstant.UserId
				+ "&verify=" + SeriConstant.Verify
				+ "&id=" + shangjiaModel.id + "&type=" + reqType;
		httpUtil.get(urlString, new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");
				// The JSON body is parsed into RetResult only when the outer result code is 0.
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					System.out.println("成功");
					RetResult retResult = AbJsonUtil.fromJson(content,
							RetResult.class);
					final Ret ret = retResult.getData();
					System.out.println("2222222222222222222");
					// The Handler is created in the callback, so it binds to that thread's looper
					// and runs the UI update there.
					new Handler().post(new Runnable() {
						@Override
						public void run() {
							
							// Counts and names change only when the inner code is 0.
							if (ret.getCode() == 0) {
								if (reqType == 1) {
									// Adds one to the count and appends the current user's
									// nickname, then rebuilds the joined name text.
									shangjiaModel.praiseCnt = shangjiaModel.praiseCnt + 1;
									Toast.makeText(context, "点赞成功",Toast.LENGTH_SHORT).show();
									listItemView.dianzan.setText(shangjiaModel.praiseCnt+"");
									PraiseListInfo info=new PraiseListInfo();
									info.setNickName(Constant.userinfo.getNickName());
									shangjiaModel.praiseList.add(info);
									namelist=new ArrayList<String>();
									for (int i = 0; i < shangjiaModel.praiseList.size(); i++) {
										namelist.add(shangjiaModel.praiseList.get(i).nickName);
									}
									String dianzanStr=Constant.listToString(namelist);
									listItemView.zantxt.setText(dianzanStr);
									notifyDataSetChanged();
								} else {
									// Subtracts one and removes the praiseList entries whose
									// nickname equals the current user's.
									shangjiaModel.praiseCnt = shangjiaModel.praiseCnt - 1;
									listItemView.dianzan.setText(shangjiaModel.praiseCnt+"");
									Toast.makeText(context, "取消点赞", Toast.LENGTH_SHORT).show();
									
									for (int i = 0 ; i < shangjiaModel.praiseList.size(); i++) {
										if (shangjiaModel.praiseList.get(i).nickName.equals(Constant.userinfo.getNickName())) {
											shangjiaModel.praiseList.remove(shangjiaModel.praiseList.get(i));
										}
										
									}
									namelist=new ArrayList<String>();
									for (int i = 0; i < shangjiaModel.praiseList.size(); i++) {
										namelist.add(shangjiaModel.praiseList.get(i).nickName);
									}
									String dianzanStr=Constant.listToString(namelist);
									listItemView.zantxt.setText(dianzanStr);
									notifyDataSetChanged();
								}
							}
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
			public void onFailure(int statusCode, String content, Throwable error) {
				// Restores the flag saved before the toggle, so the next tap sends the same
				// request type again.
				shangjiaModel.hasPraised = hasprise;
				Toast.makeText(context, "操作失败", Toast.LENGTH_SHORT).show();
			}
		});
		
	}
	
	
	static class ListItemView { // 自定义控件集合
		public TextView name;
		public TextView content;// 内容
		public ImageView avator;
		public RatingBar ratingbar_pinglun;
		public GridView mGridView1;
		public TextView dianzan;
		public TextView huifu;
		public TextView zantxt;
		public TextView huifucontent;
		public TextView huifuname;
		public LinearLayout replay;
	}
	/**
	 * Fades an image in over 500 ms only the first time its URI finishes loading. URIs are
	 * remembered in a static synchronized list, so later displays of the same URI appear without
	 * animation.
	 */
	private static class AnimateFirstDisplayListener extends SimpleImageLoadingListener {
		final static List<String> displayedImages = Collections.synchronizedList(new LinkedList<String>());

		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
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
	
}
