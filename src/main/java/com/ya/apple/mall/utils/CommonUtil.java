/*
 * Static helpers for an Android shop app. They read display metrics, classify the active
 * connection and SIM operator, read the package version, convert dp and px, build image-loader
 * options, and get or set values in one SharedPreferences file named "ya_apple". Every preference
 * accessor shares the static mSharedPreferences, which the first such call opens with its own
 * Context and every later call reuses. Setters use commit(), so each write is persisted before
 * they return. getNetMode sends non-wifi connections through getNetworkClass, and getDeviceId
 * falls back to the stored "deviceUid" and then to a random UUID.
 */
package com.ya.apple.mall.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.ya.apple.mall.R;

import java.util.UUID;

public class CommonUtil {
    /**
     * Shared handle to the private (mode 0) "ya_apple" preferences file. It stays null until the
     * first preference accessor opens it.
     */
    private static SharedPreferences mSharedPreferences;
    /**
     * Returned by getNetworkClass for any subtype not listed in its switch. getNetMode returns the
     * same 0 when there is no active network.
     */
    public final static int NETWORK_CLASS_UNKNOWN = 0;
    public final static int NETWORK_TYPE_UNKNOWN = 0;
    /**
     * Current network is GPRS
     */
    public final static int NETWORK_TYPE_GPRS = 1;
    /**
     * Current network is EDGE
     */
    public final static int NETWORK_TYPE_EDGE = 2;
    /**
     * Current network is UMTS
     */
    public final static int NETWORK_TYPE_UMTS = 3;
    /**
     * Current network is CDMA: Either IS95A or IS95B
     */
    public final static int NETWORK_TYPE_CDMA = 4;
    /**
     * Current network is EVDO revision 0
     */
    public final static int NETWORK_TYPE_EVDO_0 = 5;
    /**
     * Current network is EVDO revision A
     */
    public final static int NETWORK_TYPE_EVDO_A = 6;
    /**
     * Current network is 1xRTT
     */
    public final static int NETWORK_TYPE_1xRTT = 7;
    /**
     * Current network is HSDPA
     */
    public final static int NETWORK_TYPE_HSDPA = 8;
    /**
     * Current network is HSUPA
     */
    public final static int NETWORK_TYPE_HSUPA = 9;
    /**
     * Current network is HSPA
     */
    public final static int NETWORK_TYPE_HSPA = 10;
    /**
     * Current network is iDen
     */
    public final static int NETWORK_TYPE_IDEN = 11;
    /**
     * Current network is EVDO revision B
     */
    public final static int NETWORK_TYPE_EVDO_B = 12;
    /**
     * Current network is LTE
     */
    public final static int NETWORK_TYPE_LTE = 13;
    /**
     * Current network is eHRPD
     */
    public final static int NETWORK_TYPE_EHRPD = 14;
    /**
     * Current network is HSPA+
     */
    public final static int NETWORK_TYPE_HSPAP = 15;
    /**
     * These class codes are what getNetMode reports for mobile links, alongside its literal 100
     * for wifi.
     */
    public final static int NETWORK_CLASS_2_G = 200;
    public final static int NETWORK_CLASS_3_G = 300;
    public final static int NETWORK_CLASS_4_G = 400;


    //获取APP屏幕宽
    public static int getScreenWidth(Activity activity) {
        // getMetrics fills the fresh DisplayMetrics from the default display; the pixel width is
        // printed to stdout and returned.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("screenWidth:" + dm.widthPixels);
        return dm.widthPixels;
    }

    //获取APP屏幕高
    public static int getScreenHeight(Activity activity) {
        // Same lookup as getScreenWidth, returning the height in pixels.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("screenHeight:" + dm.heightPixels);
        return dm.heightPixels;
    }


    //获取屏幕密度DPI
    public static int getDpi(Activity activity) {
        // Same lookup again, returning the density bucket in dots per inch rather than a pixel
        // count.
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        System.out.println("screenDensityDpi:" + dm.densityDpi);
        return dm.densityDpi;
    }


    /**
     * 请求类型 0：未知，100：wifi，200：2G，300：3G，400：4G
     */
    public static int getNetMode(Context context) {
        // Wifi is checked by connection type first. Any other type has its subtype classified, so
        // a mobile LTE link (subtype 13) yields 400.
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(
                        Context.CONNECTIVITY_SERVICE);

        // Null here means no active connection, which gives 0.
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        if (info != null) {
            if (info.getType() == ConnectivityManager.TYPE_WIFI) {
                return 100;
            } else {
                return getNetworkClass(info.getSubtype());
            }
        } else {
            return 0;
        }
    }

