package com.quicksdk;

import android.app.Activity;
import android.util.Log;

import com.quicksdk.entity.GameRoleInfo;
import com.quicksdk.entity.UserInfo;

import java.util.UUID;

/**
 * Stand-in for QuickSDK's User (the channel's sign-in is not rebuilt here): login signs in a guest
 * with a new token and fires the login notifier; logout fires the logout notifier; a role report
 * is logged under the tag "QuickSDK".
 */
public class User {
    private static User instance;

    public static User getInstance() {
        if (instance == null) {
            instance = new User();
        }
        return instance;
    }

    public void login(Activity activity) {
        UserInfo user = new UserInfo();
        user.setUID("guest");
        user.setUserName("guest");
        user.setToken(UUID.randomUUID().toString());
        if (QuickSDK.getInstance().getLoginNotifier() != null) {
            QuickSDK.getInstance().getLoginNotifier().onSuccess(user);
        }
    }

    public void logout(Activity activity) {
        if (QuickSDK.getInstance().getLogoutNotifier() != null) {
            QuickSDK.getInstance().getLogoutNotifier().onSuccess();
        }
    }

    /**
     * Only logs the role here; QuickSDK passes it on to the channel's SDK.
     */
    public void setGameRoleInfo(Activity activity, GameRoleInfo roleInfo, boolean isCreateRole) {
        Log.i(Sdk.TAG, "setGameRoleInfo create=" + isCreateRole + " " + roleInfo);
    }
}
