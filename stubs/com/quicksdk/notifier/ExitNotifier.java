package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's ExitNotifier (the channel's SDK is not rebuilt here).
 */
public interface ExitNotifier {
    void onSuccess();

    void onFailed(String error, String message);
}
