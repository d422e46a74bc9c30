/*
 * Sets up shared app state once, when Android creates the application. basicFunction stores the
 * app instance, builds the Dagger object graph, the WeChat API, the main-thread id and Handler,
 * and the shared typeface. It then sets up the default EventBus, controllers, channel fields,
 * image loader and push binding. Other code reads these through static fields and getters, which
 * hold null or their defaults until onCreate has run.
 */
package com.ya.apple.mall.global;

import android.app.Application;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.multidex.MultiDexApplication;
import android.text.TextUtils;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.models.services.ControllerLoader;
import com.ya.apple.mall.models.services.EventBusManager;
import com.ya.apple.mall.models.services.ServicesInitializer;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.stub.push.PushBinding;

import dagger.ObjectGraph;
import de.greenrobot.event.EventBus;

public class SireApp extends MultiDexApplication {
    public static Typeface canaroExtraBold;
    /**
     * Filled by setChannelValue from the channel string; stays empty when the channel is empty or
     * cannot be read.
     */
    public static String Source = "";
    public static String SubSource = "";
    private static final String CANARO_EXTRA_BOLD_PATH = "fonts/canaro_extra_bold.otf";
    private static Application mApplication;
    private static int mManinThreadId;
    private static ObjectGraph mObjectGraph;
    private static Handler handler = null;
    /**
     * WeChat API of the YaApple generation's payments; the app id is a placeholder, so WeChat
     * accepts no request from it.
     */
    public static IWXAPI WXapi;

    public SireApp() {
    }

    public static Handler getHandler() {
        return handler;
    }

    public static Application getApplication() {
        return mApplication;
    }

    public static SireApp getInstance() {
        return (SireApp) mApplication;
    }

    public static int getManinThreadId() {
        return mManinThreadId;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        basicFunction();
    }

    /**
     * 初始基本功能
     */
    private void basicFunction() {
        // Stored first, so getApplication and getInstance already return this app during the rest
        // of the setup.
        mApplication = this;
        ServicesInitializer.init();

        mObjectGraph = ObjectGraph.create(new DaggerConfig());
        WXapi = WXAPIFactory.createWXAPI(this, "YOUR_WEIXIN_APP_ID");
        // Id of the thread running onCreate, which is the main thread.
        mManinThreadId = android.os.Process.myTid();
        // A no-argument Handler binds to the looper of the thread creating it, so work posted
        // through getHandler runs on the main thread.
        handler = new Handler();
        initTypeface();

        // installDefaultEventBus makes this configured bus the one EventBus.getDefault returns,
        // and it fails if a default bus already exists, so no getDefault call may come before it.
        EventBus.builder().logNoSubscriberMessages(true).logSubscriberExceptions(false).installDefaultEventBus();

        EventBusManager.getInstance().init();
        // Registers NetHandler on the default bus, so it comes after the bus is installed.
        ControllerLoader.init(this);

        setChannelValue();

        Constants.Context = this;
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        PushBinding.start(this);
    }

    public static <T> void daggerInject(T obj) {
        // Does nothing when called before onCreate built the graph, or with a null object.
        if (mObjectGraph != null && obj != null)
            mObjectGraph.inject(obj);
    }

    private void initTypeface() {
        canaroExtraBold = Typeface.createFromAsset(getAssets(), CANARO_EXTRA_BOLD_PATH);
    }

    private void setChannelValue() {
        try {
            String value = ScreenUtils.getChannel();
            if (!TextUtils.isEmpty(value)) {
                // Example: "store_promo" sets Source "store" and SubSource "promo"; "store" sets
                // only Source; text after a second underscore is ignored.
                String[] infors = value.split("_");
                if (infors.length > 0) {
                    Source = infors[0];
                }
                if (infors.length > 1) {
                    SubSource = infors[1];
                }
            }
        } catch (Exception e) {
            // A failure is only printed, and Source and SubSource keep what they held.
            e.printStackTrace();
        }
    }
}
