/*
 * Reads the sub channel id from the application's manifest meta-data, and returns the caller's
 * default when the key is absent or the lookup fails.
 */
package com.mitanix.best;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 子渠道号：取自 AndroidManifest.xml 中 application 的 meta-data "sub_channel_id"
 */
public class ChannelUtil {
    private static final String META_KEY = "sub_channel_id";

    /**
     * 安装包没有带子渠道号时返回 defaultChannel
     */
    public static String getChannel(Context context, String defaultChannel) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.get returns the stored value with its own type, and String.valueOf turns a
            // numeric entry into text. A missing bundle or key falls through to the default, as
            // does the swallowed NameNotFoundException.
            if (info.metaData != null && info.metaData.get(META_KEY) != null) {
                return String.valueOf(info.metaData.get(META_KEY));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return defaultChannel;
    }
}
