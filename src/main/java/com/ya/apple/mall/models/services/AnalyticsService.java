package com.ya.apple.mall.models.services;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.google.android.gms.analytics.ecommerce.ProductAction;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Local analytics: keeps the current page and where it was opened from, and writes pages, events
 * and purchases to the log. Nothing is sent to an outside server.
 */
public class AnalyticsService {
    /**
     * Extra of the intent that opens a page: the title of the place it was opened from.
     */
    public static final String EXTRA_SOURCE = "ga previouse screen param";

    /**
     * Created on first use and shared by the whole process. getInstance is synchronized, so two
     * threads cannot create two instances.
     */
    private static AnalyticsService instance;

    /**
     * Both start empty rather than null, so logs and getCommonParams never carry null.
     */
    private String currentPage = "";
    private String source = "";

    public static synchronized AnalyticsService getInstance() {
        if (instance == null) {
            instance = new AnalyticsService();
        }
        return instance;
    }

    /**
     * The activity becomes the current page, under the given name or else its class name; its
     * source is the one its intent brought.
     */
    public void recordPage(Activity activity, String pageName) {
        currentPage = TextUtils.isEmpty(pageName) ? activity.getClass().getSimpleName() : pageName;
        // A missing intent or extra leaves the source empty.
        String from = activity.getIntent() == null ? null : activity.getIntent().getStringExtra(EXTRA_SOURCE);
        source = from == null ? "" : from;
        LogUtil.debug("analytics page: " + currentPage + " from: " + source);
    }

    /**
     * A page shown inside the activity, such as a tab.
     */
    public void trackPage(Activity activity, Fragment fragment, String pageName) {
        // Only the page changes; the source stays the one the activity was opened with.
        currentPage = TextUtils.isEmpty(pageName) ? fragment.getClass().getSimpleName() : pageName;
        LogUtil.debug("analytics page: " + currentPage + " in: " + activity.getClass().getSimpleName());
    }

    public String getCurrentPage() {
        return currentPage;
    }

    public String getSource() {
        return source;
    }

    public void trackEvent(String category, String action, String label) {
        LogUtil.debug("analytics event: " + category + " | " + action + " | " + label);
    }

    /**
     * An event on the activity's page, or on the current page when the activity is null.
     */
    public void trackEvent(Activity activity, String action) {
        // The category is the activity's simple class name, or the current page when there is no
        // activity.
        trackEvent(activity == null ? currentPage : activity.getClass().getSimpleName(), action, "");
    }

    /**
     * An event with the common parameters (getCommonParams()).
     */
    public void logEvent(String eventId, String label, Map<String, String> params) {
        LogUtil.debug("analytics event: " + eventId + " | " + label + " | " + params);
    }

    public Map<String, String> getCommonParams() {
        // A new map on each call, so callers may add to it without changing the service.
        Map<String, String> params = new HashMap<>();
        params.put("page", currentPage);
        params.put("source", source);
        return params;
    }

    public void trackPurchase(String category, String orderNumber, String customerId, ProductAction transaction) {
        // Category and order number are joined with no separator, e.g. "shop" and "SO1" log as
        // "shopSO1".
        LogUtil.debug("analytics purchase: " + category + orderNumber + " customer: " + customerId + " " + transaction.build());
    }

    /**
     * The page about to open gets the current page as its source, unless one was attached.
     */
    public void trackNavigation(Activity activity, Intent intent) {
        // A source attached beforehand with attachSource wins over the current page.
        if (!intent.hasExtra(EXTRA_SOURCE)) {
            intent.putExtra(EXTRA_SOURCE, currentPage);
        }
        // An explicit intent logs its short class name; an implicit one logs its action.
        LogUtil.debug("analytics navigation: " + currentPage + " -> " + (intent.getComponent() != null ? intent.getComponent().getShortClassName() : intent.getAction()));
    }

    public void attachSource(Intent intent, String sourceTitle) {
        intent.putExtra(EXTRA_SOURCE, sourceTitle);
    }

    /**
     * The intent built from the action carries the title as its source.
     */
    public TargetAction attachSource(TargetAction action, String sourceTitle) {
        action.extra = sourceTitle;
        return action;
    }
}
