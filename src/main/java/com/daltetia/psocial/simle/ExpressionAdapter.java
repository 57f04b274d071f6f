/*
 * Adapter for one page of emoticon cells. Each item is a drawable name. getView reuses the
 * recycled row when there is one, finds its ImageView, resolves the name to a drawable id in this
 * package, and shows that picture.
 */
package com.daltetia.psocial.simle;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.daltetia.psocial.R;

import java.util.List;

/**
 * Cells of one emoticon page: the picture named by each item (ee_N or delete_expression).
 */
public class ExpressionAdapter extends ArrayAdapter<String> {

	public ExpressionAdapter(Context context, int textViewResourceId, List<String> objects) {
		super(context, textViewResourceId, objects);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(getContext(), R.layout.row_expression, null);
		}
		ImageView imageView = (ImageView) convertView.findViewById(R.id.iv_expression);
		// getIdentifier gives 0 for a name with no drawable.
		int res = getContext().getResources().getIdentifier(getItem(position), "drawable",
				getContext().getPackageName());
		imageView.setImageResource(res);
		return convertView;
	}
}
