/*
 * loadHealthInfor sends a GET to /Health/Index and answers only through the event bus. A good
 * answer is stored in healthDataCache before it is posted, and a failed request posts the stored
 * copy instead. getHealthInfor reads that same in-memory copy, so it reflects what the last OK
 * answer stored. The request's tag is recorded, so release() and cancel() can both stop it.
 */
package com.ya.apple.mall.models.business;

import com.squareup.okhttp.Request;
import com.ya.apple.mall.models.pojo.HealthDataCache;
import com.ya.apple.mall.models.pojo.HealthInfor;
import com.ya.apple.mall.utils.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.HashMap;

/**
 * The health page's data, kept in memory; when a refresh fails the kept data is posted again, or,
 * with none kept, a result marked noNetAndCacheData.
 */
public class HealthDataModel extends BaseModel {
    public static final String FETCH_HEALTH_INFOR = "fetchHealthInfor";

    private final HealthDataCache healthDataCache = new HealthDataCache();

    public void loadHealthInfor() {
        HttpClient.get(getBaseUrl() + "/Health/Index", new HashMap<String, String>(), new HttpClient.HttpCallback<HealthInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // When nothing is kept, a new HealthInfor with Code 1 and noNetAndCacheData set is
                // posted in its place, so a failure still produces an event.
                HealthInfor infor = healthDataCache.readHealthInforFromMemory();
                if (infor == null) {
                    infor = new HealthInfor();
                    infor.Code = 1;
                    infor.noNetAndCacheData = true;
                }
                EventBus.getDefault().post(infor);
            }

            @Override
            public void onSuccess(HealthInfor result) {
                // A non-OK answer is still posted, but it never overwrites the kept copy.
                if (result.isResultOK()) {
                    healthDataCache.memoryCacheHealthInfor(result);
                }
                EventBus.getDefault().post(result);
            }
        }, FETCH_HEALTH_INFOR);
        addRequestTag(FETCH_HEALTH_INFOR);
    }

    public HealthInfor getHealthInfor() {
        return healthDataCache.readHealthInforFromMemory();
    }

    /**
     * Cancels a health request still under way.
     */
    public void cancel() {
        // Unlike release(), this leaves the tag in the model's list.
        HttpClient.cancel(FETCH_HEALTH_INFOR);
    }
}
