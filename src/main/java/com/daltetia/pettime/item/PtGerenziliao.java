/*
 * Row holder for one STopic. set shows its content, time, image grid, praise icon and counts, and
 * keeps the topic in mSTopic. Tapping the praise text flips isPraised on that same object, adjusts
 * praiseCnt and praiseList, and redraws the icon and label. If a handler is registered under
 * "FrgPtZhurenZiliao" in Frame.HANDLES, the tap also sends it code 2 for a removal or 1 for an
 * addition, with the topic id. The listener edits the stored STopic in place, so the change is
 * still there when the row is refilled from the same object.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mdx.framework.Frame;
import com.mdx.framework.dialog.PhotoShow;
import com.daltetia.common.proto.STopic;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;
import com.daltetia.psocial.model.ModelImage;
import com.daltetia.psocial.view.FixGridLayout;

import java.util.Arrays;

public class PtGerenziliao {

    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup viewGroup) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_pt_gerenziliao, null);
        view.setTag(new PtGerenziliao(view));
        return view;
    }

    private Context context;
    private View contentview;

    public PtGerenziliao(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        contentview.setTag(this);
        mLinearLayout = (LinearLayout) contentview.findViewById(R.id.mLinearLayout);
        mTextView_remark = (TextView) contentview.findViewById(R.id.mTextView_remark);
        mTextView_time = (TextView) contentview.findViewById(R.id.mTextView_time);
        mFixGridLayout = (FixGridLayout) contentview.findViewById(R.id.mFixGridLayout);
        mTextView_zan = (TextView) contentview.findViewById(R.id.mTextView_zan);
        mTextView_pinlun = (TextView) contentview.findViewById(R.id.mTextView_pinlun);
        setClick();
    }

    public LinearLayout mLinearLayout;
    public TextView mTextView_remark, mTextView_time, mTextView_zan, mTextView_pinlun;
    public FixGridLayout mFixGridLayout;

    private void setClick() {
        mTextView_zan.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("NewApi")
            @Override
            public void onClick(View v) {
                // isPraised 1 means the current user has already praised, so this tap takes the
                // praise back; the else branch adds it.
                if (mSTopic.isPraised == 1) {
                    mSTopic.isPraised = 0;
                    mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_n, 0, 0, 0);
                    // Example: a praiseCnt of 1 drops to 0 and the label falls back to the plain
                    // word, while 5 drops to 4 and shows "(4)".
                    mSTopic.praiseCnt -= 1;
                    if (mSTopic.praiseCnt == 0) {
                        mTextView_zan.setText("赞");
                    } else {
                        mTextView_zan.setText("(" + mSTopic.praiseCnt + ")");
                    }
                    // Drops the current user's entry, matched by id against F.UserId, so
                    // praiseList agrees with the lowered count.
                    for (int i = 0; i < mSTopic.praiseList.size(); i++) {
                        if (mSTopic.praiseList.get(i).id.equals(F.UserId)) {
                            mSTopic.praiseList.remove(i);
                        }
                    }
                    // Frame.HANDLES.get must return a list for this key, even an empty one. Only
                    // the first handler in it gets code 2 and the topic id.
                    if (Frame.HANDLES.get("FrgPtZhurenZiliao").size() > 0) {

                        Frame.HANDLES.get("FrgPtZhurenZiliao").get(0).sent(2, mSTopic.id);
                    }
                } else {
                    mSTopic.isPraised = 1;
                    mSTopic.praiseCnt += 1;
                    mTextView_zan.setText("(" + mSTopic.praiseCnt + ")");
                    mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_h, 0, 0, 0);
                    // Adds F.mSUser, whose id the removal branch later matches against F.UserId.
                    mSTopic.praiseList.add(F.mSUser);
                    if (Frame.HANDLES.get("FrgPtZhurenZiliao").size() > 0) {

                        // Code 1 reports a new praise, the counterpart of code 2 above.
                        Frame.HANDLES.get("FrgPtZhurenZiliao").get(0).sent(1, mSTopic.id);

                    }
                }
            }
        });
    }

    /**
     * Topic last given to set. The praise listener reads and changes it, so set has to run before
     * the first tap.
     */
    public STopic mSTopic;

    /**
     * NewApi is suppressed for the relative compound-drawable calls, which exist from API 17.
     */
    @SuppressLint("NewApi")
    public void set(STopic item) {
        mSTopic = item;
        mTextView_remark.setText(item.content);
        mTextView_time.setText(item.time);
        // Clearing first stops image cells from a previously shown topic from piling up when the
        // row is refilled.
        mFixGridLayout.removeAllViews();
        // imgs must not be null, and an empty string hides the grid. Otherwise it is split on
        // commas, e.g. "a.jpg,b.jpg" gives two cells with ids 0 and 1.
        if (!item.imgs.equals("")) {
            mFixGridLayout.setVisibility(View.VISIBLE);
            final String[] imgArray = item.imgs.split(",");
            for (int i = 0; i < imgArray.length; i++) {
                ModelImage mModelImage = new ModelImage(context);
                mFixGridLayout.addView(mModelImage);
                mModelImage.setData(imgArray[i]);
                // The cell id is its index in imgArray, so the click handler can open the viewer
                // at that image.
                mModelImage.setId(i);
                mModelImage.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // imgArray is final so the listener can capture it. The viewer gets the
                        // full list and starts at the tapped image.
                        PhotoShow mPhotoShow = new PhotoShow(context, Arrays.asList(imgArray),
                                imgArray[v.getId()]);
                        mPhotoShow.show();
                    }
                });
            }
        } else {
            mFixGridLayout.setVisibility(View.GONE);
        }
        // The icon is recomputed from the topic on every set, by the same rule the tap handler
        // applies.
        if (item.isPraised == 1) {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_h, 0, 0, 0);
        } else {
            mTextView_zan.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.bt_zan_n, 0, 0, 0);
        }
        // A count of 0 shows the plain word; any other count shows in brackets, e.g. 3 shows
        // "(3)".
        if (item.praiseCnt == 0) {
            mTextView_zan.setText("赞");
        } else {
            mTextView_zan.setText("(" + item.praiseCnt + ")");
        }
        // The comment count follows the same rule: 0 gives the plain label and 12 gives "(12)".
        if (item.commentCnt == 0) {
            mTextView_pinlun.setText("评论");
        } else {
            mTextView_pinlun.setText("(" + item.commentCnt + ")");
        }
    }

}
