/*
 * Shows a list of strings, one row per string, and each row has a button that opens
 * FabuShangpinpinglunActivity. The list view pulls rows through getCount and getView, and
 * refreshData swaps in a new list and redraws the rows.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.oto.FabuShangpinpinglunActivity;

import java.util.List;

public class WodepingjiaAdapter extends BaseAdapter {

	/**
	 * 资源
	 */
	private LayoutInflater listContainer;
	/**
	 * 自定义控件集合
	 */
	static class ListItemView {
		public TextView name; // 商家名
		public Button btn_pingjia;
	}

	/**
	 * Holds the views of the row being bound; getView overwrites it on every call, so it is valid
	 * only during one call.
	 */
	ListItemView listItemView = null;
	private Context context;// 运行上下文
	private ListView listView;

	List<String> msgList;
	String jsonString_delete;
	int friend_id = 0;
	int myid = 0;
	int id = 0;
	int str = 1;
	int requestNum = 0;

	/**
	 * 构造方法
	 * 
	 * @param context
	 * @param msgList
	 * @param msgListView
	 */
	public WodepingjiaAdapter(Context context, List<String> msgList,
			ListView msgListView) {
		this.context = context;
		this.msgList = msgList;
		this.listView = msgListView;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// An empty list shows no rows; the list must not be null, or this call throws.
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so ids shift when the list changes.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// With no recycled row, a new one is inflated and its views are looked up once and cached
		// in the tag; recycled rows reuse that cached holder.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.item_pt_wodepingjia,
					null);
			listItemView = new ListItemView();
			listItemView.name = (TextView) convertView
					.findViewById(R.id.xianjinquanprice);
			listItemView.btn_pingjia = (Button) convertView
					.findViewById(R.id.btn_pingjia);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		listItemView.name.setText(msgList.get(position));
		// A new listener replaces the one from the row's earlier position; the click passes no
		// data from this row to the activity.
		listItemView.btn_pingjia.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Intent intent = new Intent(context,
						FabuShangpinpinglunActivity.class);
				context.startActivity(intent);
			}
		});
		return convertView;
	}

	public void refreshData(List<String> listItems) {
		// Keeps the caller's list reference itself and asks the list view to redraw.
		msgList = listItems;
		notifyDataSetChanged();
	}
}
