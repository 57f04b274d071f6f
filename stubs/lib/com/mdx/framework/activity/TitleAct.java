/* Stand-in for the mdx framework's TitleAct: an activity that shows the fragment named in its
 * Intent (Helper.startActivity) under a simple title bar with a back button; written from the
 * app's callers. */
package com.mdx.framework.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class TitleAct extends MActivity {
	public TitleAct() {
	}

	@Override
	protected View wrap(ViewGroup box) {
		LinearLayout root = new LinearLayout(this);
		root.setOrientation(LinearLayout.VERTICAL);
		LinearLayout bar = new LinearLayout(this);
		Button back = new Button(this);
		back.setText("返回");
		back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		TextView title = new TextView(this);
		title.setText(getTitle());
		bar.addView(back);
		bar.addView(title);
		root.addView(bar);
		root.addView(box, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
		return root;
	}
}