    /**
     * 接入网络提供商 0：未知，100：移动，200：联通，300：电信
     */
    public static int getNetProvider(Context context) {
        ConnectivityManager connectMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectMgr.getActiveNetworkInfo();
        // The SIM operator is read only for mobile connections, so on wifi this returns 0 even
        // when a SIM is present.
        if (info != null && info.getType() == ConnectivityManager.TYPE_MOBILE) {
            TelephonyManager telephonyManager = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // The empty-string check guards the comparisons below; any operator code not listed
            // also falls through to 0.
            String iNumeric = telephonyManager.getSimOperator();
            if (iNumeric.length() > 0) {
                if (iNumeric.equals("46000") || iNumeric.equals("46002")) {
                    // 中国移动
                    return 100;
                } else if (iNumeric.equals("46001")) {
                    // 中国联通
                    return 200;
                } else if (iNumeric.equals("46003")) {
                    // 中国电信
                    return 300;
                }
            }
        }
        return 0;
    }

    /**
     * 客户端类型
     */
    public static int getClientType() {
        // Fixed value with no input or computation.
        int type = 301;
        return type;
    }


    /**
     * 手机设备id
     */
    public static String getDeviceId(Context context) {
        // Prefers the telephony device id. If that is null or empty it uses the stored
        // "deviceUid", and if that is empty too it makes a random UUID.
        TelephonyManager mTelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imei = null;
        imei = mTelephonyMgr.getDeviceId();
        if (TextUtils.isEmpty(imei)) {
            WifiManager wm = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            wm.getConnectionInfo();
            imei = getUUID(context);
            if (TextUtils.isEmpty(imei)) {
                // This UUID is not saved, so each call that reaches this line returns a different
                // id.
                imei = UUID.randomUUID().toString();
            }
        }

        return imei;
    }

