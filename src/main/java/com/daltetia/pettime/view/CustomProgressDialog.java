package com.daltetia.pettime.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.daltetia.pettime.R;

/**
 * Loading dialog: the frame animation given by animId runs above the message while the dialog is
 * shown. A tap outside does not close it; the back key does.
 */
public class CustomProgressDialog extends Dialog {
	private ImageView loadingIv;
	private TextView loadingTv;

	public CustomProgressDialog(Context context, String message, int animId) {
		super(context);
		setContentView(R.layout.progress_dialog);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
		loadingIv = (ImageView) findViewById(R.id.loadingIv);
		loadingTv = (TextView) findViewById(R.id.loadingTv);
		loadingIv.setBackgroundResource(animId);
		setMessage(message);
	}

	private void setMessage(String message) {
		loadingTv.setText(message);
	}

	@Override
	public void show() {
		super.show();
		((AnimationDrawable) loadingIv.getBackground()).start();
	}

	@Override
	public void dismiss() {
		((AnimationDrawable) loadingIv.getBackground()).stop();
		super.dismiss();
	}
}
