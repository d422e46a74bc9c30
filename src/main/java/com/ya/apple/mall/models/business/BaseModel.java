package com.ya.apple.mall.models.business;

import com.squareup.okhttp.Request;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.pojo.NetInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.utils.HttpClient;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the business models: the API address, the tags of the requests a model has sent (cancelled
 * together by release()), and the error path, which reports a failed request as a NetInfor; NetHandler
 * turns it into an UNCONNECTED instance of the result class for the screen that waits for it.
 */
public class BaseModel {
    /**
     * Each tag is listed once, however many requests went out under it, so release() calls cancel
     * once per tag.
     */
    private final List<String> requestTags = new ArrayList<>();

    /**
     * The api_base_url setting without its trailing slash; request paths begin with "/".
     */
    protected String getBaseUrl() {
        // Only one trailing slash is removed. For example, "base/" becomes "base", and adding
        // "/Mall/Index" then gives "base/Mall/Index" with no double slash.
        String url = SireApp.getApplication().getString(R.string.api_base_url);
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    protected void addRequestTag(String tag) {
        if (!requestTags.contains(tag)) {
            requestTags.add(tag);
        }
    }

    /**
     * Every failure is posted as UNCONNECTED, whatever the exception. Subscribers tell failures
     * apart only by the result class.
     */
    protected void onRequestError(Request request, Exception e, Class<? extends SireBaseInfor> resultClass) {
        EventBus.getDefault().post(new NetInfor(resultClass, NetInfor.NetState.UNCONNECTED));
    }

    /**
     * Cancels every request this model sent; their callbacks do not run.
     */
    public void release() {
        for (String tag : requestTags) {
            HttpClient.cancel(tag);
        }
        // The list is emptied after cancelling, so a request sent later adds its tag again.
        requestTags.clear();
    }

    /**
     * Checks first, so this can be called whether or not the model was registered.
     */
    public void unregister() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
