/*
 * Lists the calls a channel strategy offers to Unity, from init, login and payment to role
 * reports, permissions and config lookups. Methods that take a JSON string receive the game's
 * parameters. The tests show their results reaching Unity as SDKCallback messages such as OnInit
 * or OnLogin, while the getters return plain values directly.
 */
package com.mitanix.best.oversea.api.unity;

/**
 * 渠道接口：Unity 通过它调用各渠道的登录、支付、上报等功能
 */
public interface IGameStrategy {
    boolean _useSelfSDK();

    boolean _apiAvailable(int apiCode);

    void _init();

    void _initHost(String jsonData);

    void _login();

    void _tokenVerify(String jsonData);

    void _createRole(String jsonData);

    void _enterServer(String jsonData);

    void _startGame(String jsonData);

    void _roleUpgrade(String jsonData);

    void _pay(String jsonData);

    void _logout();

    void _serviceCenter(String jsonData);

    void _switchUser();

    String _getAppId();

    String _getAppKey();

    String _getAppSecret();

    int _getAppVersionCode();

    String _getAppVersionName();

    String _getChannelId();

    String _getCMBIChannelId();

    String _getDeviceId();

    void _accountTransfer(String jsonData);

    void _homenetAccount();

    void _share(String jsonData);

    void _showFunShowVip();

    void _gameEvent(String jsonData);

    /**
     * The tests show the NicePlayStrategy implementation reading the permission name from the JSON
     * field method. It answers OnActivePermissions with 0 when the permission is held, asks the
     * system when it is not, and answers 1 for unparseable JSON.
     */
    void _activePermissions(String jsonData);

    void _flushData();

    void _killGame();

    void _faceBookLogin();

    String _getVerUpdateUrl();

    String _getPlayingDownLoadUrl();

    String _getResUploadUrl();

    String _getPayNotifyEnv();

    String _getRadioRoomId();

    String _getRadioImRoomId();

    int _getSdkType();

    void _gameCoin(String jsonData);

    void _binding();

    String _getImei();

    void _realNameAuth();

    void _changeRealName();
}
