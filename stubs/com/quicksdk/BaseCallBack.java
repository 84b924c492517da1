package com.quicksdk;

/**
 * Stand-in for QuickSDK's BaseCallBack (the channel's SDK is not rebuilt here).
 */
public interface BaseCallBack {
    void onSuccess(Object... info);

    void onFailed(Object... info);
}
