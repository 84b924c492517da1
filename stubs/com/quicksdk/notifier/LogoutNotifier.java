package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's LogoutNotifier (the channel's SDK is not rebuilt here).
 */
public interface LogoutNotifier {
    void onSuccess();

    void onFailed(String error, String message);
}
