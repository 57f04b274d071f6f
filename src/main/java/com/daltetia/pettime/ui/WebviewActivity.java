/*
 * Loads the URL from the redirectContent extra into a WebView with JavaScript enabled. Every
 * followed link stays in that view, and the back key steps through its history before it leaves
 * the screen.
 */
package com.daltetia.pettime.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.ab.activity.AbActivity;
import com.daltetia.pettime.R;

/**
 * Shows the page named by the "redirectContent" extra (banner and goods links).
 */
public class WebviewActivity extends AbActivity implements View.OnClickListener {
	private ImageView btn_back;
	private WebView mWebView;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setAbContentView(R.layout.web);
		btn_back = (ImageView) findViewById(R.id.btn_back);
		mWebView = (WebView) findViewById(R.id.mWebView);
		btn_back.setOnClickListener(this);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setWebViewClient(new WebViewClient() {
			// Loading the link here and returning true keeps navigation in this WebView instead of
			// passing it to another app.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		String url = getIntent().getStringExtra("redirectContent");
		// If the extra is absent, the page stays blank.
		if (url != null) {
			mWebView.loadUrl(url);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back goes to the previous page while there is one; only on the first page does it fall
		// through and close the screen.
		if (keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) {
			mWebView.goBack();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void onClick(View v) {
		// The on-screen arrow closes the screen at once and ignores page history.
		if (v.getId() == R.id.btn_back) {
			finish();
		}
	}
}
