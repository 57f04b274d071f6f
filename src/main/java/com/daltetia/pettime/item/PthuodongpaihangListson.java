/*
 * Row holder for a ranking list. getView inflates the row and tags it with a holder, and the
 * constructor looks up its views. set then fills in one PetActivity: its rank, avatar, name and
 * score, plus the first owner's avatar, name and sex icon.
 */
package com.daltetia.pettime.item;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mdx.framework.widget.MImageView;
import com.daltetia.pettime.R;
import com.daltetia.pettime.proto.PetActivity;
import com.daltetia.pettime.proto.PetOwner;

public class PthuodongpaihangListson implements View.OnClickListener {
    /**
     * Static, so it is shared by every row; it holds the rank of whichever row was bound last.
     */
    public static int num = 0;
    public MImageView mMImageView;
    public MImageView mMImageView_owner;
    public TextView nickname, zonghepingfen, owner_nickname, paimingnumlay, top;
    public RelativeLayout mLinearLayout_content;
    public LinearLayout mLinearLayout_delete;
    private android.content.Context context;
    private android.view.View contentview;
    public PetActivity item;
    /**
     * The null parent in inflate is why the InflateParams lint check is suppressed; the caller's
     * parent is not used.
     */
    @SuppressLint("InflateParams")
    public static View getView(Context context, ViewGroup parent) {
        View convertView = null;
        convertView = LayoutInflater.from(context).inflate(R.layout.item_pt_huodongpaihang_listson, null);
        convertView.setTag(new PthuodongpaihangListson(convertView));
        return convertView;
    }

    public PthuodongpaihangListson(View view) {
        contentview = view;
        context = contentview.getContext();
        initView();
    }

    private void initView() {
        // Tags the view with this holder, so a holder built on any view can be read back from its
        // tag.
        contentview.setTag(this);
        mMImageView = (MImageView) contentview.findViewById(R.id.mMImageView);
        mMImageView_owner = (MImageView) contentview.findViewById(R.id.mMImageView_owner);
        paimingnumlay=(TextView)contentview.findViewById(R.id.paimingnumlay);
        top=(TextView)contentview.findViewById(R.id.top);
        nickname=(TextView)contentview.findViewById(R.id.nickname);
        zonghepingfen=(TextView)contentview.findViewById(R.id.zonghepingfen);
        owner_nickname=(TextView)contentview.findViewById(R.id.owner_nickname);
        mLinearLayout_content = (RelativeLayout)contentview.findViewById(R.id.mLinearLayout_content);
        mLinearLayout_delete = (LinearLayout)contentview.findViewById(R.id.mLinearLayout_delete);
        setClick();
    }

    private void setClick() {
    }

    /**
     * NewApi is suppressed for the relative compound-drawable call below.
     */
    @SuppressLint("NewApi")
	public void set(PetActivity item,int possion) {
        this.item = item;
        // The rank shown is the zero-based position plus one, so position 0 displays "1".
        num = possion+1;
        // Requires petOwner to hold at least one entry; only the first owner is shown.
        PetOwner owner = item.petOwner.get(0);
        mMImageView.setObj(item.headImg);
        paimingnumlay.setText(num+"");
        nickname.setText(item.nickName);
        zonghepingfen.setText(item.score);
        mMImageView_owner.setObj(owner.headImg);
        owner_nickname.setText(owner.nickName);
        // Owner sex 0 gets ic_nv and any other value gets ic_nan, placed at the end side of the
        // owner name.
        if (owner.sex==0){
        	owner_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nv, 0);
        }else{
        	owner_nickname.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_nan, 0);
        }
    }

    @Override
    public void onClick(View v) {
    }
}
