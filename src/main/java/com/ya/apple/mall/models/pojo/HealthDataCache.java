/*
 * Holds the latest health response in memory. cacheData saves it through CacheUtils only if one is
 * held and not yet flagged, marking it first so the stored copy carries the flag. It then drops
 * the reference.
 */
package com.ya.apple.mall.models.pojo;

import com.ya.apple.mall.utils.CacheUtils;

public class HealthDataCache {

    private HealthInfor lastHealthInfor;

    public HealthInfor readHealthInforFromMemory(){
        return lastHealthInfor;
    }

    public void memoryCacheHealthInfor(HealthInfor healthInfor){
        lastHealthInfor = healthInfor;
    }

    public void cacheData() {
        if (null != lastHealthInfor && !lastHealthInfor.cacheData){
            lastHealthInfor.cacheData = true;
            CacheUtils.saveObject(lastHealthInfor, "health infor");

            lastHealthInfor = null;
        }
    }
}
