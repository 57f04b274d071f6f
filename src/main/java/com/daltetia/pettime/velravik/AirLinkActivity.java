/*
 * Runs a Wi-Fi provisioning and binding flow for one device. The screen reads the phone's current
 * Wi-Fi SSID and its security capabilities, and the start button sends the SSID and password
 * through AirLink to the device whose ID comes from FrgPtYingyong.erweima. Three things then run
 * side by side: a countdown from 60 driven by a Timer and posted to the UI through mHandler, a
 * poll of the device's add state every six seconds, and a waiting dialog that shows the countdown.
 * When a poll reports the device online, the device is added to the platform account and then
 * bound by an HTTP GET, and a zero code from that call closes the screen. dismissWaitingDialog is
 * the shared teardown used by timeout, failures, cancel and exit.
 */
package com.daltetia.pettime.velravik;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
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
import com.velravik.video.sdk.device.constant.AirLinkResult;
import com.velravik.video.sdk.device.constant.WifiEnctype;
import com.velravik.video.sdk.device.entity.AirLink;
import com.velravik.video.sdk.http.exception.HttpException;
import com.velravik.video.sdk.platform.base.PlatformResult;
import com.velravik.video.sdk.platform.constant.OnlineType;
import com.velravik.video.sdk.platform.constant.PlatformCmd;
import com.velravik.video.sdk.platform.entity.DeviceAddState;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.platform.handler.PlatformResultHandler;
import com.velravik.video.sdk.platform.result.GetDeviceAddStateResult;
import com.daltetia.pettime.R;
import com.daltetia.pettime.frg.FrgPtYingyong;
import com.daltetia.pettime.jsonbean.BingweishiqiInfo;
import com.daltetia.pettime.jsonmodel.AbbaseResult;
import com.daltetia.pettime.jsonmodel.BingweishiqiResult;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

