/*
 * Base for every platform request: the constructor fills the common header fields (command,
 * request id, paging, creation time, app device id) and, when a user session exists, a signed
 * session_key. The signature hashes cmd, request_id and dana_time, so these must be set before
 * setSessionKey runs, which the constructor's order ensures. The app device id is held in a
 * process-wide static cache, loaded lazily from SharedPreferences or the telephony device id and
 * written back by setAppDid. The nested Cmd class holds the command name strings that subclasses
 * pass as cmd.
 */
package com.velravik.video.sdk.platform.request;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.velravik.video.sdk.Velravik;
import com.velravik.video.sdk.platform.entity.Session;
import com.velravik.video.sdk.utils.MD5Util;
import com.velravik.video.sdk.utils.TelephonyUtil;

public abstract class BaseRequest {
    /**
     * Process-wide cache of the app device id shared by every request; filled by getAppDid on
     * first use and replaced by setAppDid.
     */
    protected static String appDid = null;
    /**
     * Command name taken from Cmd; it is also the first part of the string hashed into
     * session_key.
     */
    public String cmd;
    /**
     * Stays empty unless a session exists when the request is built.
     */
    public String session_key = "";
    public int request_id;
    public int page;
    public int page_size;
    /**
     * Creation time in whole seconds since the epoch, cast to int; it is part of the signature
     * input.
     */
    public int dana_time;
    public String app_did;

    public BaseRequest(String cmd, int reqId, int page, int page_size) {
        // An id of Integer.MIN_VALUE is sent as 0; every other value, negatives included, is kept
        // as given.
        if (reqId == Integer.MIN_VALUE) {
            reqId = 0;
        }
        this.cmd = cmd;
        this.request_id = reqId;
        this.page = page;
        this.page_size = page_size;
        this.dana_time = (int) (System.currentTimeMillis() / 1000);
        // Served from the static cache after the first lookup, so later requests skip
        // SharedPreferences.
        app_did = getAppDid();
        Session session = Velravik.getSession();
        // With no current session the request is left unsigned and session_key stays empty.
        if (null != session) {
            setSessionKey(session.getUsername(), session.getPassword());
        }
    }

    /**
     * The shorter constructors fill the arguments they omit with 0 and then run the full
     * constructor.
     */
    public BaseRequest(String cmd) {
        this(cmd, 0, 0, 0);
    }

    public BaseRequest(String cmd, int reqId) {
        this(cmd, reqId, 0, 0);
    }

    public BaseRequest(String cmd, int page, int page_size) {
        this(cmd, 0, page, page_size);
    }

    /**
     * Signs by hashing cmd, request_id, dana_time and the password concatenated as text; for cmd
     * "UserHb", id 3, time 100 and password "p" the hash input is "UserHb3100p", and the key
     * becomes username, hash and API type number joined by single spaces.
     */
    protected void setSessionKey(String userName, String pwd) {
        String SignatureKey = MD5Util.MD5Hash(cmd + request_id + dana_time + pwd);
        session_key = userName + " " + SignatureKey + " " + Velravik.getApiType().getNum();
    }

    /**
     * Sets both this request's app_did and the shared cache, so later requests use the same value.
     */
    protected void setAppDid(String did) {
        app_did = did;
        appDid = did;
        // An empty id is replaced by the telephony device id, and this fallback is not written to
        // SharedPreferences.
        if (TextUtils.isEmpty(app_did)) {
            app_did = TelephonyUtil.getDeviceId(Velravik.getContext());
            appDid = app_did;
        } else {
            Context ctx = Velravik.getContext();
            if (null != ctx) {
                SharedPreferences sp = ctx.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
                // commit writes synchronously, so the stored id is on disk before this returns and
                // getAppDid can reload it after a restart.
                sp.edit().putString("app_did", did).commit();
            }
        }
    }

    /**
     * Lookup order is the static cache, then the "app_did" preference, then the telephony device
     * id; the first non-empty value wins and is cached.
     */
    protected String getAppDid() {
        if (TextUtils.isEmpty(appDid)) {
            Context ctx = Velravik.getContext();
            if (null != ctx) {
                SharedPreferences sp = ctx.getSharedPreferences("Velravik", Context.MODE_PRIVATE);
                appDid = sp.getString("app_did", null);
            }
            // The device-id fallback is cached only in memory, so after a restart the preference
            // is checked again before the device id.
            if (TextUtils.isEmpty(appDid)) {
                appDid = TelephonyUtil.getDeviceId(Velravik.getContext());
            }
        }
        return appDid;
    }

    /**
     * Command names sent in the cmd field; because the same string feeds the signature, changing a
     * value changes both the command sent and its signature input.
     */
    public static class Cmd {

        public static final String APP_VER_CHECK = "AppVerCheck"; //获取app版本信息

        public static final String GET_COUNTRY_CODES = "GetCountryCodes"; //获取国家电话区号信息
        public static final String GET_CURRENT_COUNTRY_CODE = "GetCurrentCountryCode"; //获取当前手机区号
        
        public static final String USER_REG = "UserReg";
        public static final String USER_REG_CHECK = "UserRegCheck";//验证用户是否已注册
        public static final String USER_AUTH = "UserAuth";
        public static final String QUERY_A = "QueryA";
        public static final String USER_HB = "UserHb";
        public static final String USER_INFO = "UserInfo";
        public static final String USER_LOGOUT = "UserLogout";
        public static final String USER_EDIT = "UserEdit";
        public static final String USER_FORGOT_PASSWORD = "UserForgetPwd";
        public static final String USER_FORGOT_PASSWORD_CHECK = "UserForgetPwdCheck";
        public static final String USER_SET_SIGN = "UserSetSign";
        public static final String USER_SET_PHOTO = "UserSetPhoto";

