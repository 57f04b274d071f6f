/* Stand-in for the mdx framework's MAdapter: a BaseAdapter over a List that subclasses bind in
 * getView; written from the app's callers. */
package com.mdx.framework.adapter;

import android.content.Context;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

public abstract class MAdapter<T> extends BaseAdapter {
	private final Context context;
	private List<T> list;

	public MAdapter(Context context, List<T> list) {
		this.context = context;
		this.list = list == null ? new ArrayList<T>() : list;
	}

	public Context getContext() {
		return context;
	}

	public List<T> getList() {
		return list;
	}

	/** Shows the given list instead of the one held so far. */
	public void setList(List<T> list) {
		this.list = list == null ? new ArrayList<T>() : list;
	}

	public T get(int position) {
		return list.get(position);
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/** Adds the items at the end (a copy of the list is made if it cannot grow). */
	public void AddAll(List<? extends T> items) {
		if (items == null) {
			return;
		}
		writable();
		list.addAll(items);
		notifyDataSetChanged();
	}

	public void add(T item) {
		writable();
		list.add(item);
	}

	public void add(int position, T item) {
		writable();
		list.add(position, item);
	}

	public void remove(int position) {
		writable();
		list.remove(position);
	}

	public void clear() {
		writable();
		list.clear();
	}

	private void writable() {
		if (!(list instanceof ArrayList)) {
			list = new ArrayList<T>(list);
		}
	}
}
