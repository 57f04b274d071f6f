/* Stand-in for the mdx framework's MultiplePhotoSelect: a screen listing the device's pictures
 * where up to "Max" (Intent extra) can be ticked; "确定" returns their paths as the ArrayList<String>
 * extra "data" with RESULT_OK; written from the app's callers. */
package com.mdx.framework.frg.multiplephoto;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.mdx.framework.activity.MFragment;

import java.util.ArrayList;

public class MultiplePhotoSelect extends MFragment {
	private final ArrayList<String> photos = new ArrayList<String>();
	private ListView list;
	private int max;

	@Override
	protected void create(Bundle savedInstanceState) {
		max = getActivity().getIntent().getIntExtra("Max", 9);
		LinearLayout root = new LinearLayout(getContext());
		root.setOrientation(LinearLayout.VERTICAL);
		Button ok = new Button(getContext());
		ok.setText("确定");
		ok.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				done();
			}
		});
		list = new ListView(getContext());
		list.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
		readPhotos();
		list.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_multiple_choice, photos));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				if (list.isItemChecked(position) && list.getCheckedItemCount() > max) {
					list.setItemChecked(position, false);
					Toast.makeText(getContext(), "最多选择" + max + "张", Toast.LENGTH_SHORT).show();
				}
			}
		});
		root.addView(ok);
		root.addView(list, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		setContentView(root);
	}

	private void readPhotos() {
		Cursor c = null;
		try {
			c = getContext().getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
					new String[] { MediaStore.Images.Media.DATA }, null, null,
					MediaStore.Images.Media.DATE_ADDED + " DESC");
			while (c != null && c.moveToNext()) {
				photos.add(c.getString(0));
			}
		} catch (Exception e) {
			// no readable picture store: the list stays empty
		} finally {
			if (c != null) {
				c.close();
			}
		}
	}

	private void done() {
		ArrayList<String> picked = new ArrayList<String>();
		SparseBooleanArray checked = list.getCheckedItemPositions();
		for (int i = 0; i < photos.size(); i++) {
			if (checked != null && checked.get(i)) {
				picked.add(photos.get(i));
			}
		}
		getActivity().setResult(Activity.RESULT_OK, new Intent().putExtra("data", picked));
		finish();
	}
}
