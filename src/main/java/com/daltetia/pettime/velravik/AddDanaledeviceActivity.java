/*
 * Binds a device to the user's account in two stages: first through the video SDK session, then
 * through the app's own HTTP service. Pressing the add button deletes the device from the session
 * and adds it again with the password field's text. On success it sends a GET request whose JSON
 * reply is stored in info and checked by MBindProduct, which closes the screen when the code is 0.
 * Each step starts only from the previous step's callback, so the order is always delete, add,
 * HTTP bind, check. onResume separately shows the SSID of the current Wi-Fi connection.
 */
package com.daltetia.pettime.velravik;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbJsonUtil;
import com.ab.view.app.SeriConstant;
import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.daltetia.pettime.R;
import com.daltetia.pettime.jsonbean.BingweishiqiInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.BingweishiqiResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AddDanaledeviceActivity extends AbActivity implements View.OnClickListener {
    private static String TAG = "dhsoft";
    private static int count = 60;
    private static int delay = 1000;
    private static int period = 1000;
    private AbHttpUtil httpUtil;
    /**
     * Reply data from the bind request; it is null until downTask gets result code 0, and
     * MBindProduct reads it without a check, so that method must not run before then.
     */
    BingweishiqiInfo info;
    private TextView mWifiSsidTv;
    private EditText mWifiPwdEdit;
    private Button air_link_nokey;
    private ImageView btn_back;
    private String deviceid;
    private TextView titleview;
    private String mWifiSsid;
    private String mWifiCapab;

    private boolean mIsAirLinkStarted;
    private int mReqId = 0;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    private ProgressDialog mWaitDialog;
    private boolean isPause = false;
    private boolean isStop = true;
    private ImageView mView;
    private AlertDialog myDialog = null;


    private static final int UPDATE_TEXTVIEW = 0;
    private Timer mTimer1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_adddanaleshebei);
        httpUtil = AbHttpUtil.getInstance(this);
        deviceid = getIntent().getStringExtra("deviceid");
        mWifiSsidTv = (TextView) findViewById(R.id.cur_wifi_ssid_tv);
        mWifiPwdEdit = (EditText) findViewById(R.id.pwd_edit);

        air_link_nokey = (Button) findViewById(R.id.air_link_nokey);

        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        air_link_nokey.setOnClickListener(this);
        loaddata();

    }



    public void loaddata() {
    }

    /**
     * Called only from addDevice's success callback. The query carries the stored UUID, user id
     * and verify token, the device id, and, under the name key, the text of the password field,
     * each passed through encodeParam.
     */
    public void downTask() {

        String host = "https://app.example/newPetTime/mobile?methodno=MBindProduct2&";


        final String url = host + "deviceid=" + encodeParam(SeriConstant.UUID) + "&userid=" + encodeParam(SeriConstant.UserId) + "&" +
                "verify=" + encodeParam(SeriConstant.Verify) + "&id=" + encodeParam(deviceid) + "&name=" + encodeParam(mWifiPwdEdit.getText().toString());

        httpUtil.get(url, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                System.out.println("111111111111111111111111111111111");
                AbbaseResult result = new AbbaseResult(content);
                // A result code of 0 means the request was accepted, and the same content is then
                // parsed a second time into the typed result to get its data; any other code shows
                // the server's message and ends the flow.
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    BingweishiqiResult bingweishiqiResult = AbJsonUtil.fromJson(content, BingweishiqiResult.class);
                    info = bingweishiqiResult.getData();
                    // The new Handler is bound to the looper of the thread running this callback,
                    // so MBindProduct runs as a later message on that thread, after info has been
                    // set.
                    new Handler().post(new Runnable() {
                        @Override
                        public void run() {
                            MBindProduct();
                        }
                    });

                } else {
                    Toast.makeText(AddDanaledeviceActivity.this, result.getResultMessage(), Toast.LENGTH_SHORT).show();

                }
            }

            @Override
            public void onStart() {


            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                Toast.makeText(AddDanaledeviceActivity.this, "绑定失败，网络连接失败", Toast.LENGTH_SHORT).show();
            }
        });


    }

    /**
     * Encodes as UTF-8 form data: for example "a b&c" becomes "a+b%26c". String.valueOf turns a
     * null value into the text "null", which is then sent. UTF-8 support is required on the
     * platform, so the catch only wraps the checked exception.
     */
    private static String encodeParam(Object value) {
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume so the label follows a network change made while the screen was in
        // the background.
        getWifiInfo();
        if (mWifiSsid == null)
            mWifiSsidTv.setText("未连接wifi");
        else
            mWifiSsidTv.setText(mWifiSsid);
    }

    /**
     * 获取手机连接的wifi信息
     */
    @SuppressWarnings("deprecation")
    private void getWifiInfo() {
        WifiManager wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifimanager.getConnectionInfo();
        // getSSID returns a readable name in double quotes, so "\"Home\"" becomes "Home". The
        // platform's unknown-network placeholder and an empty name both count as no Wi-Fi.
        mWifiSsid = (wifiInfo == null || wifiInfo.getSSID() == null) ? null : wifiInfo.getSSID().replace("\"", "");
        if ("<unknown ssid>".equals(mWifiSsid) || "".equals(mWifiSsid))
            mWifiSsid = null;
        if (mWifiSsid != null) {
            mWifiCapab = getCapabilities(wifimanager, mWifiSsid);
        }
    }

    /**
     * Returns the capabilities of the first scan result whose SSID equals ssid exactly, or null
     * when the scan list is empty or has no match. The match is case-sensitive and needs the
     * unquoted name that getWifiInfo produces.
     */
    public static String getCapabilities(WifiManager wifiManager, String ssid) {
        List<ScanResult> scanResults = wifiManager.getScanResults();
        if (scanResults.size() > 0) {
            Iterator<ScanResult> it = scanResults.iterator();
            while (it.hasNext()) {
                ScanResult scanResult = it.next();
                if (scanResult.SSID.equals(ssid)) {
                    return scanResult.capabilities;
                }
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.air_link_nokey:
                Velravik.getSession().deleteDevice(0, deviceid, new PlatformResultHandler() {

                    // The add is sent once the delete has been answered, whatever the answer.
                    @Override
                    public void onSuccess(PlatformResult result) {
                        addDevice();

                    }

                    @Override
                    public void onOtherFailure(PlatformResult result, HttpException e) {
                        addDevice();
                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult result, int errorCode) {
                        addDevice();
                    }
                });
                break;

            default:
                break;
        }

    }

    public void addDevice() {
        // Only success continues to the HTTP bind; every failure ends the flow with a toast and
        // leaves the screen open.
        Velravik.getSession().addDevice(0, deviceid, mWifiPwdEdit.getText().toString(), new PlatformResultHandler() {
            // 添加设备成功
            @Override
            public void onSuccess(PlatformResult result) {

                downTask();
            }

            @Override
            public void onCommandExecFailure(PlatformResult result, int errorCode) {
                // 此为设备不存在
                if (errorCode == 1208 || errorCode == 203) {
                    Toast.makeText(AddDanaledeviceActivity.this, "设备不存在", Toast.LENGTH_SHORT).show();
                } else if (errorCode == 204) {
                    Toast.makeText(AddDanaledeviceActivity.this, "该设备已经被您添加", Toast.LENGTH_SHORT).show();
                } else if (errorCode == 1207) {
                    Toast.makeText(AddDanaledeviceActivity.this, "该设备已经被别人添加", Toast.LENGTH_SHORT).show();
                } else if (errorCode == 1215) {
                    Toast.makeText(AddDanaledeviceActivity.this, "设备不在线，不能被添加", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(AddDanaledeviceActivity.this, "添加设备失败" + errorCode, Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onOtherFailure(PlatformResult result, HttpException e) {
                Toast.makeText(AddDanaledeviceActivity.this, "添加设备失败，网络连接失败", Toast.LENGTH_SHORT).show();
            }


        });
    }

    public void MBindProduct() {
        // Code 0 in the reply data means the bind succeeded and closes the screen; any other code
        // is shown after the failure text and the screen stays open, so the user can press add
        // again and rerun the whole sequence.
        int code = info.getCode();
        if (code == 0) {
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
            this.finish();
        } else {
            Toast.makeText(this, "绑定失败" + code, Toast.LENGTH_SHORT).show();
        }

    }


}
