package com.ya.apple.mall.models.services;

import android.text.TextUtils;

import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;

/**
 * Decides whether the upgrade dialog shows: for a new version once, for an enforced one every
 * time. A version is new when its code (NewAppVersionNum) is above this app's own versionCode; the
 * app sends the server no version, so the server's HasNewVersion cannot tell. The version last
 * offered is kept under "last version upgrade code".
 */
public class UpgradeChecker {
    private static final String LAST_UPGRADE_KEY = "last version upgrade code";
    private static UpgradeChecker instance;

    public static synchronized UpgradeChecker getInstance() {
        if (instance == null) {
            instance = new UpgradeChecker();
        }
        return instance;
    }

    public boolean needsUpgrade(AppinitializationInfor infor) {
        if (infor == null || infor.Result == null || infor.Result.UpgradeInfo == null) {
            return false;
        }
        AppinitializationInfor.ResultEntity.UpgradeInfoEntity upgrade = infor.Result.UpgradeInfo;
        // A missing or non-numeric code is never new, so parseInt only sees digits.
        if (!isNewer(upgrade.NewAppVersionNum)) {
            return false;
        }
        // An enforced version shows every time and is not recorded as offered.
        if (upgrade.IsEnforce) {
            return true;
        }
        if (TextUtils.equals(PreferenceStore.getString(LAST_UPGRADE_KEY), upgrade.NewAppVersionNum)) {
            return false;
        }
        // Recorded before the dialog shows, so an optional version is offered once however the
        // dialog is closed.
        PreferenceStore.put(LAST_UPGRADE_KEY, upgrade.NewAppVersionNum);
        return true;
    }

    private boolean isNewer(String versionCode) {
        // Compared as whole numbers, e.g. "12" is above "9"; a digit string too long for int makes
        // parseInt throw.
        return !TextUtils.isEmpty(versionCode) && TextUtils.isDigitsOnly(versionCode)
                && Integer.parseInt(versionCode) > Integer.parseInt(ScreenUtils.getAppVersion());
    }
}
