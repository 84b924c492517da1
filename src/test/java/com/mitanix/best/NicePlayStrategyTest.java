/*
 * Drives NicePlayStrategy through the calls Unity makes and checks three outputs: SDKCallback
 * messages to Unity, requests the local servers received, and lines the SDK logged. Each test
 * starts from GameTestBase's fresh activity and servers. Within a test the strategy singleton
 * keeps state between calls; for example, the server given to _enterServer later appears in role
 * and pay reports.
 */
package com.mitanix.best;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;

import com.quicksdk.QuickSDK;
import com.quicksdk.entity.UserInfo;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

public class NicePlayStrategyTest extends GameTestBase {
    private final NicePlayStrategy strategy = NicePlayStrategy.getInstance();

    /**
     * Fails with the function name when nothing was sent, so a missing callback is reported as
     * missing rather than as an index error. Otherwise it returns the ErrorCode of the newest
     * message.
     */
    private static int lastCode(String functionName) throws Exception {
        List<JSONObject> messages = sdkMessages(functionName);
        assertFalse(functionName + " not sent", messages.isEmpty());
        return messages.get(messages.size() - 1).getInt("ErrorCode");
    }

    @Test
    public void init_asksConfigServer_andKeepsItsUrls() throws Exception {
        // A good init sends exactly one OnInit with code 0 and one GET to /config. Afterwards the
        // getters return the urls and pay environment taken from the config reply.
        strategy._init();

        assertEquals(1, sdkMessages("OnInit").size());
        assertEquals(0, lastCode("OnInit"));
        String request = servers.requests().get(0);
        // The uuid differs per install, so only the text before and after it is fixed.
        assertTrue(request, request.startsWith("GET /config?bin_ver=1.0&bin_name=com.mitanix.best&os=android&channel=YOUR_CHANNEL_ID&uuid="));
        assertTrue(request, request.endsWith("&appkey=YOUR_APP_KEY"));
        assertEquals(SERVER + "/update", strategy._getVerUpdateUrl());
        assertEquals(SERVER + "/playing", strategy._getPlayingDownLoadUrl());
        assertEquals(SERVER + "/upload", strategy._getResUploadUrl());
        assertEquals("test", strategy._getPayNotifyEnv());
    }

    /**
     * Four failure cases each add exactly one OnInit with code 1: status 1, an incomplete status 0
     * reply, a refused request, and stopped servers. The counts 1 to 4 show no case sends a second
     * message or a success.
     */
    @Test
    public void init_badOrFailedReply_sendsOnInit1Once() throws Exception {
        servers.reply("/config", "{\"status\":1,\"data\":{\"config\":{\"gate_way_url\":\"g\",\"res_update_url\":\"u\","
                + "\"while_playing_url\":\"p\",\"pay_notify_env\":\"e\"}}}");
        strategy._init();
        assertEquals(1, sdkMessages("OnInit").size());
        assertEquals(1, lastCode("OnInit"));

        // Status 0 is not enough: a config that holds only gate_way_url still counts as a failure.
        servers.reply("/config", "{\"status\":0,\"data\":{\"config\":{\"gate_way_url\":\"g\"}}}");
        strategy._init();
        assertEquals(2, sdkMessages("OnInit").size());
        assertEquals(1, lastCode("OnInit"));

        servers.refuse("/config");
        strategy._init();
        assertEquals(3, sdkMessages("OnInit").size());
        assertEquals(1, lastCode("OnInit"));

        // With the servers stopped, nothing answers the request at all.
        servers.stop();
        strategy._init();
        assertEquals(4, sdkMessages("OnInit").size());
        assertEquals(1, lastCode("OnInit"));
    }

