/* Stand-in for the mdx framework's MPageListView: a ListView that loads its rows page by page
 * through an ApiUpdate's request (form fields page and limit added) and a DataFormat that turns
 * each reply into an adapter: page 1 replaces the rows, later pages are appended, a short page
 * ends paging until setPageAble(true); written from the app's callers. */
package com.mdx.framework.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.ApiManager;
import com.mdx.framework.server.api.ApiUpdate;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.server.api.UpdateOne;
import com.mdx.framework.widget.util.DataFormat;
import com.squareup.wire.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MPageListView extends ListView implements AbsListView.OnScrollListener {
	/** Rows asked for per page. */
	public static int LIMIT = 10;

	private ApiUpdate api;
	private DataFormat format;
	private ListAdapter adapter;
	private OnScrollListener scrollListener;
	private Class<?> buildClass;
	private String[][] next;
	private int page;
	private int serial;
	private boolean loading;
	private boolean pageAble = true;

	public MPageListView(Context context) {
		super(context);
		super.setOnScrollListener(this);
	}

	public MPageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		super.setOnScrollListener(this);
	}

	public void setApiUpdate(ApiUpdate api) {
		this.api = api;
	}

	public void setDataFormat(DataFormat format) {
		this.format = format;
		buildClass = null;
	}

	public void setPageAble(boolean able) {
		pageAble = able;
	}

	/** The adapter last given to the list (without header/footer wrapping). */
	public ListAdapter getListAdapter() {
		return adapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		this.adapter = adapter;
		super.setAdapter(adapter);
	}

	@Override
	public void setOnScrollListener(OnScrollListener l) {
		scrollListener = l;
	}

	/** Loads again from page 1. */
	public void reload() {
		if (format != null) {
			format.reload();
		}
		load(1);
	}

	/** The first load of a list (as after a pull): page 1. */
	public void pullLoad() {
		reload();
	}

	private void load(final int pageNo) {
		if (api == null || api.getUpdateOne() == null || format == null) {
			return;
		}
		final UpdateOne one = api.getUpdateOne();
		final int loadSerial = ++serial;
		final List<String[]> extra = new ArrayList<String[]>();
		extra.add(new String[] { "page", String.valueOf(pageNo) });
		extra.add(new String[] { "limit", String.valueOf(LIMIT) });
		if (pageNo > 1 && next != null) {
			for (String[] kv : next) {
				extra.add(kv);
			}
		}
		loading = true;
		ApiManager.background(new Runnable() {
			@Override
			public void run() {
				final ApiManager.Reply r = ApiManager.call(one, extra.toArray(new String[0][]));
				ApiManager.onMain(new Runnable() {
					@Override
					public void run() {
						done(loadSerial, pageNo, one, r);
					}
				});
			}
		});
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void done(int loadSerial, int pageNo, UpdateOne one, ApiManager.Reply r) {
		if (loadSerial != serial) {
			return;
		}
		loading = false;
		if (r.code != 0) {
			ApiManager.showError(getContext(), r);
			return;
		}
		MAdapter<?> a = adapterFor(pageNo, one, r);
		next = format.getPageNext();
		int n = a == null ? 0 : a.getCount();
		if (pageNo == 1 || !(adapter instanceof MAdapter)) {
			setAdapter(a);
		} else if (a != null) {
			((MAdapter) adapter).AddAll((List) a.getList());
		}
		page = pageNo;
		pageAble = n >= LIMIT;
	}

	/**
	 * The DataFormat casts son.getBuild() to the reply class; the list learns that class once by
	 * handing it a placeholder and reading the class from the failed cast, then decodes into it.
	 */
	private MAdapter<?> adapterFor(int pageNo, UpdateOne one, ApiManager.Reply r) {
		if (buildClass == null) {
			try {
				return format.getAdapter(getContext(), new Son(0, r.msg, new Object(), one.getMethodno()), pageNo);
			} catch (ClassCastException e) {
				buildClass = castTarget(e);
				if (buildClass == null) {
					throw e;
				}
			}
		}
		Object build = ApiManager.decode(r.body, buildClass);
		return format.getAdapter(getContext(), new Son(0, r.msg, build, one.getMethodno()), pageNo);
	}

	private Class<?> castTarget(ClassCastException e) {
		Matcher m = Pattern.compile("cannot be cast to (?:class )?([\\w.$]+)").matcher(String.valueOf(e.getMessage()));
		if (!m.find()) {
			return null;
		}
		try {
			Class<?> c = Class.forName(m.group(1), false, format.getClass().getClassLoader());
			return Message.class.isAssignableFrom(c) ? c : null;
		} catch (ClassNotFoundException x) {
			return null;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollListener != null) {
			scrollListener.onScrollStateChanged(view, scrollState);
		}
	}

	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		if (scrollListener != null) {
			scrollListener.onScroll(view, first, visible, total);
		}
		if (pageAble && !loading && page > 0 && total > 0 && first + visible >= total) {
			load(page + 1);
		}
	}
}
