/*
 * Bridges a Unity game to the QuickSDK channel SDK. Unity calls the underscore-prefixed
 * IGameStrategy methods, and they pass the work on to QuickSDK's User, Payment, Extend and Sdk
 * singletons. Results go back to Unity as JSON strings built by SendMsgUnity.ToJson and delivered
 * with CallUnity. setConfig must run first, because almost every method reads currentActivity or
 * msgHandle; setListener then starts the SDK and registers the notifiers that drive login, logout,
 * account switching, payment and exit. Login state lives in loginUserInfo, switchUserInfo and
 * switchFlag, role state lives in the m-prefixed fields that buildGameRoleInfo copies into each
 * GameRoleInfo, and server URLs live in static fields that _init fills and the getters read.
 */
package com.mitanix.best;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v4.app.ActivityCompat;
import android.text.TextUtils;
import android.util.Log;

import com.quicksdk.BaseCallBack;
import com.quicksdk.Extend;
import com.quicksdk.Payment;
import com.quicksdk.QuickSDK;
import com.quicksdk.Sdk;
import com.quicksdk.User;
import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.OrderInfo;
import com.quicksdk.entity.UserInfo;
import com.quicksdk.notifier.ExitNotifier;
import com.quicksdk.notifier.InitNotifier;
import com.quicksdk.notifier.LoginNotifier;
import com.quicksdk.notifier.LogoutNotifier;
import com.quicksdk.notifier.PayNotifier;
import com.quicksdk.notifier.SwitchAccountNotifier;
import com.mitanix.best.oversea.api.unity.IGameStrategy;
import com.mitanix.best.oversea.api.unity.SendMsgUnity;
import com.mitanix.sdk.dataAnalyse.BaseDataTools;
import com.mitanix.sdk.dataAnalyse.DataAnalyseManage;
import com.mitanix.sdk.dataAnalyse.EventData;
import com.mitanix.utils.AskForPermissions;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * QuickSDK 接入，负责处理Unity传来的调用
 *
 */
public class NicePlayStrategy implements IGameStrategy {
    /**
     * Added after a ';' to every token that doLogin sends to Unity, so Unity receives
     * "channelToken;" followed by this code.
     */
    private static final String PRODUCT_CODE = "YOUR_PRODUCT_CODE";

    private String logTag = "NicePlayStrategy";

    private Activity currentActivity;
    private SendMsgUnity msgHandle;

    /**
     * Set by the switch-account notifier and cleared by _login. While it is true, the next _login
     * replays switchUserInfo to Unity instead of opening the SDK login screen.
     */
    private boolean switchFlag = false;
    /**
     * UID of the last user that doLogin forwarded to Unity; it stays empty until a login has been
     * sent.
     */
    private String userId = "";


    @Override
    public boolean _useSelfSDK() {
        return false;
    }

    @Override
    public boolean _apiAvailable(int apiCode) {
        return true;
    }

    /**
     * Last user reported by the login notifier; doLogin(false) reads it.
     */
    private UserInfo loginUserInfo;
    /**
     * User from the last successful account switch; doLogin(true) reads it when Unity next calls
     * _login.
     */
    private UserInfo switchUserInfo;

    /**
     * Sub-channel ID resolved in setConfig. It is passed to the analytics init and sent as
     * sub_channel_id in the _initHost gateway request.
     */
    private String mCchID;

    /**
     * Lazily created singleton; the field starts null until the first getInstance call.
     */
    private static NicePlayStrategy nicePlayStrategy;

    private NicePlayStrategy() {
    }

    /**
     * The null check and the assignment are not atomic, so two threads making the first call at
     * the same moment could each build an instance.
     */
    public static NicePlayStrategy getInstance() {
        if (nicePlayStrategy == null) {
            nicePlayStrategy = new NicePlayStrategy();
        }
        return nicePlayStrategy;
    }

    /**
     * Must be called before setListener and before any Unity request, since the notifiers and most
     * interface methods dereference currentActivity and msgHandle.
     */
    public void setConfig(Activity act, SendMsgUnity sendHandle) {
        currentActivity = act;
        msgHandle = sendHandle;

        UnityPlayProxy.install(act, sendHandle);

        // Resolved after currentActivity is assigned, because ChannelUtil is given that activity,
        // and before the analytics init below, which takes mCchID.
        mCchID = ChannelUtil.getChannel(currentActivity, "m2020071401");
        Log.d(logTag, "这个是子渠道号 >>" + mCchID);

        // _getAppVersionName and _getChannelId both read currentActivity, so the assignment at the
        // top of this method has to come first.
        DataAnalyseManage.getInstance().init(act, _getAppVersionName(), _getChannelId(), mCchID);
        DataAnalyseManage.getInstance().setHttpAddress("http://203.0.113.10:12000/best");    //初始化渠道服务器上报地址

        Log.d(logTag, "setConfig");
    }

