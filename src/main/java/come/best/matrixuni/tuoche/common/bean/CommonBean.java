/*
 * Holds the latest-version record that Gson fills from the upgrade endpoint's data field, matching
 * JSON keys to field names; it has only getters. UpdateUtils compares androidVersionNum with the
 * installed version name and wgtVersionNum with the wgt code.
 */
package come.best.matrixuni.tuoche.common.bean;

/**
 * 最新版本信息
 */
public class CommonBean {

    private String androidDownload;
    private String wgtDownload;
    private String wgtAppId;
    private String upgradeLog;
    //安卓版本名，如 1.2.0
    private String androidVersionNum;
    //wgt 版本号
    private String wgtVersionNum;
    //1：强制更新
    private int forceUpdate;

    public String getAndroidDownload() {
        return androidDownload;
    }

    public String getWgtDownload() {
        return wgtDownload;
    }

    public String getWgtAppId() {
        return wgtAppId;
    }

    public String getUpgradeLog() {
        return upgradeLog;
    }

    public String getAndroidVersionNum() {
        return androidVersionNum;
    }

    public String getWgtVersionNum() {
        return wgtVersionNum;
    }

    public int getForceUpdate() {
        return forceUpdate;
    }
}
