/*
 * Checkbox row for picking users. set shows a ModelUserAdd's avatar, nickname and checked state.
 * Each checkbox change updates the item and sends this row's ModelData, holding the checked state
 * and user id, to the first handler registered under "FrgPtJianqun2" and under
 * "FrgPtHaoYouChoose".
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.model.ModelData;
import com.daltetia.pettime.model.ModelUserAdd;

public class Qunliao {
    public MImageView mMImageView;
    public TextView mTextView_name;
    private android.content.Context context;
    private android.view.View contentview;
    public CheckBox mCheckBox;
    public ModelUserAdd item;
    /**
     * One ModelData per holder, reused and re-sent on every checkbox change of this row.
     */
    public ModelData mModelData = new ModelData();
    private boolean selectable;


    public Qunliao(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_qunliao, null);
        convertView.setTag(new Qunliao(convertView));
        return convertView;
    }

    private void initView() {
        contentview.setTag(this);
        mCheckBox = (CheckBox) contentview.findViewById(R.id.mCheckBox);
        mMImageView = (MImageView) contentview
                .findViewById(R.id.mMImageView);
        mTextView_name = (TextView) contentview
                .findViewById(R.id.mTextView_name);
        setClick();
    }

    private void setClick() {
        // Reads item when the change happens, so set must have run before the checkbox can change.
        mCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                item.setCheked(isChecked);
                mModelData.setCheked(isChecked);
                mModelData.setUserId(item.getmSUser().id);
                // Sends to each of the two named handler lists only when it has at least one
                // entry, always using message code 0.
                if (Frame.HANDLES.get("FrgPtJianqun2").size() > 0) {
                    Frame.HANDLES.get("FrgPtJianqun2").get(0).sent(0, mModelData);}
                if (Frame.HANDLES.get("FrgPtHaoYouChoose").size() > 0) {Frame.HANDLES.get("FrgPtHaoYouChoose").get(0).sent(0, mModelData);}
            }
        });
    }

    /**
     * item is assigned before setChecked, because setChecked fires the listener when the state
     * changes. A recycled row bound to an item whose state differs therefore re-sends that new
     * item's state.
     */
    public void set(ModelUserAdd item, boolean selectable) {
        this.item = item;
        this.selectable = selectable;
        mMImageView.setObj(item.getmSUser().headImg);
        mTextView_name.setText(item.getmSUser().nickName);
        mCheckBox.setChecked(item.isCheked());
    }
}
