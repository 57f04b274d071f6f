package com.daltetia.pettime.wxapi;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * 此类是需要用到微信相关的代码。
 * 
 */
public class WXEntryActivity extends WXCallbackActivity {
}
