package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

/**
 * Stand-in for the Unity engine's UnityPlayer (Unity is not rebuilt here): it keeps the game's
 * activity and logs each message sent to a Unity object under the tag "Unity", so that a run or a
 * test can read what Unity got.
 */
public class UnityPlayer {
    public static final String TAG = "Unity";

    public static Activity currentActivity;

    /**
     * Only logs the message, unlike Unity, which calls method on the named GameObject with
     * message.
     */
    public static void UnitySendMessage(String gameObject, String method, String message) {
        Log.i(TAG, gameObject + "." + method + " " + message);
    }
}
