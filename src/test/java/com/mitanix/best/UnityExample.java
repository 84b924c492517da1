package com.mitanix.best;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mitanix.sdk.dataAnalyse.DataAnalyseManage;
import com.quicksdk.Sdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import standin.GameServers;

/**
 * The README's example, left out of the test run: it does Unity's part and no more. It starts the
 * stand-in servers and MainActivity, grants what the game asks for, makes the calls that the C#
 * scripts make, and prints what the SDK stand-in and Unity got.
 * Run: mvn -B -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    @Test
    public void play() throws Exception {
        GameServers servers = new GameServers();
        servers.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            System.out.println("MainActivity started, asking for " + Arrays.toString(asked));
            shadowOf(activity.getApplication()).grantPermissions(asked);
            activity.onRequestPermissionsResult(666, asked, new int[]{0, 0});
            shadowOf(Looper.getMainLooper()).idle();
            DataAnalyseManage.getInstance().setHttpAddress("http://127.0.0.1:" + GameServers.PORT + "/data");

            NicePlayStrategy game = NicePlayStrategy.getInstance();
            game._init();
            game._initHost("{\"version\":\"1.0.3\"}");
            game._login();
            game._enterServer("{\"serverId\":\"1\",\"serverName\":\"S1\"}");
            game._pay("{\"pushInfo\":\"order-1;6;1;60 gems;-;Gem pack;-\",\"goodId\":\"gems60\"}");

            for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
                if (item.tag.equals(Sdk.TAG) || item.tag.equals(UnityPlayer.TAG)) {
                    System.out.println(item.tag + ": " + item.msg);
                }
            }
        } finally {
            servers.stop();
        }
    }
}
