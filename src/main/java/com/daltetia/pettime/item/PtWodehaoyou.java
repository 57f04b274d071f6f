/*
 * Wraps a paged list of friends: getView inflates the layout and constructs the holder, whose
 * constructor finds the MPageListView, registers itself as the item click listener and starts the
 * first load. Rows are built with DfPtWodehaoyouListson and fetched through the SMyFriends API;
 * reLoad asks the list to fetch again. A tap opens FrgPtZhurenZiliao for the tapped friend.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.SUser;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtWodehaoyouListson;
import com.daltetia.pettime.frg.FrgPtZhurenZiliao;

public class PtWodehaoyou implements AdapterView.OnItemClickListener {
    private Context context;
    private View contentview;
    public MPageListView mMPageListView;

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View contentview = LayoutInflater.from(context).inflate(R.layout.item_pt_wodehaoyou, null);
        PtWodehaoyou holder = new PtWodehaoyou(contentview);
        contentview.setTag(holder);
        return contentview;
    }

    public PtWodehaoyou(View contentview) {
        super();
        this.contentview = contentview;
        context = contentview.getContext();
        initView();
    }

    public void reLoad() {
        mMPageListView.reload();
    }

    private void initView() {
        contentview.setTag(this);
        mMPageListView = (MPageListView) contentview.findViewById(R.id.mMPageListView);
        setClick();
        // Loading runs inside the constructor, so merely building the holder already starts the
        // request.
        loadData();
    }

    private void setClick() {
        mMPageListView.setOnItemClickListener(this);
    }

    private void loadData() {
        mMPageListView.setDataFormat(new DfPtWodehaoyouListson());
        mMPageListView.setApiUpdate(ApisFactory.getApiSMyFriends().set(1d));
        // Called last, after the data format and API are configured, so the first load uses both.
        mMPageListView.pullLoad();
    }

    public void set(String item) {
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each adapter item is cast to SUser; its id is passed under the key uId.
        Helper.startActivity(context, FrgPtZhurenZiliao.class,
                NoTitleAct.class, "uId", ((SUser) parent.getAdapter().getItem(position)).id);
    }

}
