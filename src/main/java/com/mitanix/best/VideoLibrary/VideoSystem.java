/*
 * Talks to Unity through reflection. _init records the target GameObject name, reads
 * UnityPlayer.currentActivity and looks up UnitySendMessage. ToJson builds a result payload, and
 * CallUnity sends a string to the "SDKCallback" method of the recorded object. _showPhoneAlbum
 * uses the activity captured in _init to open the album, so _init must run first.
 */
package com.mitanix.best.VideoLibrary;

import android.app.Activity;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

import org.json.JSONObject;

public class VideoSystem {

    private static Class<?> classUnityPlayer = null;
    private static Field fieldUnityPlayer = null;
    private static Activity activityUnityPlayer = null;
    private static String unityGameObjectName = null;
    private static Method unityMethod = null;
    private static String unityMethodName = "SDKCallback";

    /**
     * Any exception is swallowed. If a lookup fails, the remaining fields stay null, and a later
     * CallUnity throws inside its own catch, so nothing is sent.
     */
    public static void _init(String unityObjectName) {
        try
        {
            unityGameObjectName = unityObjectName;

            classUnityPlayer = Class.forName("com.unity3d.player.UnityPlayer");
            fieldUnityPlayer = classUnityPlayer.getField("currentActivity");
            // currentActivity is a static field, so the argument passed to get is ignored. The
            // activity is captured once and not refreshed.
            activityUnityPlayer = (Activity) fieldUnityPlayer.get(classUnityPlayer);
            unityMethod = classUnityPlayer.getMethod("UnitySendMessage", String.class, String.class, String.class);
        }
        catch (Exception ex)
        {
        }
    }

    //点播结束后跳到unity
    public static void _showPlayback(){

    }

    //直播结束后跳到unity
    public static void _closePlayback(){

    }

    //展示相册
    public static void _showPhoneAlbum(){

        // XLAndroidUtility keeps only the first activity it is given, so this install applies
        // once.
        if (XLAndroidUtility.attachActivity == null) {
            XLAndroidUtility.install(activityUnityPlayer);
        }
            XLAndroidUtility.getInstance().ShowPhoneAlbum();
    }
    /**
     * Example: ("X", 0, "d") gives {"FunctionName":"X","ErrorCode":0,"Data":"d"}. It returns null
     * if building fails.
     */
    public static String ToJson(String functionName, int errorCode, String data) {
        String result = null;
        JSONObject jsonData = new JSONObject();
        try {
            jsonData.put("FunctionName", functionName);
            jsonData.put("ErrorCode", errorCode);
            jsonData.put("Data", data);
            result = jsonData.toString();
        }
        catch (Exception ex) {
        }
        return result;
    }

    public static void CallUnity(String result) {
        try
        {
            // UnitySendMessage is static, so the class passed as the target of invoke is ignored.
            unityMethod.invoke(classUnityPlayer, unityGameObjectName, unityMethodName, result);
        }
        catch (Exception ex) {
        }
    }

}
