package com.daltetia.pettime.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mdx.framework.adapter.MAdapter;
import com.daltetia.pettime.R;

import java.util.List;

/**
 * Base of the lists grouped by letter: each row (the subclass's layout, with the TextViews alpha
 * and name) shows the item's name, and the first row of each letter shows that letter above it.
 */
public abstract class LetterListAdapter<T> extends MAdapter<T> {

	private int layout;

	public LetterListAdapter(Context mContext, List<T> list, int layout) {
		super(mContext, list);
		this.layout = layout;
	}

	protected abstract String nameOf(T item);

	protected abstract String letterOf(T item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = LayoutInflater.from(getContext()).inflate(layout, null);
			viewHolder.alpha = (TextView) convertView.findViewById(R.id.alpha);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		viewHolder.name.setText(nameOf(get(position)));
		String letter = letterOf(get(position));
		if (position == 0 || !TextUtils.equals(letter, letterOf(get(position - 1)))) {
			viewHolder.alpha.setVisibility(View.VISIBLE);
			viewHolder.alpha.setText(letter);
		} else {
			viewHolder.alpha.setVisibility(View.GONE);
		}
		return convertView;
	}

	/**
	 * Shows the given list instead; the caller's own list is left as it is.
	 */
	public void updateListView(List<T> list) {
		setList(list);
		notifyDataSetChanged();
	}

	static final class ViewHolder {
		TextView alpha;
		TextView name;
	}
}
