package com.quicksdk;

import android.app.Activity;

/**
 * Stand-in for QuickSDK's Extend (the channel's SDK is not rebuilt here): this channel supports
 * none of the extra functions.
 */
public class Extend {
    private static Extend instance;

    public static Extend getInstance() {
        if (instance == null) {
            instance = new Extend();
        }
        return instance;
    }

    public boolean isFunctionSupported(int functionType) {
        return false;
    }

    public void callFunctionWithParamsCallBack(Activity activity, int functionType, BaseCallBack callBack) {
        callBack.onFailed("function " + functionType + " is not supported");
    }

    /**
     * A fixed 0 here. QuickSDK answers with the type of the channel the package is built for.
     */
    public int getChannelType() {
        return 0;
    }
}
