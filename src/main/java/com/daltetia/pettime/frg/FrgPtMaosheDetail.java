/*
 * Shows a web page whose address arrives in the hosting activity's intent under "url". The page
 * sits in a WebView that keeps link navigation inside itself and lets the back key walk its
 * history. A header button opens a social share panel. create runs in a fixed order: read url,
 * find views, configure the share service, then set up the header and load the page. init fills
 * the shared mController once with share text, image and per-platform content and login handlers,
 * and each per-platform content object uses url as its target link.
 */
package com.daltetia.pettime.frg;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.daltetia.pettime.R;
import com.daltetia.psocial.view.Headlayout;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.QQShareContent;
import com.umeng.socialize.media.QZoneShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.sso.QZoneSsoHandler;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.SmsHandler;
import com.umeng.socialize.sso.TencentWBSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

public class FrgPtMaosheDetail extends FrgBase {

	public Headlayout mHeadlayout;
	public String url = "";
	public WebView mWebView;
	/**
	 * Share service obtained for a fixed descriptor; init registers content and handlers on it,
	 * and the header's share button opens its panel.
	 */
	final UMSocialService mController = UMServiceFactory.getUMSocialService("com.umeng.share");

	@Override
	protected void create(Bundle savedInstanceState) {
		setContentView(R.layout.frg_pt_detail);
		// Read before init because every platform's share content links to this address, and
		// before loaddata, which loads it into the WebView.
		url = getActivity().getIntent().getStringExtra("url");
		initView();
		init();
		loaddata();
	}

	private void initView() {
		mHeadlayout = (Headlayout) findViewById(R.id.mHeadlayout);
		mWebView = (WebView) findViewById(R.id.mWebView);
	}

	private void init() {
		mController.setShareContent("我在使用pettime软件，找了半天，怎么没有你？赶紧下载吧，http://www.share-site.example");
		// Generic text and image are set on the service itself; the QQ, QZone, WeChat and Moments
		// content objects registered below each carry their own title, text, image and target
		// link.
		mController.setShareMedia(new UMImage(getActivity(), R.drawable.icon));
		String appId = "YOUR_QQ_APP_ID";
		String appKey = "YOUR_QQ_APP_KEY";
		// The same QQ credentials serve both this handler and the QZone handler below.
		UMQQSsoHandler qqSsoHandler = new UMQQSsoHandler(getActivity(), appId, appKey);
		qqSsoHandler.addToSocialSDK();
		QQShareContent qqShareContent = new QQShareContent();
		qqShareContent.setShareContent("我在使用pettime软件，找了半天，怎么没有你？赶紧下载吧！");
		qqShareContent.setTitle("《宠物时间》重新定义您的宠物生活");
		qqShareContent.setShareImage(new UMImage(getActivity(), R.drawable.icon));
		qqShareContent.setTargetUrl(url);
		mController.setShareMedia(qqShareContent);
		QZoneSsoHandler qZoneSsoHandler = new QZoneSsoHandler(getActivity(), appId, appKey);
		qZoneSsoHandler.addToSocialSDK();
		QZoneShareContent qzone = new QZoneShareContent();
		qzone.setShareContent("我在使用pettime软件，找了半天，怎么没有你？赶紧下载吧！");
		qzone.setTargetUrl(url);
		qzone.setTitle("《宠物时间》重新定义您的宠物生活");
		qzone.setShareImage(new UMImage(getActivity(), R.drawable.icon));
		mController.setShareMedia(qzone);
		// Tencent Weibo and Sina handlers go through the config and take no app credentials here.
		mController.getConfig().setSsoHandler(new TencentWBSsoHandler());
		mController.getConfig().setSsoHandler(new SinaSsoHandler());
		String appID = "YOUR_WEIXIN_APP_ID";
		String appSecret = "YOUR_WEIXIN_APP_SECRET";
		UMWXHandler wxHandler = new UMWXHandler(getActivity(), appID, appSecret);
		wxHandler.addToSocialSDK();
		WeiXinShareContent weixinContent = new WeiXinShareContent();
		weixinContent.setShareContent("我在使用pettime软件，找了半天，怎么没有你？赶紧下载吧！");
		weixinContent.setTitle("《宠物时间》重新定义您的宠物生活");
		weixinContent.setTargetUrl(url);
		weixinContent.setShareImage(new UMImage(getContext().getApplicationContext(), R.drawable.icon));
		mController.setShareMedia(weixinContent);

		// 支持微信朋友圈
		UMWXHandler wxCircleHandler = new UMWXHandler(getActivity(), appID, appSecret);
		CircleShareContent circleMedia = new CircleShareContent();
		circleMedia.setShareContent("我在使用pettime软件，找了半天，怎么没有你？赶紧下载吧！");
		circleMedia.setTitle("《宠物时间》重新定义您的宠物生活");
		circleMedia.setShareImage(new UMImage(getContext().getApplicationContext(), R.drawable.icon));
		circleMedia.setTargetUrl(url);
		mController.setShareMedia(circleMedia);
		// This second WeChat handler is marked for Moments before it is added, so it registers as
		// the Moments channel rather than the chat one.
		wxCircleHandler.setToCircle(true);
		wxCircleHandler.addToSocialSDK();
		// 支持短信分享
		SmsHandler smsHandler = new SmsHandler();
		smsHandler.addToSocialSDK();
	}

	/**
	 * No view of this fragment is wired to this listener; the header's share button uses its own
	 * listener set in loaddata.
	 */
	@Override
	public void onClick(View arg0) {

	}

	public void loaddata() {
		mHeadlayout.setLeftBackground(R.drawable.btn_press_back);
		mHeadlayout.goBack(getActivity());
		mHeadlayout.setTitle("详情");
		mHeadlayout.setRightBacgroud(R.drawable.share_maoshe);
		mHeadlayout.setRightOnclicker(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				// Runs on every tap, right before the panel opens, so Renren, Douban, QQ, QZone
				// and SMS do not appear in it even though QQ, QZone and SMS handlers were added in
				// init.
				mController.getConfig().removePlatform(SHARE_MEDIA.RENREN, SHARE_MEDIA.DOUBAN, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE,
						SHARE_MEDIA.SMS);
				mController.openShare(getActivity(), false);
			}
		});
		mWebView.loadUrl(url);
		mWebView.getSettings().setJavaScriptEnabled(true);
		mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
		mWebView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
		mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT); // 设置 缓存模式
		mWebView.setWebViewClient(new WebViewClient() {
			// Loads each clicked link in this same view and returns true, so the navigation is not
			// handed to another app such as an external browser.
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}
		});
		mWebView.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View view, int keyCode, KeyEvent event) {
				// Only a back-key press that the page can answer from its history is consumed;
				// otherwise false lets the key reach the activity as usual.
				boolean handled = false;
				if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK && mWebView.canGoBack()) { // 表示按返回键
					mWebView.goBack(); // 后退
					handled = true; // 已处理
				}
				return handled;
			}
		});
	}
}