public class AirLinkActivity extends AbActivity implements
        View.OnClickListener, PlatformResultHandler {
    private ProgressDialog mWaitDialog;
    private String mDevId;
    private EditText mWifiSsidTv;
    private EditText device_edit;
    private EditText mWifiPwdEdit;
    private Button mStartBtn;
    private Button mStopBtn;
    private ImageView btn_back;
    private String mWifiSsid;
    /**
     * Security capabilities string from the scan result whose SSID matches mWifiSsid, or null when
     * none matches; passed to WifiEnctype.getEnctype on each AirLink start.
     */
    private String mWifiCapab;
    /**
     * Id of the latest device-state request; onSuccess only accepts a reply carrying this id.
     * Setting it to -1 makes the next poll send id 0.
     */
    private int mReqId = 0;
    private boolean mIsAirLinkStarted;
    /**
     * Timer for device-state polling, kept apart from mTimer, which drives the countdown.
     */
    private Timer mTimer1;
    private Timer mTimer = null;
    private TimerTask mTimerTask = null;
    private Handler mHandler = null;
    private static final int UPDATE_TEXTVIEW = 0;
    private static String TAG = "dhsoft";
    /**
     * While true, each countdown tick keeps sleeping in one-second steps and does not decrement
     * count.
     */
    private boolean isPause = false;
    /**
     * Seconds left in the countdown. Being static, it outlives the activity instance; the timer
     * thread decrements it and the teardown paths reset it to 60.
     */
    private static int count = 60;
    private static int delay = 1000;
    private static int period = 1000;
    private TextView titleview;
    private boolean isStop = true;
    private AlertDialog myDialog = null;
    private ImageView mView;
    private AbHttpUtil httpUtil;
    /**
     * Binding reply data set by downTask's success callback and read by MBindProduct.
     */
    BingweishiqiInfo info;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.activity_air_link);

        mWifiSsidTv = (EditText) findViewById(R.id.cur_wifi_ssid_tv);
        mWifiPwdEdit = (EditText) findViewById(R.id.pwd_edit);
        device_edit = (EditText) findViewById(R.id.device_edit);
        mStartBtn = (Button) findViewById(R.id.air_link_start_btn);
        mStopBtn = (Button) findViewById(R.id.air_link_stop_btn);
        btn_back = (ImageView) findViewById(R.id.btn_back);
        btn_back.setOnClickListener(this);
        mStartBtn.setOnClickListener(this);
        mStopBtn.setOnClickListener(this);
        httpUtil = AbHttpUtil.getInstance(this);
        // The device ID is read once here from a static field; the start button reads the same
        // field again for its delete request.
        mDevId = FrgPtYingyong.erweima;
        // loaddata must run before any countdown starts, since sendMessage drops messages while
        // mHandler is null.
        loaddata();
    }

    public void loaddata() {
        // Created on the UI thread during onCreate, so updateTextView runs on the UI thread even
        // though the messages come from the timer thread.
        mHandler = new Handler() {
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case UPDATE_TEXTVIEW:
                        updateTextView();
                        break;
                    default:
                        break;
                }
            }
        };
    }

    //绑定创建商品
    public void MBindProduct() {
        // Requires info to be set by downTask. A nonzero code closes the dialog with a message and
        // leaves the activity open.
        int code = info.getCode();
        // On success the activity finishes, so onDestroy later runs the teardown a second time.
        if (code == 0) {
            dismissWaitingDialog();
            Toast.makeText(this, "绑定成功", Toast.LENGTH_SHORT).show();
            finish();
        } else {
            dismissWaitingDialog();
            Toast.makeText(this, "绑定失败" + code, Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    protected void onResume() {

        super.onResume();
        // Refreshed on every resume, so coming back from the system Wi-Fi settings updates the
        // shown SSID.
        getWifiInfo();
        if (mWifiSsid == null) {
            mWifiSsidTv.setText("未连接wifi");
        } else {
            mWifiSsidTv.setText(mWifiSsid);
        }

    }

    private void getWifiInfo() {
        final WifiManager wifimanager = (WifiManager) getSystemService(Context.WIFI_SERVICE);
        // WifiManager is only queried when checkWifiState reports connected or connecting;
        // otherwise the SSID stays null.
        WifiInfo wifiInfo = checkWifiState() ? wifimanager.getConnectionInfo() : null;
        // Android reports the SSID in double quotes, so a quoted name such as "Home" becomes Home
        // here and can match the unquoted ScanResult.SSID.
        mWifiSsid = (wifiInfo == null || wifiInfo.getSSID() == null) ? null : wifiInfo.getSSID().replace("\"", "");
        if (mWifiSsid != null) {
            mWifiCapab = getCapabilities(wifimanager, mWifiSsid);

        }
    }

    public static String getCapabilities(WifiManager manager, String ssid) {
        // Returns the capabilities of the first match in scan order; an empty scan list or no
        // matching SSID gives null.
        List<ScanResult> scanResultList = manager.getScanResults();
        if (scanResultList.size() > 0) {
            for (ScanResult scanResult : scanResultList) {
                if (scanResult.SSID.equals(ssid)) {
                    return scanResult.capabilities;
                }
            }
        }
        return null;
    }

    private boolean checkWifiState() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        // CONNECTING counts as usable, so a start can proceed while the phone is still joining the
        // network.
        NetworkInfo.State wifiState = connectivityManager.getNetworkInfo(
                ConnectivityManager.TYPE_WIFI).getState();
        return wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING;
    }

    private void updateTextView() {
        // titleview is assigned only in showWaitingDialog, so it is null until the dialog has
        // been shown.
        if (titleview != null) {
            // Shows the remaining seconds; the first tick shows 60.
            titleview.setText(String.valueOf(count));
        }
        // At ten seconds left, AirLink.start is called again with the current field values and a
        // fresh 60 s timeout, whether or not mIsAirLinkStarted is already true. checkDevState then
        // adds another polling task to mTimer1, creating the timer if it was stopped, and every
        // task on it advances the shared mReqId.
        if (count == 10) {
            mWifiSsidTv.getText().toString().trim();

            AirLink.start(mWifiSsidTv.getText().toString().trim(), mWifiPwdEdit.getText().toString(), WifiEnctype.getEnctype(mWifiCapab), mDevId, 60 * 1000, new AirLink.OnReceiveAirLinkListener() {

                @Override
                public void onReceiveAirLinkResult(AirLinkResult arg0) {
                }
            });


            mIsAirLinkStarted = true;
            mStopBtn.setEnabled(true);
            checkDevState();
        }
        // 当该变量值为0时，关闭定时器
        if (count == 0) {
            // 关闭定时器

            if (mIsAirLinkStarted) {
                AirLink.stop();
                mIsAirLinkStarted = false;
            }

            if (mTimer != null) {
                mTimer.cancel();
                mTimer = null;
            }
            if (mTimerTask != null) {
                mTimerTask.cancel();
                mTimerTask = null;
            }
            stopCheckDevState();
            // This timeout branch does the same teardown as dismissWaitingDialog and adds a toast.
            Toast.makeText(this, "绑定超时，请重试", Toast.LENGTH_LONG).show();
            count = 60;
            if (myDialog != null) {
                myDialog.dismiss();
            }
        }
    }

    // 启动定时器
    private void startTimer() {
        // Any earlier countdown is cancelled first, so a restart leaves only one countdown task on
        // mTimer.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        // Both fields are null after the cancels above, so these checks always create a new Timer
        // and task.
        if (mTimer == null) {
            mTimer = new Timer();
        }
        if (mTimerTask == null) {
            mTimerTask = new TimerTask() {
                // run 方法中完成定时要执行的操作
                @Override
                public void run() {
                    // 使用handler来操作textView，不然会报错
                    Log.i(TAG, "count: " + String.valueOf(count));
                    // The message is sent before the sleep and the decrement, so ticks show 60,
                    // 59, and so on down to 0.
                    sendMessage(UPDATE_TEXTVIEW);
                    // The loop sleeps at least once per run. Because schedule uses fixed delay
                    // measured from the start of each run, the next run is due about when this
                    // sleep ends, which gives roughly one tick per second.
                    do {
                        try {
                            Log.i(TAG, "sleep(1000)...");
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                        }
                    } while (isPause);
                    // 修改现在剩余时间
                    if (count > 0)
                        count--;
                }
            };
        }
        // Always true at this point; both objects were just created.
        if (mTimer != null && mTimerTask != null)
            mTimer.schedule(mTimerTask, delay, period);
    }

    public void sendMessage(int id) {
        // Messages are dropped until loaddata has created the handler.
        if (mHandler != null) {
            Message message = Message.obtain(mHandler, id);
            mHandler.sendMessage(message);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                dismissWaitingDialog();
                finish();
                break;
            case R.id.air_link_start_btn:
                // The countdown starts with AirLink and its dialog below.
                //先删除设备
                String deviceIds = FrgPtYingyong.erweima;
                // The delete result is ignored, and AirLink starts without waiting for its
                // callbacks.
                Velravik.getSession().deleteDevice(0, deviceIds, new PlatformResultHandler() {
                    @Override
                    public void onSuccess(PlatformResult platformResult) {

                    }

                    @Override
                    public void onCommandExecFailure(PlatformResult platformResult, int i) {

                    }

                    @Override
                    public void onOtherFailure(PlatformResult platformResult, HttpException e) {

                    }
                });
                // The checks run in order: already running, Wi-Fi off, then no SSID. Each failed
                // check shows its own toast and starts nothing.
                if (!mIsAirLinkStarted) {
                    if (checkWifiState()) {
                        if (mWifiSsid != null) {
                            /**
                             * 启动一键配置， Paramter: String ssid 连接无线网络的SSID String pwd
                             * 连接无线网络的密码 int enctype
                             * 连接无线网络的加密方式，WifiEnctype.WIFI_ENCTYPE_OPEN为无加密
                             * String deviceId 待配置的设备ID, null表示不关联 long timeoutInMillis
                             * 超时时间（一般设置为60s） OnReceiveAirLinkListener listener
                             * 接收AirLink结果的监听器
                             * */
                            mWifiSsidTv.getText().toString().trim();

                            // The SSID comes from the editable field, so the user can change the
                            // detected name, but the encryption type is still taken from the
                            // detected network's capabilities.
                            AirLink.start(mWifiSsidTv.getText().toString().trim(), mWifiPwdEdit.getText().toString(), WifiEnctype.getEnctype(mWifiCapab), mDevId, 60 * 1000, new AirLink.OnReceiveAirLinkListener() {

                                @Override
                                public void onReceiveAirLinkResult(AirLinkResult arg0) {
                                }
                            });


                            mIsAirLinkStarted = true;
                            mStopBtn.setEnabled(true);
                            pos = 0;
                            // showWaitingDialog sets titleview, which updateTextView needs to show
                            // the count; the first tick comes one second later, after the dialog
                            // is up.
                            startTimer();
                            showWaitingDialog();
                            //开始检测设备状态
                            checkDevState();
                        } else {
                            Toast.makeText(this, "wifi ssid为空", Toast.LENGTH_LONG).show();

                        }
                    } else {
                        Toast.makeText(this, "请开启wifi", Toast.LENGTH_LONG).show();

                    }
                } else {
                    Toast.makeText(this, "AirLink已开启", Toast.LENGTH_LONG).show();

                }
                break;
            case R.id.air_link_stop_btn:
                // Stop ends the whole flow, not just the dialog, and re-enables the start button.
                dismissWaitingDialog();
                mStartBtn.setEnabled(true);
                mStopBtn.setEnabled(false);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Both Timers run on their own threads until they are cancelled, so the teardown here also
        // stops them and AirLink when the activity goes away.
        dismissWaitingDialog();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the teardown then runs here and again in onDestroy.
        super.onBackPressed();
        stopCheckDevState();
        dismissWaitingDialog();
    }

    private void showWaitingDialog() {
        // Each start builds a new dialog and stores it in myDialog.
        myDialog = new AlertDialog.Builder(AirLinkActivity.this).create();
        myDialog.setCanceledOnTouchOutside(false);
        myDialog.setCancelable(true);
        myDialog.show();
        // The custom layout is set after show(), because show() is what builds the dialog's
        // default layout, which would otherwise replace it.
        myDialog.getWindow().setContentView(R.layout.mydialog);
        titleview = (TextView) myDialog.getWindow().findViewById(R.id.mydialogstr);
        mView = (ImageView) myDialog.getWindow().findViewById(R.id.picture_tiankong);
        showAnimation(mView);
        // The back key cancels the dialog but outside touches do not, and a cancel tears down the
        // whole flow.
        myDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {

            @Override
            public void onCancel(DialogInterface arg0) {
                dismissWaitingDialog();
            }
        });
    }

    public void showAnimation(View view) {
        Log.v(TAG, "showContent>>>");
        // The view is measured with no size limit to get its natural size, so the pivot is its
        // center even before layout; for example, a 48 by 48 px image turns about (24, 24).
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        float centerX = width / 2.0f;
        float centerY = height / 2.0f;
        final RotateAnimation rotateAnimation = new RotateAnimation(0, 359,
                centerX, centerY);
        rotateAnimation.setDuration(5000);
        rotateAnimation.setFillAfter(true);
        // INFINITE repeats forever. Each turn of 0 to 359 degrees takes 5000 ms at a constant speed.
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setInterpolator(new LinearInterpolator());
        mView.startAnimation(rotateAnimation);

    }

    /**
     * Stops AirLink, polling and the countdown and closes the dialog.
     */
    private void dismissWaitingDialog() {
        // Every step is guarded by a null check or a flag, so several paths can call this in a
        // row; count is reset to 60 even when no countdown ran.
        stopCheckDevState();
        if (mIsAirLinkStarted) {
            AirLink.stop();
            mIsAirLinkStarted = false;
        }

        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
        if (mTimerTask != null) {
            mTimerTask.cancel();
            mTimerTask = null;
        }
        count = 60;
        if (myDialog != null) {
            myDialog.dismiss();
        }
    }

    /*
     * 启动定时器， 查询设备状态
     */
    private void checkDevState() {
        // Polls start at once and repeat every 6000 ms. Starting from mReqId 0, requests carry ids
        // 1 to 11 over about 60 s, and the next run sees 11 and stops. After a reset to -1, ids
        // run from 0 to 11.
        final ArrayList<String> devIdList = new ArrayList<String>();
        devIdList.add(mDevId);
        if (mTimer1 == null) {
            mTimer1 = new Timer();
        }
        mTimer1.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mReqId > 10) {
                    mReqId = -1;
                    if (mIsAirLinkStarted) {
                        AirLink.stop();
                        mIsAirLinkStarted = false;
                    }
                    // cancel() ends only this task; mTimer1 stays alive until stopCheckDevState.
                    cancel();
                } else {
                    if (Session.getSession() != null) {
                        // Replies go to this activity's onSuccess and failure callbacks.
                        Session.getSession().getDeviceAddState(++mReqId, devIdList, 1, 100, AirLinkActivity.this);
                    }
                }
            }
        }, 0, 6000);
    }

    private void stopCheckDevState() {
        if (mTimer1 != null) {
            mTimer1.cancel();
            mTimer1 = null;
        }
        // -1 makes onSuccess ignore replies still in flight, because their ids no longer match.
        mReqId = -1;
    }

    /**
     * Counts command failures since the last AirLink start.
     */
    int pos = 0;

    @Override
    public void onCommandExecFailure(PlatformResult platformResult, int errorCode) {

        // pos is reset when AirLink starts, so only the first command failure of each attempt shows
        // a toast and closes the dialog.
        pos++;
        if (pos == 1) {
            Toast.makeText(this, "设备绑定失败" + errorCode, Toast.LENGTH_SHORT).show();

            dismissWaitingDialog();
        }

    }

    @Override
    public void onOtherFailure(PlatformResult platformResult, HttpException e) {
        // Any non-command failure, including one from a polling request, ends the flow at once.
        Toast.makeText(this, "设备绑定错误" + e, Toast.LENGTH_SHORT).show();

        dismissWaitingDialog();
    }

    //绑定的请求
    @Override
    public void onSuccess(PlatformResult platformResult) {
        // Only a reply to the latest poll is used; replies to older request ids are dropped.
        if (platformResult.getRequestCommand() == PlatformCmd.getDeviceAddState
                && platformResult.getRequestId() == mReqId) {
            List<DeviceAddState> devAddStateList = ((GetDeviceAddStateResult) platformResult)
                    .getDeviceState();
            for (DeviceAddState devAddState : devAddStateList) {
                if (devAddState.getDeviceId().equals(mDevId)
                        && devAddState.getOnlineType() == OnlineType.ONLINE) {
                    // Polling keeps running after this, but addDevice below runs only while
                    // mIsAirLinkStarted is true, which limits it to once per AirLink start.
                    mReqId = -1;
                    if (mIsAirLinkStarted) {
                        AirLink.stop();
                        mIsAirLinkStarted = false;
                        mStartBtn.setEnabled(true);
                        mStopBtn.setEnabled(false);
                        // 添加设备请求
                        addDevice();
                    }
                }
            }
        }
    }

    //添加设备
    public void addDevice() {

        // The countdown and dialog keep running during this request; only its failure paths tear
        // them down, and success goes on to downTask.
        Velravik.getSession().addDevice(0, mDevId, device_edit.getText().toString(), new PlatformResultHandler() {
            @Override
            public void onSuccess(PlatformResult platformResult) {
                // 已添加，联网绑定
                downTask();

            }

            @Override
            public void onCommandExecFailure(PlatformResult platformResult, int errorCode) {
                if (errorCode == 1208 || errorCode == 203) {
                    // 设备不存在
                    Toast.makeText(AirLinkActivity.this, "设备不存在", Toast.LENGTH_SHORT).show();

                } else if (errorCode == 204) {
                    // 该设备已经被您添加
                    Toast.makeText(AirLinkActivity.this, "该设备已经被您添加", Toast.LENGTH_SHORT).show();

                } else if (errorCode == 1207) {
                    // 该设备已经被别人添加
                    Toast.makeText(AirLinkActivity.this, "该设备已经被别人添加", Toast.LENGTH_SHORT).show();

                } else if (errorCode == 1215) {
                    // 设备不在线，不能被添加
                    Toast.makeText(AirLinkActivity.this, "设备不在线，不能被添加", Toast.LENGTH_SHORT).show();

                } else {
                    Toast.makeText(AirLinkActivity.this, "添加设备失败" + errorCode, Toast.LENGTH_SHORT).show();
                }
                // Every command failure, including the ones with their own message, ends the flow.
                dismissWaitingDialog();
            }

            @Override
            public void onOtherFailure(PlatformResult platformResult, HttpException e) {
                Toast.makeText(AirLinkActivity.this, "添加设备失败，网络连接失败", Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();


            }
        });
    }

    //联网绑定网络请求
    public void downTask() {
        String name = device_edit.getText().toString();
        try {
            // Every Java platform must support UTF-8, so the empty catch is not expected to run;
            // if it did, the raw name would be sent.
            name = URLEncoder.encode(name, "UTF-8");
        } catch (UnsupportedEncodingException e) {
        }
        // Only name is URL-encoded; the session values come from SeriConstant as stored.
        String urlString = "https://api.service.example/newPetTime/mobile?methodno=MBindProduct2&deviceid=" + SeriConstant.UUID + "&userid=" + SeriConstant.UserId + "&verify=" + SeriConstant.Verify + "&id=" + mDevId + "&name=" + name;
        httpUtil.get(urlString, new AbStringHttpResponseListener() {

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, final String content) {
                System.out.println("111111111111111111111111111111111");
                // AbbaseResult reads only the status; the full BingweishiqiResult is parsed only
                // when the code is 0.
                AbbaseResult result = new AbbaseResult(content);
                if (result.getResultCode() == 0) {
                    System.out.println("验证码发送成功");
                    //创建商品返回
                    BingweishiqiResult bingweishiqiResult = AbJsonUtil.fromJson(content, BingweishiqiResult.class);
                    info = bingweishiqiResult.getData();
                    // new Handler() binds to the looper of the thread running this callback, and
                    // MBindProduct runs after this callback returns, with info already set.
                    new Handler().post(new Runnable() {

                        @Override
                        public void run() {

                            MBindProduct();
                        }
                    });

                } else {
                    Toast.makeText(AirLinkActivity.this, result.getResultMessage(), Toast.LENGTH_SHORT).show();
                    dismissWaitingDialog();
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
                // A transport failure on the binding request also ends the flow, even though the
                // device was already added above.
                Toast.makeText(AirLinkActivity.this, "绑定失败，网络连接失败", Toast.LENGTH_SHORT).show();
                dismissWaitingDialog();
            }


        });

    }


}
