/*
 * Builds SDK result messages in VideoSystem's JSON format and delivers them to the SDKCallback
 * method of the Unity object named at construction.
 */
package com.mitanix.best.oversea.api.unity;

import com.mitanix.best.VideoLibrary.VideoSystem;
import com.unity3d.player.UnityPlayer;

/**
 * 发送消息给 Unity：消息为 {"FunctionName","ErrorCode","Data"}，发往创建时给定的 Unity 对象
 */
public class SendMsgUnity {
    private static final String UNITY_METHOD = "SDKCallback";

    private final String unityObjectName;

    public SendMsgUnity(String unityObjectName) {
        this.unityObjectName = unityObjectName;
    }

    /**
     * The two-argument form sends an empty Data string.
     */
    public String ToJson(String name, int code) {
        return ToJson(name, code, "");
    }

    public String ToJson(String name, int code, String data) {
        return VideoSystem.ToJson(name, code, data);
    }

    public void CallUnity(String json) {
        UnityPlayer.UnitySendMessage(unityObjectName, UNITY_METHOD, json);
    }
}
