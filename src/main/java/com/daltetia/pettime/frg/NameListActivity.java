package com.daltetia.pettime.frg;

import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonmodel.AbbaseResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the screens that list the names of what one request returns (T) under a back button and
 * act on the row picked: the subclass gives the request, reads the reply and names a row.
 */
public abstract class NameListActivity<T> extends AbActivity {
	protected Context context;
	private ImageView btn_back;
	private ListView mListView;
	private List<T> list = new ArrayList<T>();
	private AbHttpUtil httpUtil;

	/** Shows layout (with btn_back and listView) and sets its clicks. */
	protected void createList(int layout) {
		setAbContentView(layout);
		context = this;
		httpUtil = AbHttpUtil.getInstance(this);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mListView = (ListView) findViewById(R.id.listView);
		btn_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				picked(list.get(position));
			}
		});
	}

	/** The address of the request for the list. */
	protected abstract String url();

	/** The rows in a successful reply (null for none). */
	protected abstract List<T> parse(String content);

	protected abstract String name(T item);

	protected abstract void picked(T item);

	public void downTask() {
		httpUtil.get(url(), new AbStringHttpResponseListener() {
			@Override
			public void onSuccess(int statusCode, String content) {
				AbbaseResult result = new AbbaseResult(content);
				if (result.getResultCode() == 0) {
					final List<T> items = parse(content);
					new Handler().post(new Runnable() {
						public void run() {
							list = items != null ? items : new ArrayList<T>();
							List<String> names = new ArrayList<String>();
							for (T item : list) {
								names.add(name(item));
							}
							mListView.setAdapter(new ArrayAdapter<String>(context,
									android.R.layout.simple_list_item_1, names));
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
			}
		});
	}
}
