/*
 * The one shared holder of the game shell's state: the settings the init stage fills, the
 * platform the update stage registers, and what the game activity stores for the game to read.
 */
package hc.x;

import hc.x.pojo.PlatformInfo;
import hc.x.pojo.SettingInfo;

public class AppManager {

    private static final AppManager appManager = new AppManager();

    private final SettingInfo settingInfo = new SettingInfo();
    private PlatformInfo platformInfo;
    private boolean multiTouch;
    private boolean printLog;
    private String loginMsg;
    private int sdkInitState;

    public static AppManager getAppManager() {
        return appManager;
    }

    public SettingInfo getSettingInfo() {
        return settingInfo;
    }

    public PlatformInfo getPlatformInfo() {
        return platformInfo;
    }

    public void setPlatformInfo(PlatformInfo platformInfo) {
        this.platformInfo = platformInfo;
    }

    public void setMultiTouch(boolean multiTouch) {
        this.multiTouch = multiTouch;
    }

    public boolean isPrintLog() {
        return printLog;
    }

    public void setPrintLog(boolean printLog) {
        this.printLog = printLog;
    }

    /** The login message as JSON; the game reads it back with getLoginMsg. */
    public String getLoginMsg() {
        return loginMsg;
    }

    public void setLoginMsg(String loginMsg) {
        this.loginMsg = loginMsg;
    }

    public void setSDKInitState(int sdkInitState) {
        this.sdkInitState = sdkInitState;
    }
}
