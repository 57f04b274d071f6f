/*
 * Shows an online doctor page in a WebView, loaded from the configured server base address plus
 * "/onlineDoctor.html", beneath a header with a back button and next to the text views and button
 * found in initView. loaddata starts the load and then turns on JavaScript, DOM storage, database,
 * app cache and file access, sets default caching and sets a fixed user agent. onResume loads the
 * same page again each time the screen resumes.
 */
package com.daltetia.pettime.frg;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;

import com.mdx.framework.config.BaseConfig;
import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;

public class FrgPtZaixianyisheng extends FrgBase {
	public TextView mTextView_time;
	public Button mButton_zixun;
	public WebView mWebView;
	public TextView mTextView_content;
	public Headlayout mHeadlayout;

	@Override
	protected void create(Bundle savedInstanceState) {
		super.create(savedInstanceState);
		setContentView(R.layout.frg_pt_zaixianyisheng);
		initView();
		setClick();
		loaddata();
	}

	

	@Override
	public void onClick(View arg0) {
		switch (arg0.getId()) {
		case R.id.mButton_zixun:
			break;
		}

	}

	private void setClick() {
		// Routes taps on the button to onClick, where its id is matched.
		mButton_zixun.setOnClickListener(this);
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mTextView_time = (TextView) findViewById(R.id.mTextView_time);
		mButton_zixun = (Button) findViewById(R.id.mButton_zixun);
		mTextView_content = (TextView) findViewById(R.id.mTextView_content);
		mWebView = (WebView) findViewById(R.id.mWebView);
	}

	@SuppressLint("SetJavaScriptEnabled")
	public void loaddata() {
		mHeadlayout.setTitle("在线医生");
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());

		mWebView.loadUrl(BaseConfig.getUri() + "/onlineDoctor.html");
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
		mWebView.getSettings().setDomStorageEnabled(true);
		mWebView.getSettings().setDatabaseEnabled(true);
		mWebView.getSettings().setAppCacheEnabled(true);
		mWebView.getSettings().setAllowFileAccess(true);
		// Replaces the default WebView user agent with a fixed iPad Safari string, so the server
		// sees that browser instead.
		mWebView.getSettings().setUserAgentString(
				"Mozilla/5.0 (iPad; U; CPU OS 3_2 like Mac OS X;" + "en-us) AppleWebKit/531.21.10 (KHTML, like Gecko) Version/4.0.4 Mobile" + "/7B334b"
						+ "Safari/531.21.10");
	}

	@Override
	public void onResume() {
		super.onResume();
		// Requests the page again on every resume, so the content is fetched fresh each time the
		// screen comes back.
		mWebView.loadUrl(BaseConfig.getUri() + "/onlineDoctor.html");
	}
}
