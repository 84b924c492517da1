/*
 * The game's Unity activity hands the SDK strategy this activity and a Unity sender once, on
 * create. After that it forwards every lifecycle callback, activity result, new intent,
 * configuration change and permission result to the UnityPlayProxy singleton, always after the
 * superclass call. MainActivityTest expects startup to request permissions with request code 666.
 * It also expects the SDK's init to appear only after that request is answered as granted.
 */
package com.mitanix.best;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

import com.mitanix.best.oversea.api.unity.SendMsgUnity;
import com.unity3d.player.UnityPlayerActivity;

/**
 * 游戏主 Activity：设置渠道策略，并把生命周期与权限结果交给 UnityPlayProxy
 */
public class MainActivity extends UnityPlayerActivity {
    /**
     * 接收 SDK 消息的 Unity 对象名
     */
    public static final String UNITY_OBJECT = "SDKManager";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setConfig runs before the proxy's onCreate, so the strategy already holds the activity
        // and the sender bound to SDKManager when the proxy starts.
        NicePlayStrategy.getInstance().setConfig(this, new SendMsgUnity(UNITY_OBJECT));
        UnityPlayProxy.getInstance().onCreate(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        UnityPlayProxy.getInstance().onStart(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        UnityPlayProxy.getInstance().onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        UnityPlayProxy.getInstance().onPause(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        UnityPlayProxy.getInstance().onStop(this);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        UnityPlayProxy.getInstance().onRestart(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UnityPlayProxy.getInstance().onDestroy(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UnityPlayProxy.getInstance().onActivityResult(this, requestCode, resultCode, data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        UnityPlayProxy.getInstance().onNewIntent(this, intent);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        UnityPlayProxy.getInstance().onConfigurationChanged(this, newConfig);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Permission answers go to the proxy's getPermissions. The tests show this answer is what
        // lets the SDK's init run once the startup request is granted.
        UnityPlayProxy.getInstance().getPermissions(this, requestCode, permissions, grantResults);
    }
}
