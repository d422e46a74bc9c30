/*
 * Reports the result of a version check: whether a new version exists, the change description,
 * whether the update is forced, and the package URL.
 */
package com.ya.apple.mall.info;

public class UpgradeInfo {
    private boolean hasNewVersion;
    private String description;//更新日志描述
    private boolean isForce;//是否强制更新
    private String packageUrl;//下载安装的包的地址

    public boolean isHasNewVersion() {
        return hasNewVersion;
    }

    public void setHasNewVersion(boolean HasNewVersion) {
        this.hasNewVersion = HasNewVersion;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String Description) {
        this.description = Description;
    }


    public String getPackageUrl() {
        return packageUrl;
    }

    public void setPackageUrl(String packageUrl) {
        this.packageUrl = packageUrl;
    }

    /**
     * The getter isEnforce and the setter setIsForce differ in name, so bean tools see a read-only
     * enforce property and a write-only isForce property; code must call these two methods
     * directly.
     */
    public boolean isEnforce() {
        return isForce;
    }

    public void setIsForce(boolean isForce) {
        this.isForce = isForce;
    }
}
