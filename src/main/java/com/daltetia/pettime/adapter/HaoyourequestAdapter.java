/*
 * Shows pending friend requests as rows with avatar, nickname, time and location, each row
 * carrying two action layouts that send a request to the server. A click records the row position
 * and the user's id in the shared fields position and uid, then calls jujueTask or tongyiTask,
 * which read those fields to build the URL and to capture the row object. When the server answers
 * with result code 0, the row's user is removed from the adapter's list and the views are
 * refreshed through updateListView; any other outcome only shows a toast.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.image.AbImageLoader;
import com.ab.view.app.SeriConstant;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.SUser;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

import java.util.List;

public class HaoyourequestAdapter extends BaseAdapter {
	private Context mContext;
	private List<SUser> list = null;
	private AbImageLoader mAbImageLoader = null;
	private int last_item;
	/**
	 * Row index of the latest action click, written by onClick before a task runs; both tasks read
	 * it to capture which user to remove on success.
	 */
	private int position;
	/**
	 * Id of the clicked row's user, appended as the request's id parameter; it must be set before
	 * jujueTask or tongyiTask is called.
	 */
	public String uid;
	/**
	 * Holder of the row most recently built or rebound by getView; the click listener reads only
	 * its layouts' view ids, which every row shares because all rows inflate the same layout.
	 */
	ViewHolder viewHolder = null;
	private AbHttpUtil httpUtil;

	public HaoyourequestAdapter(Context context, List<SUser> list, int last_item) {
		mContext = context;
		this.list = list;
		this.mAbImageLoader = AbImageLoader.getInstance(mContext);
		this.httpUtil = AbHttpUtil.getInstance(mContext);

	}

	public int getCount() {
		return list.size();
	}

	public Object getItem(int position) {
		return list.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Reuses the holder tagged on a recycled convertView, rebinds it to this row's user, and
	 * attaches new listeners carrying this position on every call, so a recycled row acts on its
	 * current item and not its earlier one.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {
		final SUser item = list.get(position);
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(
					R.layout.haoyourequest_list_item, null);
			viewHolder.cityName = (TextView) convertView
					.findViewById(R.id.city_name);
			viewHolder.avator = (ImageView) convertView
					.findViewById(R.id.avator);
			viewHolder.createtime = (TextView) convertView
					.findViewById(R.id.createtime);
			viewHolder.city_location = (TextView) convertView
					.findViewById(R.id.city_location);
			viewHolder.jujuelay = (LinearLayout) convertView
					.findViewById(R.id.jujuelay);
			viewHolder.tongyilay = (LinearLayout) convertView
					.findViewById(R.id.tongyilay);

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		View loadingView = convertView.findViewById(R.id.progressBar);
		// The avatar is fetched by headImg id and shown at 150 by 150, with the row's progress bar
		// as the loading indicator.
		String imageUrl = "http://app.petserver.example/newPetTime/download.do?id="
				+ item.headImg;
		mAbImageLoader.display(viewHolder.avator, loadingView, imageUrl, 150,
				150);
		viewHolder.cityName.setText(list.get(position).nickName);
		viewHolder.createtime.setText(list.get(position).createTime);
		viewHolder.city_location.setText(list.get(position).location);

		viewHolder.jujuelay.setOnClickListener(new lvButtonListener(position));
		viewHolder.tongyilay.setOnClickListener(new lvButtonListener(position));

		return convertView;
	}

	/**
	 * Holds the row position fixed at bind time and copies it into the adapter's shared position
	 * field when clicked.
	 */
	class lvButtonListener implements View.OnClickListener {
		// 按钮监听
		private int itemPosition;

		lvButtonListener(int pos) {
			itemPosition = pos;
		}

		@Override
		public void onClick(View v) {
			position = itemPosition;
			int vid = v.getId();
			// Every row's layouts carry the same ids from the item layout, so comparing against
			// the last holder's ids picks the right branch whichever row was tapped.
			if (vid == viewHolder.jujuelay.getId()) {
				SUser user = list.get(position);
				uid = user.id;
				jujueTask();
			} else if (vid == viewHolder.tongyilay.getId()) {
				SUser user = list.get(position);
				uid = user.id;
				tongyiTask();
			}
		}
	}

	static final class ViewHolder {
		TextView cityName;
		TextView city_location;
		ImageView avator;
		TextView createtime;
		LinearLayout jujuelay;
		LinearLayout tongyilay;

	}

	/**
	 * Sends a GET with the session values from SeriConstant, type=4 and the current uid; it relies
	 * on uid and position having been set first, as onClick does.
	 */
	public void jujueTask() {
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=SFriendRequest&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&type=4&id=" + uid;
		// The row object is captured now, not the index, so removal on success still hits this
		// user even if position or the list changes before the response arrives.
		final SUser target = list.get(position);

		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			// 定义由网络请求线程来执行的操作
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				int resultCode = result.getResultCode();
				// Only result code 0 removes the row; any other code shows the same toast as a
				// network failure and leaves the list unchanged.
				if (resultCode == 0) {
					System.out.println("添加成功");
					// The removal and refresh are posted through a Handler bound to the callback
					// thread's looper, so they run as a later message instead of inside the
					// response callback.
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							list.remove(target);
							updateListView(list);
						}
					});
				} else {
					Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Same flow as jujueTask, differing only in sending type=2; on code 0 it likewise removes the
	 * captured user and refreshes.
	 */
	public void tongyiTask() {
		String urlString = "https://app.petserver.example/newPetTime/mobile?methodno=SFriendRequest&deviceid="
				+ SeriConstant.UUID
				+ "&userid="
				+ SeriConstant.UserId
				+ "&verify="
				+ SeriConstant.Verify + "&type=2&id=" + uid;
		final SUser target = list.get(position);

		httpUtil.get(urlString, new AbStringHttpResponseListener() {

			// 定义由网络请求线程来执行的操作
			@Override
			public void onSuccess(int statusCode, String content) {
				System.out.println("111111111111111111111111111111111");

				AbbaseResult result = new AbbaseResult(content);
				int resultCode = result.getResultCode();
				if (resultCode == 0) {
					System.out.println("添加成功");
					new Handler().post(new Runnable() {

						@Override
						public void run() {
							list.remove(target);
							updateListView(list);
						}
					});
				} else {
					Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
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
				Toast.makeText(mContext, "添加失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	/**
	 * Copies the given items into the list object passed at construction and refreshes; called
	 * with that same object, as after a removal, it only refreshes, since clear() would otherwise
	 * empty the source before addAll() copies it.
	 */
	public void updateListView(List<SUser> list) {
		// 传入的就是当前列表时不能先清空
		if (list != this.list) {
			this.list.clear();
			this.list.addAll(list);
		}
		this.notifyDataSetChanged();
	}

}
