/*
 * Holds a navigation target as a type and a parameter string. It turns the target into an Intent
 * whose action is the target prefix plus the type, and reports the parameter's "from" query value
 * to analytics.
 */
package com.ya.apple.mall.global;

import android.content.Intent;
import android.text.TextUtils;

import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.MoneyFormatter;

import java.io.Serializable;

public class TargetAction implements Serializable {
    private static final long serialVersionUID = 8871046118491423802L;
    public static final String COM_YA_APPLE_TARGET = "com.ya.apple.TARGET_";
    public static final String FROM = "from";
    public static final String CATEGARY="页面分流";

    public String Type;

    public String Param;

    public String extra;

    public TargetAction() {
    }

    public TargetAction(String type, String param) {
        Param = param;
        Type = type;
    }

    public String getType() {
        return Type;
    }

    public String getParam() {
        return Param;
    }

    public Intent getIntent() {
        Intent rt = null;
        // Type "0" means no target, so callers get a null Intent.
        if ("0".equals(Type))
            return rt;

        // Example: Type "12" gives the action "com.ya.apple.TARGET_12".
        rt = new Intent(COM_YA_APPLE_TARGET + Type);
        rt.putExtra("param", Param);

        if(!TextUtils.isEmpty(extra))
        {
            rt.putExtra("ga previouse screen param",extra);
            // Cleared once copied, so a later getIntent on the same object carries no
            // previous-screen value.
            extra="";
        }

        return rt;
    }

    public void trySendAction(){
        // With no "?" the -1 from indexOf becomes 0, so the whole Param is used; "p?from=home"
        // gives "from=home". Param must not be null.
        String action=Param.substring(Param.indexOf("?")+1);
        if(!TextUtils.isEmpty(action)){
            String value=MoneyFormatter.getQueryValue(action, FROM);
            if(!TextUtils.isEmpty(value))AnalyticsService.getInstance().trackEvent(CATEGARY, AnalyticsService.getInstance().getCurrentPage(),value);
        }
    }

}
