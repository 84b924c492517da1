/*
 * Follows MainActivity's startup without GameTestBase's automatic grant. It checks Unity's current
 * activity and the permission request. It checks that init waits for the grant while resume
 * already reached the SDK, that login answers Unity afterwards, and that pause reaches the SDK.
 */
package com.mitanix.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.unity3d.player.UnityPlayer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void start_asksPermissions_thenGrantSetsUpSdk_andLifecycleReachesIt() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // setup() alone makes the new activity UnityPlayer.currentActivity.
        assertEquals(activity, UnityPlayer.currentActivity);

        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        assertEquals(666, request.requestCode);
        assertEquals(Arrays.asList(UnityPlayProxy.permission), Arrays.asList(request.requestedPermissions));
        // Before the grant, the SDK has seen onResume but not init.
        assertTrue(GameTestBase.sdkLog("init").isEmpty());
        assertEquals(1, GameTestBase.sdkLog("onResume").size());

        GameTestBase.grantAskedPermissions(activity);
        assertEquals(1, GameTestBase.sdkLog("init").size());

        // Login is called directly on the strategy singleton, and success shows as one OnLogin
        // with ErrorCode 0.
        NicePlayStrategy.getInstance()._login();
        List<JSONObject> login = GameTestBase.sdkMessages("OnLogin");
        assertEquals(1, login.size());
        assertEquals(0, login.get(0).getInt("ErrorCode"));

        controller.pause();
        assertEquals(1, GameTestBase.sdkLog("onPause").size());
    }
}
