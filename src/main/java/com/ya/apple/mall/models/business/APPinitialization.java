package com.ya.apple.mall.models.business;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.utils.HttpClient;
import com.ya.apple.mall.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;

/**
 * Start-up data of the app: fetched once by the splash screen and kept for the screens that read it
 * later (hot words, H5 addresses, hotline, upgrade info, shop tabs); the start-up ad image is loaded
 * before the result is posted, so the ad screen can show it at once.
 */
public class APPinitialization extends BaseModel {
    public static final String FETCH_INIT_INFOR = "fetchAppInitializationInfor";

    private AppinitializationInfor initializationInfo;
    private Bitmap adBitmap;

    public void request() {
        HttpClient.get(getBaseUrl() + "/service/init", new HashMap<String, String>(), new HttpClient.HttpCallback<AppinitializationInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, AppinitializationInfor.class);
            }

            @Override
            public void onSuccess(AppinitializationInfor result) {
                LogUtil.debug("AppinitializationInfor:" + result);
                // Kept only when the result is OK, but the result is posted either way, so
                // subscribers also see failures while getInitializationInfo keeps the last good
                // data.
                if (result.isResultOK()) {
                    initializationInfo = result;
                }
                // The ad is loaded whenever a path is present, even when the result is not OK.
                if (result.Result != null && result.Result.Ad != null && !TextUtils.isEmpty(result.Result.Ad.Path)) {
                    loadAdThenPost(result);
                } else {
                    EventBus.getDefault().post(result);
                }
            }
        }, FETCH_INIT_INFOR);
        addRequestTag(FETCH_INIT_INFOR);
    }

    private void loadAdThenPost(final AppinitializationInfor result) {
        // openStream blocks, so the download runs on its own thread and the result is posted
        // through SireApp's handler instead of from that thread.
        new Thread() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(result.Result.Ad.Path).openStream();
                    // Stays null when decoding fails or the download throws; the result is posted
                    // in both cases.
                    adBitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (IOException e) {
                    LogUtil.error("ad image not loaded:", e);
                }
                SireApp.getHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(result);
                    }
                });
            }
        }.start();
    }

    /**
     * The last successful start-up data, or null before it has arrived.
     */
    public AppinitializationInfor getInitializationInfo() {
        return initializationInfo;
    }

    /**
     * Null until the ad image has loaded, and when there was no ad or it failed.
     */
    public Bitmap getAdBitmap() {
        return adBitmap;
    }
}
