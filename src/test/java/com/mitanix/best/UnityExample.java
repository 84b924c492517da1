/*
 * Runs one scripted session and asserts nothing; its printed output is the only result. The
 * printed field is a cursor into Robolectric's shared log, so each printNewMessages call shows
 * only what the previous step produced. The finally block stops the servers even when a step
 * throws.
 */
package com.mitanix.best;

import static org.robolectric.Shadows.shadowOf;

import com.mitanix.sdk.dataAnalyse.DataAnalyseManage;
import com.quicksdk.Sdk;
import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;

import standin.GameServers;

/**
 * The README's example, left out of the test run: it does Unity's part and no more. It starts the
 * stand-in servers and MainActivity, grants what the game asks for, makes the calls that the C#
 * scripts make, and prints what the SDK stand-in and Unity got.
 * Run: mvn -B -q test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {

    /**
     * Index of the first log entry not yet examined. It only moves forward, and entries with other
     * tags are skipped but still counted.
     */
    private int printed;

    /** Prints what the SDK stand-in and Unity got since the last call. */
    private void printNewMessages(String step) {
        System.out.println("== " + step);
        List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
        // The loop advances the field itself, so the next call resumes where this one stopped.
        for (; printed < logs.size(); printed++) {
            ShadowLog.LogItem item = logs.get(printed);
            if (item.tag.equals(Sdk.TAG) || item.tag.equals(UnityPlayer.TAG)) {
                System.out.println(item.tag + ": " + item.msg);
            }
        }
    }

    @Test
    public void play() throws Exception {
        GameServers servers = new GameServers();
        servers.start();
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
            String[] asked = shadowOf(activity).getLastRequestedPermission().requestedPermissions;
            printNewMessages("MainActivity started, asking for " + Arrays.toString(asked));
            GameTestBase.grantAskedPermissions(activity);
            printNewMessages("permissions granted");
            // The analytics address is set after startup and the grant, the same order
            // GameTestBase uses.
            DataAnalyseManage.getInstance().setHttpAddress("http://127.0.0.1:" + GameServers.PORT + "/data");

            NicePlayStrategy game = NicePlayStrategy.getInstance();
            game._init();
            printNewMessages("_init");
            game._initHost("{\"version\":\"1.0.3\"}");
            printNewMessages("_initHost");
            game._login();
            printNewMessages("_login");
            game._enterServer("{\"serverId\":\"1\",\"serverName\":\"S1\"}");
            // pushInfo uses the same seven semicolon-separated positions as NicePlayStrategyTest,
            // here with amount 6, count 1 and goods name Gem pack.
            game._pay("{\"pushInfo\":\"order-1;6;1;60 gems;-;Gem pack;-\",\"goodId\":\"gems60\"}");
            printNewMessages("_enterServer, _pay");
        } finally {
            servers.stop();
        }
    }
}