        public static final String USER_SET_LIKE = "UserSetLike";
        public static final String USER_GET_LIKE = "UserGetLike";
        public static final String USER_SET_LIKE_NAME = "UserSetLikeName";

        public static final String USER_DEVICE_LIST = "UserDeviceList";
        public static final String USER_DEVICE_ADD = "UserDeviceAdd";
        public static final String USER_DEVICE_EDIT = "UserDeviceEdit";
        public static final String USER_DEVICE_DEL = "UserDeviceDel";
        public static final String USER_DEVICE_GET_RECORD_INFO = "UserDeviceGetRecordInfo";

        public static final String RECORD_SET = "RecordSet";
        public static final String RECORD_GET = "RecordGet";
        public static final String RECORD_LIST = "RecordList";

        public static final String DEVICE_GET_CLOUD_STATE = "DeviceGetCloudState";
        public static final String DEVICE_RENEW_CLOUD_SERVICES = "DeviceRenewCloudServices";

        public static final String GET_CLOUD_SERVICES = "GetCloudServices";
        public static final String DEVICE_ORDER_CLOUD_ADD = "DeviceOrderCloudAdd";
        public static final String USER_DEL_CLOUD_SERVICE = "UserDelCloudService";
        public static final String DEVICE_ROM_CHECK = "DeviceRomCheck";
        public static final String DEVICE_ORDER_CLOUD_LIST = "DeviceOrderCloudList";
        public static final String DEVICE_GET_UPDATE_CLOUD_INFO = "DeviceGetUpdateCloudInfo";


	    /**
	     * ObjectModify, ObjectAdd, GetObjectsList, GetUploadObjectInfo and GetDownLoadObjectInfo
	     * are the commands built by the NewVer request classes of the same names.
	     */
	    public static final String NEW_VER_GET_USER_SERVICE_PRICE_INFO = "GetUserServicePriceInfo";
	    public static final String NEW_VER_USER_CLOUD_INFO = "UserCloudInfo";
	    public static final String NEW_VER_USER_ORDER_CLOUD_ADD = "UserOrderCloudAdd";
	    public static final String NEW_VER_SWAP_USER_SERVICES_PRICE = "SwapUserServicesPrice";
	    public static final String NEW_VER_USER_ORDER_CLOUD_LIST = "UserOrderCloudList";
	    public static final String NEW_VER_USER_GET_UPDATE_CLOUD_INFO = "UserGetUpdateCloudInfo";
	    public static final String NEW_VER_BIND_SERVICE_TO_DEVICE = "BindServiceToDevice";
	
	    public static final String NEW_VER_OBJECT_MODIFY = "ObjectModify";
	    public static final String NEW_VER_OBJECT_ADD = "ObjectAdd";
	    public static final String NEW_VER_OBJECT_DEL = "ObjectDel";
	    public static final String NEW_VER_GET_OBJECTS_LIST = "GetObjectsList";
	    public static final String NEW_VER_GET_UPLOAD_OBJECT_INFO = "GetUploadObjectInfo";
	    public static final String NEW_VER_GET_DOWNLOAD_OBJECT_INFO = "GetDownLoadObjectInfo";

        public static final String USER_RECORD_LIST = "UserRecordList";

        public static final String USER_DEVICE_DETAIL_INFO = "UserDeviceDetailInfo";

        public static final String USER_DEVICES_SHARE_LIST = "UserDevicesShareList";

        public static final String GET_STATISTICAL_INFO = "GetStatisticalInfo";
        public static final String ISSUE_LIST = "IssueList";
        public static final String ISSUE_ADD = "IssueAdd";
        public static final String ISSUE_ADD_ATT = "IssueAddAtt";


        public static final String DEVICE_INFO = "DeviceInfo";
        public static final String DEVICE_CHECK_IS_ADDED = "DeviceCheckIsAdded";

        public static final String USER_DEVICE_SHARE = "UserDeviceShare";
        public static final String USER_DEVICE_SHARE_DEL = "UserDeviceShareDel";

        public static final String GET_PUSH_LIST = "GetPushList";
        public static final String PUSH_MSG_ADV_LIST = "PushMsgAdvList";
        public static final String GET_SYS_PUSH_LIST = "GetSysPushList";
        public static final String PUSH_SET_READ = "PushSetRead";
        public static final String SYS_PUSH_SET_READ = "SysPushSetRead";

        public static final String QUERY_DEVICES_STATE = "QueryDeviceState";

        public static final String REPORT_DOORBELL_STATE = "ReportDoorBellState";
        public static final String DOOR_BELL_STATE_LIST = "DoorBellStateList";

        public static final String SENSOR_DEVICE_LIST = "SensorDeviceList";
        public static final String SENSOR_CHECK_IS_ADD = "SensorCheckIsAdded";
        public static final String HOMELIFE_DEVICE_STATE = "HomelifeDeviceState";
        public static final String SET_SCENE_DEVICE_STATE = "SetSceneDeviceState";
        public static final String SET_SCENE = "SetScene";
        public static final String GET_SCENE_LIST = "GetSceneList";
        public static final String GET_SCENE_DEVICE_STATE = "GetSceneDeviceState";

        public static final String GET_SERVICES_PRICE_INFO = "GetServicesPriceInfo";
        public static final String SERVICE_TYPE_LIST = "ServicetypeList";
        public static final String USER_DEVICE_SERVICES_APPLY = "UserDeviceServicesApply";
        public static final String USER_DEVICE_SERVICES_GET = "UserDeviceServicesGet";
        public static final String GET_DEVICE_FEATURE= "GetDeviceFeature";
        public static final String GET_SWAP_PRICE ="GetSwapPrice";
    }
}
