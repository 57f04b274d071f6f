/*
 * Search entry screen. When the user taps the header's confirm text, the typed text is put in the
 * static field FrgPtWodehaoyou.keyWord, this screen closes, the soft keyboard hides and
 * FrgPtWodehaoyou opens.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.mdx.framework.activity.NoTitleAct;
import com.mdx.framework.utility.Helper;
import com.daltetia.pettime.R;
import com.daltetia.psocial.F;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtSearch extends FrgBase {
    public Headlayout mHeadlayout;
    public EditText mEditText;

    @Override
    protected void create(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frg_pt_search);
        initView();
        loaddata();
    }

    private void initView() {
        mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
        mEditText = (EditText) findViewById(R.id.mEditText);
    }

    public void loaddata() {
        mHeadlayout.setTitle("搜索");
        mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
        mHeadlayout.goBack(getActivity());
        mHeadlayout.setRText("确定");
        mHeadlayout.setRightOnclicker(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The text is stored untrimmed, and an empty field stores "".
                FrgPtWodehaoyou.keyWord = mEditText.getText().toString();
                finish();
                // Hides the keyboard as this screen closes, before the result screen opens.
                F.closeSoftKey(getActivity());
                Helper.startActivity(getContext(), FrgPtWodehaoyou.class, NoTitleAct.class);
            }
        });
    }

    @Override
    public void onClick(View v) {
    }

}
