/*
 * Lists friend-circle posts with a switch between all posts and friends' posts, and carries out
 * the actions its rows report by message. Rows report praise and delete, the reply screen asks for
 * a single row to be read again, and the publish screen asks for a reload. Each result comes back
 * to the method named in its load call. The field position keeps the row index from a delete or
 * refresh request until its reply arrives.
 */
package com.daltetia.psocial.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.adapter.MAdapter;
import com.mdx.framework.server.api.Son;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.mdx.framework.widget.util.DataFormat;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.STopic;
import com.daltetia.common.proto.STopicList;
import com.daltetia.psocial.R;
import com.daltetia.psocial.ada.AdaPenYouQuan;
import com.daltetia.psocial.view.Headlayout;

/**
 * The pet circle: friend-circle posts, all (type 1) or friends' only (type 2). Rows praise (1),
 * un-praise (0) and delete (4, row index) through this screen; the reply screen asks to refresh a
 * row (3, row index); publishing asks for a reload (8).
 */
public class FraPengYouQuan extends FraBase {
	private MPageListView mMPageListView;
	private Headlayout mHeadlayout;
	private Button mRadioButton_quanbu;
	private Button mRadioButton_pengyou;
	private String title;
	private int position;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		title = getActivity().getIntent().getStringExtra("title");
		setContentView(R.layout.fra_pengyouquan);
	}

	@Override
	public void disposeMsg(int action, Object obj) {
		switch (action) {
		case 1:
			// The praise request carries the post id from obj and 1.0 to add a praise, while
			// message 0 sends 2.0 to remove it.
			ApisFactory.getApiSEditCirclePraise().load(getContext(), this, "EditCirclePraise", obj.toString(), 1.0);
			break;
		case 0:
			ApisFactory.getApiSEditCirclePraise().load(getContext(), this, "EditCirclePraise", obj.toString(), 2.0);
			break;
		case 4:
			// obj holds the row index as text; the post id is read from the adapter now, and
			// position keeps the index for SDelCircle.
			position = Integer.valueOf(obj.toString());
			ApisFactory.getApiSDelCircle().load(getContext(), this, "SDelCircle", adapter().get(position).id);
			break;
		case 3:
			position = Integer.valueOf(obj.toString());
			// Reads just this post again, passing its id with type 1, so that updata can replace
			// the row without reloading the whole list.
			ApisFactory.getApiSFriendCircles().load(getContext(), this, "updata", "", adapter().get(position).id, 1.0);
			break;
		case 8:
			mMPageListView.reload();
			break;
		}
	}

	private AdaPenYouQuan adapter() {
		return (AdaPenYouQuan) mMPageListView.getListAdapter();
	}

	public void EditCirclePraise(Son son) {
	}

	public void SDelCircle(Son son) {
		if (son.getError() == 0) {
			Toast.makeText(getContext(), "删除成功", Toast.LENGTH_SHORT).show();
			// The row is removed from the adapter only; the list is not read again.
			adapter().remove(position);
			adapter().notifyDataSetChanged();
		}
	}

	/** Puts the post read again in place of the row at position. */
	public void updata(STopicList list, Son son) {
		// The post read again is taken as the first item of the reply, and an empty reply leaves
		// the row as it was.
		if (son.getError() == 0 && list.list.size() > 0) {
			adapter().remove(position);
			adapter().add(position, list.list.get(0));
			adapter().notifyDataSetChanged();
		}
	}

	@Override
	public void initView() {
		mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mRadioButton_quanbu = (Button) findViewById(R.id.mRadioButton_quanbu);
		mRadioButton_pengyou = (Button) findViewById(R.id.mRadioButton_pengyou);
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setRightBacgroud(R.drawable.bt_fabu_n);
		if (title != null) {
			mHeadlayout.setTitle(title);
		}
	}

	@Override
	public void setOnClick() {
		mRadioButton_quanbu.setOnClickListener(this);
		mRadioButton_pengyou.setOnClickListener(this);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens FraFaBu in mode 1 with form "FraPengYouQuan", so it publishes a
				// friend-circle post and, on success, sends message 8 back here.
				Helper.startActivity(getContext(), FraFaBu.class, NoTitleAct.class, "form", "FraPengYouQuan", "mode", 1);
			}
		});
	}

	@Override
	public void setData() {
		mMPageListView.setDataFormat(new DfPengYouQuan());
		showType(1);
	}

	private void showType(int type) {
		mRadioButton_quanbu.setBackgroundResource(type == 1 ? R.drawable.bt_you_h : R.drawable.bg_beijingkuang);
		mRadioButton_pengyou.setBackgroundResource(type == 2 ? R.drawable.bt_you_h : R.drawable.bg_beijingkuang);
		// Switching type replaces the list's request with one for that type and reloads it, and
		// the button for the chosen type gets the highlighted background.
		mMPageListView.setApiUpdate(ApisFactory.getApiSFriendCircles().set("", "", (double) type));
		mMPageListView.reload();
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.mRadioButton_quanbu) {
			showType(1);
		} else if (v.getId() == R.id.mRadioButton_pengyou) {
			showType(2);
		}
	}

	/** A page of posts (STopicList) shown as friend-circle rows. */
	private static class DfPengYouQuan implements DataFormat {
		@Override
		public MAdapter<?> getAdapter(Context context, Son son, int page) {
			STopicList list = (STopicList) son.getBuild();
			if (list.list == null) {
				return null;
			}
			return new AdaPenYouQuan(context, list.list);
		}

		@Override
		public String[][] getPageNext() {
			return null;
		}

		@Override
		public void reload() {
		}
	}
}
