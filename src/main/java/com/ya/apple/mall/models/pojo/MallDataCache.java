/*
 * Holds the latest mall home response and a user search history in memory. cacheData writes each
 * held object through CacheUtils under its own key, then clears that reference. A second call
 * therefore writes nothing until new data is set.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.utils.CacheUtils;

public class MallDataCache {

    private MallInfor lastShopCarefullyChoosenInfor;
    private UserSearchHistory lastUserSearchHistory;

    public MallInfor readShopCarefullyChoosenInforFromMemory() {
        return lastShopCarefullyChoosenInfor;
    }

    public void memoryCacheShopCarefullyChoosenInfor(MallInfor lastShopCarefullyChoosenInfor) {
        this.lastShopCarefullyChoosenInfor = lastShopCarefullyChoosenInfor;
    }

    /**
     * 缓存操作
     */
    public void cacheData() {
        // Unlike HealthDataCache, this saves even when the instance is already flagged cacheData.
        if (null != lastShopCarefullyChoosenInfor) {
            lastShopCarefullyChoosenInfor.cacheData = true;
            CacheUtils.saveObject(lastShopCarefullyChoosenInfor, "mall dynamic infor");
            lastShopCarefullyChoosenInfor = null;
        }

        if (null != lastUserSearchHistory){
            lastUserSearchHistory.clearObservers();
            CacheUtils.saveObject(lastUserSearchHistory,"user search history");
            lastUserSearchHistory = null;
        }
    }

}
