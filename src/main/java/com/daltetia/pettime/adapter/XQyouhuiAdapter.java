/*
 * Lists Article objects by title, one row each, in the item_youhui layout. getView reads the
 * article at each position, and refreshData replaces the list and asks the view to redraw.
 */
package com.daltetia.pettime.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.Article;

import java.util.List;

public class XQyouhuiAdapter extends BaseAdapter {

	/**
	 * 资源
	 */
	private LayoutInflater listContainer;
	/**
	 * 自定义控件集合
	 */
	static class ListItemView {
		public TextView name; // 商家名
	}

	/**
	 * Temporary holder for the row in progress, replaced on every getView call.
	 */
	ListItemView listItemView = null;
	private Context context;// 运行上下文
	private ListView listView;

	List<Article> msgList;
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
	public XQyouhuiAdapter(Context context, List<Article> msgList,
			ListView msgListView) {
		this.context = context;
		this.msgList = msgList;
		this.listView = msgListView;
		listContainer = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// The row count is the article count; the list must not be null.
		return msgList.size();
	}

	@Override
	public Object getItem(int position) {
		return msgList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so they change whenever articles move.
		return position;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {
		// A new row is inflated and its title view is cached in the tag, so recycled rows reuse
		// the cached view.
		if (convertView == null) {
			convertView = listContainer.inflate(R.layout.item_youhui, null);
			listItemView = new ListItemView();
			listItemView.name = (TextView) convertView
					.findViewById(R.id.friendname);
			convertView.setTag(listItemView);
		} else {
			listItemView = (ListItemView) convertView.getTag();
		}
		Article article = msgList.get(position);
		// Only the title is shown; the rest of the Article is not read here.
		listItemView.name.setText(article.getTitle());
		return convertView;
	}

	public void refreshData(List<Article> listItems) {
		// Keeps the given list by reference and redraws.
		msgList = listItems;
		notifyDataSetChanged();
	}
}
