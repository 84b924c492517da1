package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's InitNotifier (the channel's SDK is not rebuilt here).
 */
public interface InitNotifier {
    void onSuccess();

    void onFailed(String error, String message);
}
