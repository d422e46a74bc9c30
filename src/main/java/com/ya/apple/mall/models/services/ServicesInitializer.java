package com.ya.apple.mall.models.services;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ya.apple.mall.models.pojo.ProductDetaiInfor;
import com.ya.apple.mall.models.pojo.ShareInfor;

/**
 * Outside services of the app. Umeng social sharing is not available: share() is its stand-in and
 * hands the title, text and link to the system's share sheet.
 */
public class ServicesInitializer {

    /**
     * The share stand-in needs no keys or setup.
     */
    public static void init() {
    }

    public static void share(Activity activity, SHARE_MEDIA platform, UMShareListener listener, ShareInfor shareInfor) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, shareInfor.title);
        intent.putExtra(Intent.EXTRA_TEXT, shareInfor.desc + " " + shareInfor.url);
        try {
            activity.startActivity(Intent.createChooser(intent, shareInfor.title));
            // startActivity returns as soon as the chooser opens, so the result is reported even
            // if the user then cancels.
            listener.onResult(platform);
        } catch (ActivityNotFoundException e) {
            // No activity could take the intent; the listener hears the error instead of the
            // result.
            listener.onError(platform, e);
        }
    }

    /**
     * Shares the product: its name, price and page link (ShareUrl).
     */
    public static void share(Activity activity, SHARE_MEDIA platform, UMShareListener listener, ProductDetaiInfor productInfor) {
        ProductDetaiInfor.ResultEntity result = productInfor.Result;
        // A missing or empty image list gives an empty image URL, not an exception.
        String imageUrl = result.ImageList != null && !result.ImageList.isEmpty() ? result.ImageList.get(0).Path : "";
        // The text is the name, a space and the price after a yuan sign, e.g. "Tea ￥12.5".
        share(activity, platform, listener, new ShareInfor(result.CurrentItemInfo.Name, result.CurrentItemInfo.Name + " ￥" + result.CurrentItemInfo.Price, imageUrl, result.ShareUrl));
    }
}