    /**
     * Starts QuickSDK and then registers one notifier each for init, login, logout, account
     * switch, payment and exit. The notifier bodies use currentActivity and msgHandle, so
     * setConfig must already have run.
     */
    public void setListener(final Activity act) {
        Log.d(logTag, "setListener >>");
        // 初始化QuickSDK
        Sdk.getInstance().init(act, "YOUR_QUICKSDK_PRODUCT_CODE", "YOUR_QUICKSDK_PRODUCT_KEY");

        // SDK初始化回调
        setInitListener();

        // SDK登录回调
        setLoginListener();

        // SDK注销回调
        setLogoutListener();

        // SDK切换账号回调
        setSwitchAccountListener();

        // SDK支付回调
        setPayNotifierListener();

        //SDK退出回调
        setExitListener();
    }

    /**
     * 获取实名认证信息（部分渠道不支持）
     */
    private void doRealName(final String openId, String token) {
        // The whole check is posted to the UI thread. Function 105 is queried before it is called,
        // so a channel without it only logs. The outcome is written only to the log; nothing is
        // sent to Unity from here.
        currentActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // 105：实名认证功能
                if (Extend.getInstance().isFunctionSupported(105)) {
                    Extend.getInstance().callFunctionWithParamsCallBack(currentActivity, 105, new BaseCallBack() {
                        @Override
                        public void onSuccess(Object... info) {
                            // The callback's first argument is cast straight to a JSONObject; an
                            // empty or null info array skips parsing.
                            if (null != info && info.length > 0) {
                                String uid;     //QuickSDK生成的，标识用户的唯一id
                                int age;        //玩家的年龄，-1：表示青少年未知年龄；>-1:具体的玩家真实年龄
                                boolean realName;   //是否为实名认证的用户，true:是
                                boolean resumeGame; //是否可以继续玩游戏，true:可以

                                //参数：Json
                                JSONObject jsonObject = (JSONObject) info[0];
                                Log.d(logTag, "实名认证信息 ========== " + jsonObject.toString());

                                try {
                                    // Each of the five getters throws JSONException if its key is
                                    // missing or has the wrong type, and the catch below only logs
                                    // it.
                                    uid = jsonObject.getString("uid");
                                    age = jsonObject.getInt("age");
                                    realName = jsonObject.getBoolean("realName");
                                    resumeGame = jsonObject.getBoolean("resumeGame");
                                    String other = jsonObject.getString("other");

                                } catch (JSONException jsonExc) {
                                    Log.e(logTag, "实名认证json异常：" + jsonExc);
                                }
                            }
                        }

                        @Override
                        public void onFailed(Object... info) {
                            Log.e(logTag, "获取实名信息失败！！！" + info.toString());
                        }
                    });

                } else {
                    //游戏内，接入渠道不支持时的处理逻辑
                    Log.e(logTag, "该渠道不支持获取实名认证！！！");
                }
            }
        });


    }

    /**
     * Only logs the outcome. Unity's OnInit message comes from the config request in
     * initAllConfigUrl, not from this notifier.
     */
    private void setInitListener() {
        QuickSDK.getInstance().setInitNotifier(new InitNotifier() {

            @Override
            public void onSuccess() {
                Log.d(logTag, "SDK初始化成功 >>");
            }

            @Override
            public void onFailed(String error, String message) {
                Log.d(logTag, "SDK初始化失败 >>");
            }

        });
    }

    //获取登录结果
    private void setLoginListener() {
        // On success with a non-null user, the user is stored and forwarded to Unity through
        // doLogin(false). A null user, a cancel or a failure only logs, so Unity gets no OnLogin
        // in those cases.
        QuickSDK.getInstance().setLoginNotifier(new LoginNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                if (userInfo != null) {
                    Log.w(logTag, "登陆成功" + "\n\rUserID:  " + userInfo.getUID()
                            + "\n\rUserName:  " + userInfo.getUserName()
                            + "\n\rChannelToken:  " + Extend.getInstance().getChannelType());

                    loginUserInfo = userInfo;
                    doLogin(false);
                }
            }

            @Override
            public void onCancel() {
                Log.d(logTag, "登录取消");
            }

            @Override
            public void onFailed(String error, String message) {
                Log.d(logTag, "登录失败");
            }

        });

    }

    private void setLogoutListener() {
        // The logout result reaches Unity only on success. A failure is logged and nothing is
        // sent.
        QuickSDK.getInstance().setLogoutNotifier(new LogoutNotifier() {
            @Override
            public void onSuccess() {
                Log.w(logTag, "注销成功");

                // Logout is reported with the same OnSwitchAccount message and code 0 that the
                // switch notifier sends, so Unity handles both through one path.
                String sendJson = msgHandle.ToJson("OnSwitchAccount", 0);

                msgHandle.CallUnity(sendJson);
            }

            @Override
            public void onFailed(String error, String message) {
                Log.d(logTag, "注销失败");
            }

        });
    }

    private void setSwitchAccountListener() {
        // A switch does not log the new user into the game right away. It stores the user and
        // raises switchFlag, and the login reaches Unity only when Unity answers by calling
        // _login, which replays switchUserInfo.
        QuickSDK.getInstance().setSwitchAccountNotifier(new SwitchAccountNotifier() {

            @Override
            public void onSuccess(UserInfo userInfo) {
                Log.w(logTag, "切换账号成功");
                // The flag must be set before Unity is notified, so that a _login prompted by this
                // message already sees it.
                switchFlag = true;
                switchUserInfo = userInfo;
                msgHandle.CallUnity(msgHandle.ToJson("OnSwitchAccount", 0));
            }

            @Override
            public void onCancel() {
                Log.d(logTag, "切换账号取消");
            }

            @Override
            public void onFailed(String error, String message) {
                Log.d(logTag, "切换账号失败");
            }

        });
    }

    /**
     * Sends OnLogin to Unity using the stored login user or switch user. If that user is null,
     * nothing is sent.
     */
    private void doLogin(boolean useSwitchUser) {
        // The branch picks the source user. On either path a null stored user returns early, so no
        // OnLogin is sent and doRealName is not called.
        UserInfo userInfo;

        if (useSwitchUser) {
            if (switchUserInfo == null) {
                return;
            }

            userInfo = switchUserInfo;
            Log.w(logTag, "切换账户");
        } else {
            userInfo = loginUserInfo;
            if (loginUserInfo == null) {
                return;
            }

            Log.w(logTag, "普通登录");
        }

        //获取实名认证信息
        doRealName(userInfo.getUID(), userInfo.getToken());

        // doRealName only posts work to the UI thread, so this OnLogin can reach Unity before any
        // real-name result is logged.
        userId = userInfo.getUID();
        // For example, a channel token "abc" becomes "abc;" followed by PRODUCT_CODE.
        String mToken = userInfo.getToken() + ";" + PRODUCT_CODE;

        JSONObject data = new JSONObject();
        try {
            data.put("openId", userId);
            data.put("token", mToken);
            // Age is always sent as the string "20". The real-name callback does not feed this
            // value.
            data.put("age", "20");
        } catch (JSONException e) {
        }

        // The three-argument ToJson carries the payload as a string: name "OnLogin", code 0,
        // data.toString().
        String sendJson = msgHandle.ToJson("OnLogin", 0, data.toString());

        Log.w(logTag, "厂商SDK处理防沉迷，发送登录信息给游戏客户端：" + userId);

        msgHandle.CallUnity(sendJson);
    }

    /**
     * Payment results are only logged. None of these callbacks sends a message to Unity.
     */
    private void setPayNotifierListener() {
        QuickSDK.getInstance().setPayNotifier(new PayNotifier() {

            @Override
            public void onSuccess(String quickOrderSn, String cpOrderSn, String extrasParams) {
                Log.w(logTag, "支付成功, quick订单号: " + quickOrderSn + ", 游戏订单号: " + cpOrderSn);
            }

            @Override
            public void onCancel(String cpOrderSn) {
                Log.w(logTag, "支付取消");
            }

            @Override
            public void onFailed(String cpOrderSn, String error, String message) {
                Log.w(logTag, "支付失败: " + cpOrderSn + ", message：" + message);
            }
        });
    }

    /**
     * 退出监听
     */
    private void setExitListener() {
        // Only onSuccess ends the game. A failed exit does nothing, so the game keeps running.
        QuickSDK.getInstance().setExitNotifier(new ExitNotifier() {

            @Override
            public void onSuccess() {

                //结束游戏
                currentActivity.finish();
                // finish() alone would only close the activity; System.exit(0) then ends the whole
                // process.
                System.exit(0);

            }

            @Override
            public void onFailed(String error, String message) {
            }
        });
    }

    // 以下为 Unity 发来的请求: csharp => java
    @Override
    public void _init() {
        // The config request below runs on the calling thread. Android rejects network access on
        // the main thread, so Unity has to call _init from a background thread.
        Log.d(logTag, "_init>>");

        initAllConfigUrl();
    }

    //所有ConfigUrl都从配置表里获取
    public void initAllConfigUrl() {
        try {
            // configUrl is read from the local platform config. Every reply path below ends in
            // exactly one OnInit message to Unity.
            String url = PlatFormUtils.getValueByName(currentActivity, "configUrl");
            String versionName = this._getAppVersionName();
            String package_name = APKVersionUtils.getPackageName(currentActivity);
            // Produces
            // "<configUrl>?bin_ver=<version>&bin_name=<package>&os=android&channel=<channel>&uuid=<device
            // id>&appkey=<app key>", with the values appended as they are.
            StringBuilder sbUrl = new StringBuilder(url)
                    .append("?bin_ver=").append(versionName)
                    .append("&bin_name=").append(package_name)
                    .append("&os=").append("android")
                    .append("&channel=").append(this._getChannelId())
                    .append("&uuid=").append(this._getDeviceId())
                    .append("&appkey=").append(this._getAppKey())
                    ;
            Log.d(logTag, "initAllConfigUrl  url >>" + sbUrl.toString());
            //创建url对象
            URL configURL = new URL(sbUrl.toString());
            //与服务器进行连接
            HttpURLConnection urlConn = (HttpURLConnection) configURL.openConnection();
            //设置连接超时
            urlConn.setConnectTimeout(10000);
            //发送一个get请求
            urlConn.setRequestMethod("GET");
            // Only an HTTP 200 reply is read and parsed. Any other status sends OnInit 1.
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String str;
                // Lines are joined with no separator. That is harmless for JSON, but it drops the
                // line breaks from the body.
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
                reader.close();
                Log.d(logTag, "_init config result>>" + sb.toString());
                // parseRetData sends OnInit 0 or 1 itself, so this branch sends nothing more.
                parseRetData(sb.toString());
            } else {
                //发送失败
                String sendJson = msgHandle.ToJson("OnInit", 1);
                msgHandle.CallUnity(sendJson);
            }
            //释放资源
            urlConn.disconnect();

        } catch (Exception e) {
            //发送失败
            String sendJson = msgHandle.ToJson("OnInit", 1);
            // Any exception here sends OnInit 1. That covers a malformed URL, a connection timeout
            // and a read failure, and also a null configUrl, which StringBuilder rejects.
            msgHandle.CallUnity(sendJson);
            e.printStackTrace();
        }

    }

    /**
     * These stay null until parseRetData succeeds, and the matching getters return them as they
     * are.
     */
    private static String gate_way_url;
    private static String res_update_url;
    private static String while_playing_url;
    private static String res_upload_url;
    private static String pay_notify_env;
    /**
     * Resource version that Unity supplied on the last _initHost call.
     */
    private String res_version;

    private void parseRetData(String jsonData) {
        try {
            // A non-zero status or any parse error sends OnInit 1. Only a complete parse sends
            // OnInit 0.
            JSONObject jsonObject = new JSONObject(jsonData);
            int status = jsonObject.getInt("status");
            if (status != 0) {
                //发送失败
                String sendJson = msgHandle.ToJson("OnInit", 1);
                msgHandle.CallUnity(sendJson);
                return;
            }

            String data = jsonObject.getString("data");
            JSONObject jsonObjectData = new JSONObject(data);
            String config = jsonObjectData.getString("config");
            JSONObject configdata = new JSONObject(config);
            // "data" and "config" are read as strings and parsed again, so each may be an embedded
            // JSON string or an object. The four required keys are read one by one, so if one is
            // missing, the fields assigned before it keep their new values even though OnInit 1 is
            // sent.
            res_update_url = configdata.getString("res_update_url");
            gate_way_url = configdata.getString("gate_way_url");
            while_playing_url = configdata.getString("while_playing_url");
            // res_upload_url is optional. When it is absent, the previous value is kept, which is
            // null on the first run.
            if (configdata.has("res_upload_url"))
                res_upload_url = configdata.getString("res_upload_url");
            pay_notify_env = configdata.getString("pay_notify_env");

            String sendJson = msgHandle.ToJson("OnInit", 0);
            msgHandle.CallUnity(sendJson);
        } catch (Exception e) {
            //发送失败
            String sendJson = msgHandle.ToJson("OnInit", 1);
            msgHandle.CallUnity(sendJson);
            e.printStackTrace();
        }
    }

    @Override
    public void _initHost(String jsonData) {
        // Needs a "version" key in jsonData. Like _init, it makes a network call on the calling
        // thread, so it must not run on the main thread.
        Log.d(logTag, "_initHost   start>>" + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            res_version = jsonObject.getString("version");
            String channel = this._getChannelId();
            String url = gate_way_url;
            // gate_way_url is null or empty when _init has not succeeded. The gateway address then
            // comes from the local "hostUrl" entry instead.
            if (TextUtils.isEmpty(url)) {
                Log.d(logTag, "获取配置网关失败，从本地读取网关地址  >>");
                url = PlatFormUtils.getValueByName(currentActivity, "hostUrl");
            }
            StringBuilder sbUrl = new StringBuilder(url)
                    .append("?version=").append(_getAppVersionName())
                    .append("&res_version=").append(res_version)
                    .append("&channel=").append(channel)
                    .append("&os=").append("android")
                    .append("&sub_channel_id=").append(mCchID)
            ;
            Log.d(logTag, "_initHost  url >>" + sbUrl.toString());
            //创建url对象
            URL gatewayURL = new URL(sbUrl.toString());
            //与服务器进行连接
            HttpURLConnection urlConn = (HttpURLConnection) gatewayURL.openConnection();
            //设置连接超时
            urlConn.setConnectTimeout(10000);
            //发送一个get请求
            urlConn.setRequestMethod("GET");
            if (urlConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                BufferedReader reader = new BufferedReader(new InputStreamReader(urlConn.getInputStream()));
                StringBuffer sb = new StringBuffer();
                String str;
                while ((str = reader.readLine()) != null) {
                    sb.append(str);
                }
                reader.close();

                // On HTTP 200 the gateway body is sent to Unity unchanged as the OnInitHost
                // payload. Any other status, or any exception, sends OnInitHost 1.
                String sendJson = msgHandle.ToJson("OnInitHost", 0, sb.toString());
                msgHandle.CallUnity(sendJson);

                Log.d(logTag, "_initHost>>" + sendJson);
            } else {
                //发送失败
                String sendJson = msgHandle.ToJson("OnInitHost", 1);
                msgHandle.CallUnity(sendJson);
            }
            //释放资源
            urlConn.disconnect();

        } catch (Exception e) {
            //发送失败
            String sendJson = msgHandle.ToJson("OnInitHost", 1);
            msgHandle.CallUnity(sendJson);
            e.printStackTrace();
        }
    }

    @Override
    public void _login() {
        // The result of the SDK login arrives later in the login notifier, not as a return value
        // from here.
        Log.d(logTag, "_login >> ");

        // A pending account switch is replayed from switchUserInfo without showing any SDK login
        // screen.
        if (switchFlag) {
            doLogin(true);

            // The flag is cleared even when switchUserInfo was null and doLogin sent nothing.
            switchFlag = false;
        } else {
            currentActivity.runOnUiThread(new Runnable() {
                public void run() {
                    User.getInstance().login(currentActivity);
                }
            });
        }
    }

    @Override
    public void _tokenVerify(String jsonData) {
        // Only logs isSuccess; nothing is sent to the SDK or back to Unity.
        Log.d(logTag, "_tokenVerify >> jsonData=" + jsonData);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            boolean isSuccess = jsonObject.getBoolean("isSuccess");
            Log.d(logTag, "_tokenVerify >> isSuccess=" + isSuccess);
        } catch (Exception e) {

            e.printStackTrace();
        }
    }

    /**
     * 创建角色
     *
     * @param jsonData
     */
    @Override
    public void _createRole(String jsonData) {
        // All seven keys are read before any field is assigned. A missing key throws first and
        // leaves the stored role exactly as it was.
        Log.d(logTag, "_createRole >> jsonData=" + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            String roleLevel = jsonObject.getString("roleLevel");
            String roleCreateTime = jsonObject.getString("roleCreateTime");
            String roleParty = jsonObject.getString("partyName");
            String vipLevel = jsonObject.getString("vipLevel");
            String moneyNum = jsonObject.getString("balance");

            // These fields persist after this call, so _roleUpgrade and _pay later report this
            // role's name, ID and balance.
            this.mRoleId = roleId;
            this.mRoleName = roleName;
            this.mRoleLevel = roleLevel;
            this.mPartyName = roleParty;
            this.mVipLevel = vipLevel;
            this.mBalance = moneyNum;
            this.mRoleCreateTime = roleCreateTime;

            GameRoleInfo gameRoleInfo = buildGameRoleInfo(new GameRoleInfo());

            // 创建角色
            User.getInstance().setGameRoleInfo(currentActivity, gameRoleInfo, true);
        } catch (Exception e) {
            Log.w(logTag, e.toString());
            e.printStackTrace();
        }
    }

    @Override
    public void _enterServer(String jsonData) {
        // Should come before _createRole, _startGame and _pay, because buildGameRoleInfo reports
        // mServerId and mServerName, which are empty strings until this call succeeds.
        Log.d(logTag, "_enterServer >> jsonData=" + jsonData);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String serverId = jsonObject.getString("serverId");
            String serverName = jsonObject.getString("serverName");
            // Both keys are read before either field changes, so a missing key leaves the old
            // server in place.
            mServerId = serverId;
            mServerName = serverName;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * These role fields start out as empty strings, except mPartyName, which starts as "无". Each
     * call overwrites only the fields it reads, so every report carries the latest value from any
     * earlier call.
     */
    private String mRoleCreateTime = "";
    private String mRoleLevelUpTime = "";
    private String mRoleId = "";
    private String mRoleName = "";
    private String mServerId = "";
    private String mServerName = "";
    private String mBalance = "";
    private String mRoleLevel = "";
    private String mVipLevel = "";
    private String mPartyName = "无";

    /**
     * 游戏启动
     *
     * @param jsonData
     */
    @Override
    public void _startGame(String jsonData) {
        // Same parsing as _createRole, but passes false to setGameRoleInfo, where role creation
        // passes true.
        Log.d(logTag, "_startGame >> jsonData=" + jsonData);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String roleId = jsonObject.getString("roleId");
            String roleName = jsonObject.getString("roleName");
            String roleLevel = jsonObject.getString("roleLevel");
            String roleCreateTime = jsonObject.getString("roleCreateTime");
            String roleParty = jsonObject.getString("partyName");
            String vipLevel = jsonObject.getString("vipLevel");
            String moneyNum = jsonObject.getString("balance");

            this.mRoleId = roleId;
            this.mRoleName = roleName;
            this.mRoleLevel = roleLevel;
            this.mPartyName = roleParty;
            this.mVipLevel = vipLevel;
            this.mBalance = moneyNum;
            this.mRoleCreateTime = roleCreateTime;

            GameRoleInfo gameRoleInfo = buildGameRoleInfo(new GameRoleInfo());

            // 上报角色信息
            User.getInstance().setGameRoleInfo(currentActivity, gameRoleInfo, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _roleUpgrade(String jsonData) {
        // Only the level and the level-up time change. The server and all other role fields keep
        // their last values.
        Log.d(logTag, "_roleUpgrade >> jsonData=" + jsonData);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String roleLevel = jsonObject.getString("roleLevel");
            String roleLevelUpTime = jsonObject.getString("roleLevelUpTime");
            this.mRoleLevel = roleLevel;
            this.mRoleLevelUpTime = roleLevelUpTime;

            GameRoleInfo gameRoleInfo = buildGameRoleInfo(new GameRoleInfo());

            // 上报角色信息
            User.getInstance().setGameRoleInfo(currentActivity, gameRoleInfo, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _pay(String jsonData) {
        // pushInfo must split on ';' into at least 7 parts, because index 6 is read, while index 4
        // is never read. Fewer parts throw ArrayIndexOutOfBoundsException, and then no payment
        // starts and Unity gets no message.
        Log.d(logTag, "_pay >> jsonData=" + jsonData);
        try {
            JSONObject jsonObject = new JSONObject(jsonData);
            String pushInfo = jsonObject.getString("pushInfo");
            // For example, "ext;6.0;1;Gems pack;x;Gems;cb" gives extdata "ext", price 6.0, count
            // 1, desc "Gems pack" and product name "Gems".
            String[] pushParams = pushInfo.split(";");
            String extdata = pushParams[0];
            String price = pushParams[1];
            String amount = pushParams[2];
            String desc = pushParams[3];
            String productName = pushParams[5];
            String cpUrl = pushParams[6];
            String appName = APKVersionUtils.getAppName(currentActivity);
            String productId = jsonObject.getString("goodId");

            GameRoleInfo gameRoleInfo = this.buildGameRoleInfo(new GameRoleInfo());

            OrderInfo orderInfo = new OrderInfo();
            //订单号需由cp方自行生成
            orderInfo.setCpOrderID(System.currentTimeMillis() + "");
            orderInfo.setGoodsName(productName);//商品名称
            // Integer.valueOf and Double.valueOf throw NumberFormatException on non-numeric text.
            // It is caught below, and no order is placed.
            orderInfo.setCount(Integer.valueOf(amount));//购买数量
            orderInfo.setAmount(Double.valueOf(price));//单价
            orderInfo.setGoodsDesc(desc);//商品描述
            orderInfo.setGoodsID(productId);  //quicksdk后台对应的产品ID
            orderInfo.setExtrasParams(extdata);


            // The role info comes from the stored fields, so the payment carries whatever server
            // and role the last _enterServer and role call left.
            Payment.getInstance().pay(currentActivity, orderInfo, gameRoleInfo);

            Log.w(logTag, "支付PayInfo的extdata：" + extdata);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void _logout() {
        // Unity hears the result only through the logout notifier, which sends OnSwitchAccount on
        // success.
        Log.d(logTag, "_logout >>");
        logout();
    }

    @Override
    public void _serviceCenter(String jsonData) {

    }

    /**
     * 切换账号（登出游戏）
     */
    @Override
    public void _switchUser() {
        // Goes through the same SDK logout as _logout. A switch started by the user inside a
        // channel screen instead arrives through the switch-account notifier.
        Log.d(logTag, "_switchUser >> ");
        logout();

    }

    // 退出游戏
    private void exitGame() {

        // 是否需要展示退出面板
        if (QuickSDK.getInstance().isShowExitDialog()) {
            // The SDK's own exit panel is used when QuickSDK reports that it shows one. Otherwise
            // a local confirm dialog asks first, and cancelling it leaves the game running. In
            // both cases the exit notifier's onSuccess ends the process. Dialogs need the UI
            // thread, so this must run there, which _killGame takes care of.
            Sdk.getInstance().exit(currentActivity);
        } else {
            new AlertDialog.Builder(currentActivity)
                    .setTitle("退出")
                    .setMessage("是否退出游戏?")
                    .setPositiveButton("确定",
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,
                                                    int whichButton) {
                                    Sdk.getInstance().exit(currentActivity);
                                }
                            }).setNegativeButton("取消", null).show();
        }
    }

    /**
     * Fills the given object in place and returns that same object. The nine role and server
     * fields come from the stored state; the rest get fixed filler values.
     */
    private GameRoleInfo buildGameRoleInfo(GameRoleInfo gameRoleInfo) {

        gameRoleInfo.setServerID(mServerId); //所在游戏区组ID
        gameRoleInfo.setServerName(mServerName);//游戏区组名称
        gameRoleInfo.setGameRoleName(mRoleName);//角色名称
        gameRoleInfo.setGameRoleID(mRoleId);//角色ID
        gameRoleInfo.setGameUserLevel(mRoleLevel);//角色等级
        gameRoleInfo.setVipLevel(mVipLevel);//VIP等级
        gameRoleInfo.setGameBalance(mBalance);//角色游戏中拥有的游戏币
        gameRoleInfo.setPartyName(mPartyName);//所在公会名
        gameRoleInfo.setRoleCreateTime(mRoleCreateTime);//创建角色的时间

        gameRoleInfo.setPartyId("0"); //所在工会ID
        gameRoleInfo.setGameRoleGender("");//角色性别
        gameRoleInfo.setGameRolePower("0");//角色战力
        gameRoleInfo.setPartyRoleId("0");//角色在游戏工会中的ID
        gameRoleInfo.setPartyRoleName("");//角色在游戏组织中的名称
        gameRoleInfo.setProfessionId("0");//角色职业ID
        gameRoleInfo.setProfession("无");//角色职业名称
        gameRoleInfo.setFriendlist("无");//角色的好友列表

        return gameRoleInfo;
    }

    // 注销账户
    private void logout() {
        // The SDK logout is posted to the UI thread, so this method returns before logout
        // finishes.
        currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                User.getInstance().logout(currentActivity);
            }
        });
    }


    // 以下方法均为 Unity 发起请求: java => csharp
    @Override
    public String _getAppId() {
        // The app ID, key, secret, channel and CMBI channel getters all read a named entry through
        // PlatFormUtils from the current activity, so they need setConfig to have run first.
        return PlatFormUtils.getValueByName(currentActivity, "appId");
    }

    @Override
    public String _getAppKey() {
        return PlatFormUtils.getValueByName(currentActivity, "appKey");
    }

    @Override
    public String _getAppSecret() {
        return PlatFormUtils.getValueByName(currentActivity, "appSecret");
    }

    @Override
    public int _getAppVersionCode() {
        return APKVersionUtils.getVersionCode(currentActivity);
    }

    @Override
    public String _getAppVersionName() {
        return APKVersionUtils.getVerName(currentActivity);
    }

    @Override
    public String _getChannelId() {
        return PlatFormUtils.getValueByName(currentActivity, "channelId");
    }

    @Override
    public String _getCMBIChannelId() {
        return PlatFormUtils.getValueByName(currentActivity, "cmbiChannelId");
    }

    @Override
    public String _getDeviceId() {
        // Taken from the analytics library rather than from Android, and also sent as uuid in the
        // config request.
        return BaseDataTools.getUUid();
    }

    @Override
    public void _accountTransfer(String jsonData) {
        Log.d(logTag, "_accountTransfer >> jsonData=" + jsonData);
    }

    @Override
    public void _homenetAccount() {
        Log.d(logTag, "_homeNetAccount >>");

    }

    @Override
    public void _share(String jsonData) {

    }

    @Override
    public void _showFunShowVip() {

    }

    @Override
    public void _gameEvent(String jsonData) {
        Log.d(logTag, "_gameEvent >> jsonData=" + jsonData);

        try {
            // A missing or non-boolean "isSelfSDK" throws JSONException, which is only logged.
            // When the flag is false, the event is dropped.
            JSONObject jsonObject = new JSONObject(jsonData);
            boolean isSelfSDK = jsonObject.getBoolean("isSelfSDK");
            if (isSelfSDK) {
                EventData.getInstance().custom(jsonData);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void _activePermissions(String jsonData) {
        // An unrecognized "method" value falls through the switch, and nothing is sent to Unity. A
        // JSON error sends OnActivePermissions 1.
        Log.d(logTag, "_activePermissions >> jsonData=" + jsonData);

        try {
            JSONObject jsonObject = new JSONObject(jsonData);

            String method = jsonObject.getString("method");

            switch (method) {
                case "CAMERA": {
                    final String[] PERMISSIONS_CAMERA = {"android.permission.CAMERA"};
                    // When the permission is already granted, Unity gets OnActivePermissions 0 at
                    // once.
                    if (AskForPermissions.isPermission(currentActivity, PERMISSIONS_CAMERA[0])) {
                        Log.d(logTag, "_activePermissions  isPermission CAMERA>> ");
                        String sendJson = msgHandle.ToJson("OnActivePermissions", 0);
                        msgHandle.CallUnity(sendJson);
                    } else {
                        Log.d(logTag, "CAMERA  Not Permission >> ");
                        currentActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                // Request code 2 marks the camera request, and 3 is used for audio
                                // below. The grant result goes to the activity's
                                // onRequestPermissionsResult, so nothing is sent to Unity from
                                // this method in this case.
                                ActivityCompat.requestPermissions(currentActivity, PERMISSIONS_CAMERA, 2);
                            }
                        });
                    }
                }
                break;

                case "RECORD_AUDIO": {
                    final String[] PERMISSIONS_Audio = {"android.permission.RECORD_AUDIO"};
                    if (AskForPermissions.isPermission(currentActivity, PERMISSIONS_Audio[0])) {
                        Log.d(logTag, "_activePermissions  isPermission RECORD_AUDIO>> ");
                        String sendJson = msgHandle.ToJson("OnActivePermissions", 0);
                        msgHandle.CallUnity(sendJson);
                    } else {
                        Log.d(logTag, "RECORD_AUDIO  Not Permission >> ");
                        currentActivity.runOnUiThread(new Runnable() {
                            public void run() {
                                ActivityCompat.requestPermissions(currentActivity, PERMISSIONS_Audio, 3);
                            }
                        });
                    }
                }
                break;
            }
        } catch (JSONException e) {
            // Reached only on a JSON error, such as a missing "method" key.
            String sendJson = msgHandle.ToJson("OnActivePermissions", 1);
            msgHandle.CallUnity(sendJson);
            e.printStackTrace();
        }
    }

    @Override
    public void _flushData() {
        Log.d(logTag, "_flushData >> ");
    }

    @Override
    public void _killGame() {
        Log.d(logTag, "_killGame >> ");
        // exitGame may build an AlertDialog, which has to be created on the UI thread, so it is
        // posted there.
        currentActivity.runOnUiThread(new Runnable() {
            public void run() {
                exitGame();
            }
        });
    }

    @Override
    public void _faceBookLogin() {
        Log.d(logTag, "_faceBookLogin >> ");

    }

    @Override
    public String _getVerUpdateUrl() {
        // These four getters return the values from the last successful config parse, and null
        // before one. _getResUploadUrl can also stay null when the config has no res_upload_url.
        return res_update_url;
    }

    @Override
    public String _getPlayingDownLoadUrl() {
        return while_playing_url;
    }

    @Override
    public String _getResUploadUrl() {
        return res_upload_url;
    }

    @Override
    public String _getPayNotifyEnv() {
        return pay_notify_env;
    }

    @Override
    public String _getRadioRoomId() {
        // Both radio room getters return an empty string in this strategy, not null.
        return "";
    }

    @Override
    public String _getRadioImRoomId() {
        return "";
    }

    @Override
    public int _getSdkType() {
        // Integer.parseInt throws NumberFormatException if the "sdkType" entry is missing or is
        // not integer text.
        return Integer.parseInt(PlatFormUtils.getValueByName(currentActivity, "sdkType"));
    }

    @Override
    public void _gameCoin(String jsonData) {
        Log.d(logTag, "_gameCoin >>  jsonData=" + jsonData);
    }

    @Override
    public void _binding() {
        Log.d(logTag, "_binding >>");
    }

    @Override
    public String _getImei() {
        // Returns null, not an empty string, unlike the radio room getters.
        return null;
    }

    @Override
    public void _realNameAuth() {
        // Posts an empty Runnable to the UI thread; no real-name request is made and nothing is
        // sent to Unity.
        currentActivity.runOnUiThread(new Runnable() {
            public void run() {
            }
        });
    }

    @Override
    public void _changeRealName() {
    }

    private void sendRealNameInfo(String fName, String birthday) {
        try {
            // The birthday text is stored under the key "age", and fName becomes the message name
            // of the Unity call.
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("age", birthday);

            String sendJson = msgHandle.ToJson(fName, 0, jsonObject.toString());
            Log.w(logTag, "实名信息：" + sendJson);
            msgHandle.CallUnity(sendJson);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
