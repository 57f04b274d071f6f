/*
 * Shows one product's details: a header view filled from the goods record, and under it a paged
 * list of comments, both keyed by the "mid" intent extra. loaddata attaches the header before it
 * sets the data format and API and starts loading, so the header scrolls with the list. The goods
 * request names "MGoods", matching the callback method that fills the header once the model
 * arrives.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.mdx.framework.server.api.Son;
import com.mdx.framework.widget.MPageListView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.dataformat.DfPtProductDetailPingjia;
import com.daltetia.pettime.item.PtProductDetailHead;
import com.daltetia.common.proto.ApisFactory;
import com.daltetia.pettime.proto.MGoods;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtProductDetail extends FrgBase {
    public Headlayout mHeadlayout;
    public MPageListView mMPageListView;
    public Button mButton_goumai;
    public View mView_head;
    public String mid = "1";

    @Override
    protected void create(Bundle savedInstanceState) {
        super.create(savedInstanceState);
        setContentView(R.layout.frg_pt_product_detail);
        mid = getActivity().getIntent().getStringExtra("mid");
        // Falls back to id "1" when the launching intent carries no "mid".
        if (mid == null) {
            mid = "1";
        }
        initView();
        setClick();
        loaddata();
    }

    private void setClick() {
        mButton_goumai.setOnClickListener(this);
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mMPageListView = (MPageListView) findViewById(R.id.mMPageListView);
        mButton_goumai = (Button) findViewById(R.id.mButton_goumai);
        // The header view keeps its PtProductDetailHead holder as its tag, which MGoods later
        // reads.
        mView_head = PtProductDetailHead.getView(getContext(), null);
    }

    public void loaddata() {
        mHeadlayout.setTitle("产品详情");
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mMPageListView.addHeaderView(mView_head);
        mMPageListView.setDataFormat(new DfPtProductDetailPingjia());
        // The comment list loads pages from the comment-list API for the same product id.
        mMPageListView.setApiUpdate(ApisFactory.getApiMCommentList().set(mid));
        mMPageListView.pullLoad();
        ApisFactory.getApiMGoods().load(getContext(), this, "MGoods", mid);
    }

    /**
     * Pulls the holder back from the header's tag and hands it the loaded goods model.
     */
    public void MGoods(MGoods mModel, Son s) {
        ((PtProductDetailHead) mView_head.getTag()).set(mModel);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mButton_goumai:
                break;

        }
    }
}
