/*
 * Holds shared string constants for the game and channel code. One constant is a full request
 * address, and the rest are key names. A key's string text is what gets matched wherever the key
 * is used, so renaming a constant is harmless but changing its text changes the key.
 */
package com.mitanix.best;

//公用配置信息
public class ParamsConfig {
    /**
     * This is the only constant that is a full address rather than a key name. It is fixed at
     * compile time, so pointing at another server needs a rebuild.
     */
    public static final String XLCW_DATA_URL = "http://203.0.113.10:12000/best";  //数据中心统一请求地址
    public static final String CHANNELID = "channelId"; //渠道id
    /**
     * From here on the constants are names for values, not the values themselves; the matching
     * values come from wherever these keys are looked up.
     */
    public static final String HOSTURL = "hostUrl";//请求地址的根地址
    public static final String GATEWAYURL = "gate_way_url";//sdk网关地址
    public static final String WHILEPLAYINGURL = "while_playing_url";//游戏中使用的接口地址
    public static final String PAYNOTIFYENV = "pay_notify_env"; //是否是正式环境
    public static final String RESUPLOADURL = "res_upload_url";//玩家反馈上传图片地址
    public static final String RESUPDATEURL = "res_update_url";//是否升级包
    public static final String BASE64 = "base64"; //加密用的规则
    /**
     * The constant is RESVERSION, but the key it yields is just "version".
     */
    public static final String RESVERSION = "version"; //游戏包请求参数里的version

    public static final String APPID = "appId"; //应用Id
    public static final String APIKEY = "appKey"; //应用Key
    public static final String APPSECRET = "appSecret";





    //Unity
    public static final String GAMEACCOUNT = "gameAccount";
    public static final String LEVEL = "level";
    public static final String NEWLEVEL = "newLevel";
    public static final String LOGINCODE = "loginCode";

    public static final String  CMBICHANNELID = "cmbiChannelId";
    /**
     * METHOD names a key, while METHOD_CAMERA and METHOD_RECORD_AUDIO are two possible values for
     * it, spelled like the Android permission names.
     */
    public static final String METHOD = "method";
    public static final String METHOD_CAMERA = "CAMERA";
    public static final String METHOD_RECORD_AUDIO = "RECORD_AUDIO";
    public static final String DATA = "data";
    public static final String STATUS = "status";

    /**
     * These keys cover SDK type and purchase details such as item, coin amount, refresh interval
     * and total price.
     */
    public static final String SDKTYPE = "sdkType";
    public static final String PRODUCTID = "productId";  //道具Id
    public static final String COINNUMBER = "coinNumber"; //货币数量
    public static final String COINTIME = "coinTime";//货币刷新间隔
    public static final String COINNAME = "coinName"; //货币名字
    public static final String TOTALFEE = "totalFee"; //总价




    public static final String IS_SELFSDK = "isSelfSDK"; //true或false

    public static final String CONFIG = "config";  //渠道配置
    public static final String CONFIGURL = "configUrl"; //渠道配置地址


    /**
     * These keys describe the server and role for the game's progress and role data.
     */
    public static final String SERVERID = "serverId";
    public static final String TYPE = "type";
    public static final String SERVERNAME = "serverName"; //服务器名称
    public static final String PARTYNAME = "partyName"; //进度日志用

    public static final String OPENID = "openId"; //openId
    public static final String TOKEN = "token"; //token

    public static final String ISSUCCESS = "isSuccess"; //是否成功

    public static final String ROLEID = "roleId";
    public static final String ROLENAME = "roleName";  //角色名字
    public static final String ROLELEVEL = "roleLevel";  //角色等级
    public static final String VIPLEVEL = "vipLevel";//VIPLEVEL
    public static final String  BALANCE = "balance";//用户余额
    public static final String RATIO = "ratio";
    public static final String ROLECREATETIME = "roleCreateTime";//创建时间 unix时
    public static final String ROLELEVELUPTIME = "roleLevelUpTime";//等级提升时间 uni时间
    public static final String AGE = "age"; //年龄






}
