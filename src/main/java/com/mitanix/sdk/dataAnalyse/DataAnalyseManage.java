/*
 * A lazily created singleton holds the analytics settings. init stores the app context, version
 * and channel ids, and setHttpAddress stores the report url. Both must run before an event is sent
 * or a device id is read.
 */
package com.mitanix.sdk.dataAnalyse;

import android.content.Context;

/**
 * 数据上报配置：应用信息与上报地址
 */
public class DataAnalyseManage {
    private static DataAnalyseManage mInstance;

    // EventData 与 BaseDataTools 读取
    Context context;
    String versionName;
    String channelId;
    String subChannelId;
    String httpAddress;

    public static DataAnalyseManage getInstance() {
        if (mInstance == null) {
            mInstance = new DataAnalyseManage();
        }
        return mInstance;
    }

    public void init(Context context, String versionName, String channelId, String subChannelId) {
        // Keeping the application context instead of the caller's lets the singleton outlive the
        // activity that called init.
        this.context = context.getApplicationContext();
        this.versionName = versionName;
        this.channelId = channelId;
        this.subChannelId = subChannelId;
    }

    /**
     * 数据中心上报地址
     */
    public void setHttpAddress(String url) {
        httpAddress = url;
    }
}
