/*
 * Looks up one key in the assets file platform.properties, and opens and parses the file again on
 * every call.
 */
package com.mitanix.best;

import android.content.Context;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 读取本地渠道配置（assets/platform.properties，key=value）
 */
public class PlatFormUtils {
    private static final String CONFIG_FILE = "platform.properties";

    /**
     * 返回配置里 key 对应的值，没有该 key 时返回 null
     */
    public static String getValueByName(Context context, String key) {
        Properties properties = new Properties();
        try (InputStream in = context.getAssets().open(CONFIG_FILE)) {
            properties.load(in);
        } catch (IOException e) {
            Log.e("PlatFormUtils", "读取配置失败: " + CONFIG_FILE, e);
        }
        return properties.getProperty(key);
    }
}
