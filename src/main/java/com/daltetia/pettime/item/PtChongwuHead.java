/*
 * Header row with an auto-scrolling CirleCurr. Building the holder binds the widget and at once
 * requests an MFocusList through ApisFactory, passing this holder and the name of its MFocusList
 * method. That method hands the loaded model to set. set gives the list to an AdaItem adapter and
 * hides the whole row when the list is empty.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.banner.CirleCurr;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.common.proto.MFocusList;
import com.daltetia.pettime.R;
import com.daltetia.pettime.ada.AdaItem;

public class PtChongwuHead {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_chongwu_head, null);
        view.setTag(new PtChongwuHead(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtChongwuHead(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
        // The load starts inside the constructor, so every new holder makes its own request.
        loadData();
    }

    private void initView() {
        contentview.setTag(this);
        mCirleCurr = (CirleCurr) contentview.findViewById(R.id.mCirleCurr);
        mCirleCurr.setAutoScroll(true);

    }
    public CirleCurr mCirleCurr;

    public void set(MFocusList item) {
        // An empty list hides the row with GONE, but the adapter is still set. Nothing in this
        // class makes the row VISIBLE again.
        if (item.list.size() == 0) {
            contentview.setVisibility(View.GONE);
        }
        mCirleCurr.setAdapter(new AdaItem(context, item.list));
    }

    private void loadData() {
        ApisFactory.getApiMFocusList().load(context, this, "MFocusList");
    }

    /**
     * Its name matches the string passed to load above.
     */
    public void MFocusList(MFocusList mModel, Son son) {
        set(mModel);
    }

}
