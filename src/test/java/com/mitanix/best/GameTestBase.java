/*
 * Shared setup for the game tests. Before each test it starts the local GameServers, builds
 * MainActivity, answers its permission request as granted and points analytics at the server's
 * /data path. After each test it stops the servers. The helpers read Robolectric's log, where
 * UnityPlayer.TAG lines record messages sent to Unity and Sdk.TAG lines record calls made on the
 * SDK. Tests therefore assert on those messages instead of on internal state.
 */
package com.mitanix.best;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.mitanix.sdk.dataAnalyse.DataAnalyseManage;
import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import standin.GameServers;

/**
 * Starts the stand-in servers and MainActivity as the program joins it, grants the permissions
 * it asks for, and points analytics at the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    /**
     * Built from GameServers.PORT, so the tests and the servers use the same port.
     */
    protected static final String SERVER = "http://127.0.0.1:" + GameServers.PORT;

    protected GameServers servers;
    protected MainActivity activity;

    @Before
    public void startGame() throws Exception {
        servers = new GameServers();
        servers.start();
        // setup() runs create, start and resume, which is when the activity asks for permissions.
        // grantAskedPermissions must come after it because it reads that request.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        grantAskedPermissions(activity);
        // The address is set after startup, so every analytics post in a test goes to the local
        // server's /data path.
        DataAnalyseManage.getInstance().setHttpAddress(SERVER + "/data");
    }

    @After
    public void stopServers() {
        servers.stop();
    }

    /** Grants what the activity last asked for and answers its request, as the system would. */
    static void grantAskedPermissions(Activity activity) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        shadowOf(activity.getApplication()).grantPermissions(request.requestedPermissions);
        // A new int array holds only zeros, and PERMISSION_GRANTED is 0, so every requested
        // permission is reported as granted.
        int[] granted = new int[request.requestedPermissions.length];
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, granted);
        // Idling the main looper runs whatever the result handling posted, so its effects are
        // visible when the caller continues.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** What Unity got, in order: "object.method message". */
    protected static List<String> unityLog() {
        List<String> messages = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(UnityPlayer.TAG)) {
            messages.add(item.msg);
        }
        return messages;
    }

    /** The SDK messages that reached MainActivity's Unity object under functionName, in order. */
    protected static List<JSONObject> sdkMessages(String functionName) throws Exception {
        // Keeps lines of the form SDKManager.SDKCallback followed by a space and JSON. It parses
        // the text after the prefix and keeps the object when FunctionName matches. For example, a
        // line carrying {"FunctionName":"OnLogin","ErrorCode":0,...} is returned for OnLogin.
        String prefix = MainActivity.UNITY_OBJECT + ".SDKCallback ";
        List<JSONObject> found = new ArrayList<>();
        for (String message : unityLog()) {
            if (message.startsWith(prefix)) {
                JSONObject json = new JSONObject(message.substring(prefix.length()));
                if (functionName.equals(json.getString("FunctionName"))) {
                    found.add(json);
                }
            }
        }
        return found;
    }

    /** The stand-in SDK's log lines that start with prefix. */
    protected static List<String> sdkLog(String prefix) {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(com.quicksdk.Sdk.TAG)) {
            // Lines are matched by their start only; for example, onPause selects every line the
            // SDK logged for a pause.
            if (item.msg.startsWith(prefix)) {
                lines.add(item.msg);
            }
        }
        return lines;
    }
}