    @Test
    public void initHost_sendsGatewayReply_andNeedsVersion() throws Exception {
        // The JSON version is sent as res_version in the GET to /gateway, and the server's reply
        // is passed on unchanged as OnInitHost's Data.
        strategy._initHost("{\"version\":\"7\"}");
        assertEquals(0, lastCode("OnInitHost"));
        JSONObject reply = new JSONObject(sdkMessages("OnInitHost").get(0).getString("Data"));
        assertEquals(SERVER + "/servers", reply.getJSONObject("data").getString("server_list_url"));
        assertEquals("GET /gateway?version=1.0&res_version=7&channel=YOUR_CHANNEL_ID&os=android&sub_channel_id=m2020071401",
                servers.requests().get(0));

        // Without a version no request is made: the request count stays at 1 and OnInitHost
        // carries code 1.
        strategy._initHost("{}");
        assertEquals(1, lastCode("OnInitHost"));
        assertEquals(1, servers.requests().size());

        servers.refuse("/gateway");
        strategy._initHost("{\"version\":\"7\"}");
        // The refused gateway gives the third OnInitHost, again with code 1.
        assertEquals(3, sdkMessages("OnInitHost").size());
        assertEquals(1, lastCode("OnInitHost"));
    }

    @Test
    public void login_sendsOpenIdTokenAndAge() throws Exception {
        // With no account switch, login reports openId guest and age 20. The token is a
        // 36-character id of lowercase hex and dashes, then a semicolon and YOUR_PRODUCT_CODE.
        strategy._login();

        JSONObject login = sdkMessages("OnLogin").get(0);
        assertEquals(0, login.getInt("ErrorCode"));
        JSONObject data = new JSONObject(login.getString("Data"));
        assertEquals("guest", data.getString("openId"));
        assertTrue(data.getString("token"), data.getString("token").matches("[0-9a-f-]{36};YOUR_PRODUCT_CODE"));
        assertEquals("20", data.getString("age"));
    }

    @Test
    public void logoutAndSwitch_sendOnSwitchAccount_andLoginSendsSwitchedUser() throws Exception {
        // Logout sends OnSwitchAccount with code 0 directly. A successful account switch reported
        // by the SDK sends another.
        strategy._logout();
        assertEquals(1, sdkMessages("OnSwitchAccount").size());
        assertEquals(0, lastCode("OnSwitchAccount"));

        UserInfo switched = new UserInfo();
        switched.setUID("switched");
        switched.setToken("t2");
        QuickSDK.getInstance().getSwitchAccountNotifier().onSuccess(switched);
        assertEquals(2, sdkMessages("OnSwitchAccount").size());
        assertEquals(0, lastCode("OnSwitchAccount"));

        // The switched user serves one login only. The first login reports switched with token t2
        // plus the product code, and the second falls back to guest.
        strategy._login();
        strategy._login();
        List<JSONObject> logins = sdkMessages("OnLogin");
        assertEquals(2, logins.size());
        JSONObject first = new JSONObject(logins.get(0).getString("Data"));
        assertEquals("switched", first.getString("openId"));
        assertEquals("t2;YOUR_PRODUCT_CODE", first.getString("token"));
        assertEquals("guest", new JSONObject(logins.get(1).getString("Data")).getString("openId"));
    }

    @Test
    public void roleReports_handTheSdkTheRoleWithItsServer() {
        // _enterServer logs no role report itself, so three calls give three reports, each
        // carrying server s9. Create reports create=true. Upgrade repeats the created role with
        // create=false and level 5, so its line equals the first with just those two parts
        // changed. Start game reports create=false at its own level 6.
        strategy._enterServer("{\"serverId\":\"s9\",\"serverName\":\"Nine\"}");
        strategy._createRole("{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"1\",\"roleCreateTime\":\"100\","
                + "\"partyName\":\"P\",\"vipLevel\":\"2\",\"balance\":\"50\"}");
        strategy._roleUpgrade("{\"roleLevel\":\"5\",\"roleLevelUpTime\":\"200\"}");
        strategy._startGame("{\"roleId\":\"r1\",\"roleName\":\"Ann\",\"roleLevel\":\"6\",\"roleCreateTime\":\"100\","
                + "\"partyName\":\"P\",\"vipLevel\":\"2\",\"balance\":\"50\"}");

        List<String> reports = sdkLog("setGameRoleInfo");
        assertEquals(3, reports.size());
        String created = reports.get(0);
        assertTrue(created, created.startsWith("setGameRoleInfo create=true {serverID=s9, serverName=Nine, gameRoleName=Ann, "
                + "gameRoleID=r1, gameUserLevel=1, vipLevel=2, gameBalance=50, partyName=P, roleCreateTime=100,"));
        assertEquals(created.replace("create=true", "create=false").replace("gameUserLevel=1", "gameUserLevel=5"), reports.get(1));
        assertTrue(reports.get(2), reports.get(2).startsWith("setGameRoleInfo create=false") && reports.get(2).contains("gameUserLevel=6,"));
    }