    /**
     * 程序版本（内部版本）
     * 获取APP版本号
     */
    public static int getAppVersionNum(Context context) {
        // Stays 0 when the package lookup throws, so 0 means "unknown" to callers.
        int versionCode = 0;
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 1);
            versionCode = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 获取APP版本名称
     */
    public static String getVersionName(Context context) {
        // Returns "" rather than null when the package lookup throws.
        String versionCode = "";
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 1);
            versionCode = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 是否登录
     */
    public static boolean isThirdLogin(Context context) {
        // Reads the "isLogined" flag, defaulting to false when it was never saved.
        boolean isLogin = false;
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            isLogin = mSharedPreferences.getBoolean("isLogined", false);
        }
        return isLogin;
    }

    /**
     * 保存是否登录
     */
    public static void setThirdLogin(boolean isLogin, Context context) {
        // Overwrites "isLogined" and commits synchronously, so a following isThirdLogin sees the
        // new value.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isLogined", isLogin);
        editor.commit();
    }

    /**
     * 获取Token
     */
    public static String getToken(Context context) {
        // Returns "" when no token has been saved, so callers should test for empty rather than
        // null.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString("token", "");
        } else {
            return null;
        }
    }

    /**
     * 保存Token
     */
    public static void setToken(String token, Context context) {
        // Stores the token under "token", replacing any earlier value.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("token", token);
        editor.commit();
    }

    /**
     * 获取UUID
     */
    public static String getUUID(Context context) {
        // Returns "" when unset; getDeviceId treats that as "no stored id".
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString("deviceUid", "");
        } else {
            return null;
        }
    }

    /**
     * 保存UUID
     */
    public static void setUUID(Context context, String uUId) {
        // Saves the value getDeviceId falls back to when telephony gives no id.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("deviceUid", uUId);
        editor.commit();
    }


    /**
     * 获取CustomerId
     */
    public static String getCustomerId(Context context) {
        // Returns "" when no customer id is stored.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString("customerId", "");
        } else {
            return null;
        }
    }

    /**
     * 保存CustomerId
     */
    public static void setCustomerId(Context context, String customerId) {
        // Writes "customerId" synchronously via commit().
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("customerId", customerId);
        editor.commit();
    }

    /**
     * 获取CartId
     */
    public static String getCartId(Context context) {
        // Returns "" when no cart id is stored.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString("cartId", "");
        } else {
            return null;
        }
    }

    /**
     * 保存CartId
     */
    public static void setCartId(Context context, String cartId) {
        // Writes "cartId" synchronously via commit().
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("cartId", cartId);
        editor.commit();
    }


    /**
     * 获取CartQty
     */
    public static String getCartQty(Context context) {
        // The cart quantity is stored as a String, so callers parse it themselves; it is "" when
        // unset.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString("cartQty", "");
        } else {
            return null;
        }
    }

    /**
     * 保存cartQty
     */
    public static void setCartQty(Context context, String cartQty) {
        // Stores the quantity text under "cartQty" exactly as given.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("cartQty", cartQty);
        editor.commit();
    }

    /**
     * 获取ReturnUrl
     */
    public static String getReturnUrl(Context context) {
        // Returns "" when no return URL is stored.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        if (mSharedPreferences != null) {
            return mSharedPreferences.getString("returnUrl", "");
        } else {
            return null;
        }
    }


    /**
     * 保存ReturnUrl
     */
    public static void setReturnUrl(Context context, String returnUrl) {
        // Writes "returnUrl" synchronously via commit().
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("returnUrl", returnUrl);
        editor.commit();
    }

    /**
     * 获取地址选中项id
     */
    public static String getAddressCheckedId(Context context) {
        // Returns "" when no address id has been saved.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        return mSharedPreferences.getString("addressId", "");
    }

    /**
     * 保存地址选中项id
     */
    public static void setAddressCheckedId(Context context, String addressId) {
        // Writes "addressId" synchronously via commit().
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("addressId", addressId);
        editor.commit();
    }

    /**
     * 获取Region版本号
     */
    public static String getRegionVersion(Context context) {
        // Returns "" when no region version is stored, so any comparison with a new version id
        // will differ.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        return mSharedPreferences.getString("regionVersionId", "");
    }

    /**
     * 保存Region版本号
     */
    public static void setRegionVersion(Context context, String versionId) {
        // Writes "regionVersionId" synchronously via commit().
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putString("regionVersionId", versionId);
        editor.commit();
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px(像素)
     */
    public static int dip2px(Context context, float dipValue) {
        // The 0.5 added before the int cast rounds positive results to the nearest pixel. For
        // example, 3dp at density 1.5 gives 4.5 + 0.5 = 5.0, which becomes 5.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 根据手机的分辨率从 px(像素) 的单位 转成为 dp
     */
    public static int px2dip(Context context, float pxValue) {
        // Inverse of dip2px with the same rounding. For example, 100px at density 3 gives 33.33 +
        // 0.5 = 33.83, which becomes 33.
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * 是否第一次开启APP
     */
    public static boolean isFirstUser(Context context) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        // Defaults to true, so a fresh install counts as first use until setFirstUser(context,
        // false) is stored.
        return mSharedPreferences.getBoolean("isFirstUser", true);
    }

    /**
     * 保存是否第一次开启APP
     */
    public static void setFirstUser(Context context, boolean isFirstUser) {
        // Writes "isFirstUser" synchronously via commit().
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean("isFirstUser", isFirstUser);
        editor.commit();
    }

    /**
     * 开关项打开或关闭
     */
    public static boolean isSwitchNO(Context context, String switchName) {
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        // switchName is used directly as a key in the same file as the fixed keys above. An unset
        // switch reads as true.
        return mSharedPreferences.getBoolean(switchName, true);
    }

    /**
     * 保存开关项是否开启
     */
    public static void setSwitchNO(Context context, boolean isSwitchNO, String switchName) {
        // Stores the boolean under the caller-supplied key.
        if (mSharedPreferences == null) {
            mSharedPreferences = context.getSharedPreferences("ya_apple", 0);
        }
        SharedPreferences.Editor editor = mSharedPreferences.edit();
        editor.putBoolean(switchName, isSwitchNO);
        editor.commit();
    }

    /**
     * Boolean true 网络连接可用
     */
    public static boolean isNetworkConnected(Context context) {
        // Returns the active network's isAvailable flag, and false when context is null or there
        // is no active network.
        if (context != null) {
            ConnectivityManager mConnectivityManager = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo mNetworkInfo = mConnectivityManager.getActiveNetworkInfo();
            if (mNetworkInfo != null) {
                return mNetworkInfo.isAvailable();
            }
        }
        return false;
    }


    /**
     * Codes 1 to 15 match Android's TelephonyManager network-type values, which is why getNetMode
     * can pass NetworkInfo.getSubtype() in directly. For example, HSPA+ (15) maps to 300, and any
     * code outside this list maps to 0.
     */
    public static int getNetworkClass(int networkType) {
        switch (networkType) {
            case NETWORK_TYPE_GPRS:
            case NETWORK_TYPE_EDGE:
            case NETWORK_TYPE_CDMA:
            case NETWORK_TYPE_1xRTT:
            case NETWORK_TYPE_IDEN:
                return NETWORK_CLASS_2_G;
            case NETWORK_TYPE_UMTS:
            case NETWORK_TYPE_EVDO_0:
            case NETWORK_TYPE_EVDO_A:
            case NETWORK_TYPE_HSDPA:
            case NETWORK_TYPE_HSUPA:
            case NETWORK_TYPE_HSPA:
            case NETWORK_TYPE_EVDO_B:
            case NETWORK_TYPE_EHRPD:
            case NETWORK_TYPE_HSPAP:
                return NETWORK_CLASS_3_G;
            case NETWORK_TYPE_LTE:
                return NETWORK_CLASS_4_G;
            default:
                return NETWORK_CLASS_UNKNOWN;
        }
    }


    /**
     * Builds new options on each call with memory and disk caching and EXIF orientation applied.
     * RGB_565 stores pixels in 2 bytes with no alpha. img_empty is shown while loading, for an
     * empty URI and on failure.
     */
    public static DisplayImageOptions getImageOption() {
        return new DisplayImageOptions.Builder()
                .cacheInMemory(true)
                .cacheOnDisk(true)
                .considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565)
                .showImageForEmptyUri(R.drawable.img_empty)
                .showImageOnFail(R.drawable.img_empty)
                .showImageOnLoading(R.drawable.img_empty).build();
    }

}
