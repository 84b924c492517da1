package com.quicksdk.notifier;

/**
 * Stand-in for QuickSDK's PayNotifier (the channel's SDK is not rebuilt here).
 */
public interface PayNotifier {
    void onSuccess(String quickOrderSn, String cpOrderSn, String extrasParams);

    void onCancel(String cpOrderSn);

    void onFailed(String cpOrderSn, String error, String message);
}