    @Test
    public void pay_handsTheSdkTheOrder_andBadPushInfoPaysNothing() {
        strategy._enterServer("{\"serverId\":\"s9\",\"serverName\":\"Nine\"}");
        // pushInfo is a semicolon list read by position. ext becomes extrasParams, 6 becomes
        // amount 6.0, 2 becomes count, Gems becomes goodsDesc and Gem pack becomes goodsName.
        // goodId becomes goodsID, cpOrderID is numeric, and the role with its server follows the
        // order.
        strategy._pay("{\"pushInfo\":\"ext;6;2;Gems;x;Gem pack;cb\",\"goodId\":\"g1\"}");

        List<String> paid = sdkLog("pay ");
        assertEquals(1, paid.size());
        assertTrue(paid.get(0), paid.get(0).matches("pay \\{cpOrderID=\\d+, goodsName=Gem pack, count=2, amount=6.0, "
                + "goodsDesc=Gems, goodsID=g1, extrasParams=ext\\} role \\{serverID=s9, .*"));

        // With only three items the payment never reaches the SDK, so there is still just one pay
        // line.
        strategy._pay("{\"pushInfo\":\"ext;6;2\",\"goodId\":\"g1\"}");
        assertEquals(1, sdkLog("pay ").size());
    }

    @Test
    public void activePermissions_grantedAnswers0_elseAsksSystem_badJsonAnswers1() throws Exception {
        // CAMERA is not yet granted, so Unity gets no answer. Instead the activity asks the system
        // with request code 2.
        strategy._activePermissions("{\"method\":\"CAMERA\"}");
        assertTrue(sdkMessages("OnActivePermissions").isEmpty());
        assertEquals(2, shadowOf(activity).getLastRequestedPermission().requestCode);

        // Once granted, the same call answers OnActivePermissions with 0. Unparseable JSON then
        // answers 1.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        strategy._activePermissions("{\"method\":\"CAMERA\"}");
        assertEquals(0, lastCode("OnActivePermissions"));

        strategy._activePermissions("not json");
        assertEquals(1, lastCode("OnActivePermissions"));
    }

    @Test
    public void killGame_showsExitDialog_andCancelKeepsTheGame() {
        // The negative button closes the exit dialog and leaves the activity running. Idling the
        // main looper lets the dismissal take effect before the checks.
        strategy._killGame();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());

        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void appInfo_comesFromLocalConfigAndPackage() {
        // Ids and keys come from the local config. SDK type is 1, and version code 1 and name 1.0
        // come from the package.
        assertEquals("YOUR_APP_ID", strategy._getAppId());
        assertEquals("YOUR_APP_KEY", strategy._getAppKey());
        assertEquals("YOUR_APP_SECRET", strategy._getAppSecret());
        assertEquals("YOUR_CHANNEL_ID", strategy._getChannelId());
        assertEquals("YOUR_CMBI_CHANNEL_ID", strategy._getCMBIChannelId());
        assertEquals(1, strategy._getSdkType());
        assertEquals(1, strategy._getAppVersionCode());
        assertEquals("1.0", strategy._getAppVersionName());
    }

    @Test
    public void gameEvent_reachesDataServerOnlyForSelfSdk() {
        String event = "{\"isSelfSDK\":true,\"event\":\"level_up\"}";
        // Only the event with isSelfSDK true is posted, so there is one request: a POST to /data
        // whose query holds version, channel, sub channel and device id, followed by the event
        // JSON body. _getDeviceId returns the same value twice, and that value matches the uuid in
        // the url.
        strategy._gameEvent(event);
        strategy._gameEvent("{\"isSelfSDK\":false,\"event\":\"level_up\"}");

        String deviceId = strategy._getDeviceId();
        assertEquals(deviceId, strategy._getDeviceId());
        assertEquals(1, servers.requests().size());
        assertEquals("POST /data?version=1.0&channel=YOUR_CHANNEL_ID&sub_channel_id=m2020071401&uuid=" + deviceId + " " + event,
                servers.requests().get(0));
    }
}
