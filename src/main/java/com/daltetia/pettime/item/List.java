/*
 * Row holder whose row contains a nested ListView. getView inflates the row and the constructor
 * binds the list. set then gives that list a new DebugAda built from the list's own context, and
 * the string argument is not read.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.daltetia.pettime.R;
import com.daltetia.pettime.debug.DebugAda;

public class List {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_list, null);
        view.setTag(new List(view));
        return view;
    }

    private Context context;
    private View contentview;

    public List(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mListView = (ListView) contentview.findViewById(R.id.mListView);

    }
    public ListView mListView;

    public void set(String item) {
        // Each call builds a fresh adapter and replaces the one set by any earlier call.
        mListView.setAdapter(new DebugAda(mListView.getContext()));
    }

}
