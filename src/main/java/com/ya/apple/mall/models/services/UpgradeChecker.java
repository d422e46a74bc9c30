package com.ya.apple.mall.models.services;

import android.text.TextUtils;

import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.utils.PreferenceStore;

/**
 * Decides whether the upgrade dialog shows: for a new version once, for an enforced one every
 * time. The version last offered is kept under "last version upgrade code".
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
        if (infor == null || infor.Result == null || infor.Result.UpgradeInfo == null || !infor.Result.UpgradeInfo.HasNewVersion) {
            return false;
        }
        AppinitializationInfor.ResultEntity.UpgradeInfoEntity upgrade = infor.Result.UpgradeInfo;
        if (upgrade.IsEnforce) {
            return true;
        }
        if (TextUtils.equals(PreferenceStore.getString(LAST_UPGRADE_KEY), upgrade.NewAppVersionNum)) {
            return false;
        }
        PreferenceStore.put(LAST_UPGRADE_KEY, upgrade.NewAppVersionNum);
        return true;
    }
}
