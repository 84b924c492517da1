/*
 * Gives analytics a device id: a random UUID generated on first use and kept in the private
 * preferences file data_analyse, so it stays the same until the app's data is cleared.
 */
package com.mitanix.sdk.dataAnalyse;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备标识
 */
public class BaseDataTools {
    private static final String PREFS = "data_analyse";
    private static final String KEY_UUID = "uuid";

    /**
     * 本次安装的设备 id：首次生成后保存在应用的 SharedPreferences 中，之后不变。需先调用 DataAnalyseManage.init
     */
    public static String getUUid() {
        SharedPreferences prefs = DataAnalyseManage.getInstance().context
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        // apply() writes to disk later, but it updates the in-memory preferences at once, so a
        // second call in the same process already reads the stored id.
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }
}
