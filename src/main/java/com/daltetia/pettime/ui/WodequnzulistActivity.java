/*
 * Lists the names of the chat groups returned by EMGroupManager and opens ChatActivity1 for the
 * tapped group, passing its group id and a chatType of 2. The list is rebuilt in every onResume,
 * so changes made on other screens appear on return. Row positions match groups because the names
 * are added in the same order.
 */
package com.daltetia.pettime.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;
import com.easemob.chat.EMGroup;
import com.easemob.chat.EMGroupManager;
import com.easemob.easeuisimpledemo.ui.ChatActivity1;

import java.util.ArrayList;
import java.util.List;

/**
 * My groups: the chat groups this account belongs to; a row opens the group chat.
 */
public class WodequnzulistActivity extends AbActivity {
	private ImageView btn_back;
	private ListView mListView;
	/**
	 * Empty until the first onResume fills it; the click handler reads the current list at tap
	 * time.
	 */
	private List<EMGroup> groups = new ArrayList<EMGroup>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.frg_pt_wodequnzu);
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
				// Position indexes groups directly, which holds because the adapter's names were
				// built from this same list in the same order.
				startActivity(new Intent(WodequnzulistActivity.this, ChatActivity1.class)
						.putExtra("groupId", groups.get(position).getGroupId()).putExtra("chatType", 2));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Each resume replaces the list and the adapter together, so the rows and groups stay in
		// step.
		groups = EMGroupManager.getInstance().getAllGroups();
		List<String> names = new ArrayList<String>();
		for (EMGroup g : groups) {
			names.add(g.getGroupName());
		}
		mListView.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
	}
}
