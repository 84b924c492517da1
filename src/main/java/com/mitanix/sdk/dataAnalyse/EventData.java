/*
 * Posts one game event per call to the analytics address. It builds the url from
 * DataAnalyseManage's fields and the stored device id, writes the event JSON as the body, then
 * logs the status code. The call waits on the network until the reply arrives, and it never throws
 * to its caller.
 */
package com.mitanix.sdk.dataAnalyse;

import android.util.Log;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * 游戏事件上报到数据中心（DataAnalyseManage.setHttpAddress 设置的地址）
 */
public class EventData {
    private static final String TAG = "EventData";
    private static EventData mInstance;

    public static EventData getInstance() {
        if (mInstance == null) {
            mInstance = new EventData();
        }
        return mInstance;
    }

    /**
     * 事件 json 作为请求体 POST；版本、渠道、子渠道、设备 id 作为 url 参数。失败只记录日志
     */
    public void custom(String jsonData) {
        DataAnalyseManage manage = DataAnalyseManage.getInstance();
        try {
            // If no address was set, the StringBuilder constructor throws on the null and the
            // catch only logs it. Other unset fields are appended as the text "null". For example,
            // version 1.0, channel C, sub channel S and device id U give
            // address?version=1.0&channel=C&sub_channel_id=S&uuid=U.
            StringBuilder sbUrl = new StringBuilder(manage.httpAddress)
                    .append("?version=").append(manage.versionName)
                    .append("&channel=").append(manage.channelId)
                    .append("&sub_channel_id=").append(manage.subChannelId)
                    .append("&uuid=").append(BaseDataTools.getUUid());
            HttpURLConnection urlConn = (HttpURLConnection) new URL(sbUrl.toString()).openConnection();
            // The 10000 ms limit covers only connecting. Reading the reply uses the connection's
            // default read timeout.
            urlConn.setConnectTimeout(10000);
            urlConn.setRequestMethod("POST");
            urlConn.setDoOutput(true);
            urlConn.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = urlConn.getOutputStream()) {
                out.write(jsonData.getBytes(StandardCharsets.UTF_8));
            }
            // getResponseCode completes the request and waits for the reply. Only after that is
            // the connection released by disconnect.
            Log.d(TAG, "custom >> " + urlConn.getResponseCode());
            urlConn.disconnect();
        } catch (Exception e) {
            Log.e(TAG, "上报失败: " + jsonData, e);
        }
    }
}
