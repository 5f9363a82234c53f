/*
 * The game's settings, filled by the init stage: where its files go, its native library, its log
 * file, and the server addresses it reports to.
 */
package hc.x.pojo;

public class SettingInfo {

    private String gameDocName;
    private String gameResDirName;
    private String soFileName;
    private String soLibName;
    private String logFileName;
    private String upLoadFileUrl;
    private String beginUnzipCBUrl;
    private String finishUnzipCBUrl;

    public String getGameDocName() {
        return gameDocName;
    }

    public void setGameDocName(String gameDocName) {
        this.gameDocName = gameDocName;
    }

    public String getGameResDirName() {
        return gameResDirName;
    }

    public void setGameResDirName(String gameResDirName) {
        this.gameResDirName = gameResDirName;
    }

    public void setSoFileName(String soFileName) {
        this.soFileName = soFileName;
    }

    public void setSoLibName(String soLibName) {
        this.soLibName = soLibName;
    }

    public String getLogFileName() {
        return logFileName;
    }

    public void setLogFileName(String logFileName) {
        this.logFileName = logFileName;
    }

    public String getUpLoadFileUrl() {
        return upLoadFileUrl;
    }

    public void setUpLoadFileUrl(String upLoadFileUrl) {
        this.upLoadFileUrl = upLoadFileUrl;
    }

    /** A String.format template taking type, mobile, platform and old version, in that order. */
    public String getBeginUnzipCBUrl() {
        return beginUnzipCBUrl;
    }

    public void setBeginUnzipCBUrl(String beginUnzipCBUrl) {
        this.beginUnzipCBUrl = beginUnzipCBUrl;
    }

    /** The same four values as getBeginUnzipCBUrl. */
    public String getFinishUnzipCBUrl() {
        return finishUnzipCBUrl;
    }

    public void setFinishUnzipCBUrl(String finishUnzipCBUrl) {
        this.finishUnzipCBUrl = finishUnzipCBUrl;
    }

    /** The key under which the login message carries the platform's login URL. */
    public String getLoginActionField() {
        return "login_url";
    }
}
