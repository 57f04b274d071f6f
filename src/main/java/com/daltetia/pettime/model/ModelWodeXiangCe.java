/*
 * A compound view for one image tile with an overlay image view, which starts visible and is
 * toggled by setShow and setGone. Tapping the tile opens a PhotoShow dialog over the static image
 * list in FrgPtWodeZiliao, starting at this tile's file. Tapping the overlay sends this view with
 * code 0 to the first handle registered as "FrgPtWodeZiliao". Long presses are consumed.
 */
package com.daltetia.pettime.model;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.mdx.framework.Frame;
import com.mdx.framework.dialog.PhotoShow;
import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtWodeZiliao;

public class ModelWodeXiangCe extends LinearLayout implements View.OnClickListener, View.OnLongClickListener {

    public ModelWodeXiangCe(Context context) {
        super(context);
        init();
        setonclick();
    }

    public ModelWodeXiangCe(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
        setonclick();
    }

    private String file = "";
    private String img = "";

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getFile() {
        return file;
    }

    public void setFile(String file) {
        this.file = file;
    }

    private MImageView mMImageView;
    private ImageView mImageView;

    public void setData(String o) {
        mMImageView.setObj(o);
    }

    private void init() {
        LayoutInflater.from(getContext()).inflate(R.layout.item_wode_xiangce, this);
        mMImageView = (MImageView) findViewById(R.id.mMImageView);
        mImageView = (ImageView) findViewById(R.id.mImageView);
        // The overlay is given id 1 so that case 1 in onClick recognises it, and a click from any
        // other id does nothing.
        mImageView.setId(1);
        mImageView.setOnClickListener(this);
        setShow();
    }


    private void setonclick() {
        setOnLongClickListener(this);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Set file before the tile is tapped, because it is passed as the starting item,
                // and with the default empty string the dialog receives an empty value.
                PhotoShow mPhotoShow=new PhotoShow(getContext(), FrgPtWodeZiliao.mImgs,file);
                mPhotoShow.show();
            }
        });
    }

    public void setShow() {
        mImageView.setVisibility(VISIBLE);
    }

    public void setGone() {
        mImageView.setVisibility(GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case 1: {
                // The view passes itself so the receiver can read its file and img values.
                Frame.HANDLES.get("FrgPtWodeZiliao").get(0).sent(0, ModelWodeXiangCe.this);
            }
            break;

        }
    }

    @Override
    public boolean onLongClick(View v) {
        return true;
    }
}
