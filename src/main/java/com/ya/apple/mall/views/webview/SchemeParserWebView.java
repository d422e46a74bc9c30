package com.ya.apple.mall.views.webview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.webkit.WebView;

import com.ya.apple.mall.global.TargetAction;

/**
 * WebView through which every link a page follows passes (handleScheme). Web links load here; a
 * link of the app's own scheme, yaapple://to?type=<Type>&param=<Param>, opens the screen of that
 * target action as the app's navigation does; any other scheme (tel:, mailto: …) goes to the app
 * that handles it.
 */
public class SchemeParserWebView extends WebView {

    public static final String APP_SCHEME = "yaapple";

    public SchemeParserWebView(Context context) {
        super(context);
    }

    public SchemeParserWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void handleScheme(String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        // A URL with no scheme, such as a relative or malformed one, is loaded here as well.
        if (scheme == null || "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)
                || "file".equalsIgnoreCase(scheme) || "about".equalsIgnoreCase(scheme)) {
            loadUrl(url);
            return;
        }
        Intent intent;
        // TargetAction's getIntent may return null, for example for type "0". The null check below
        // covers that.
        if (APP_SCHEME.equalsIgnoreCase(scheme)) {
            // Type "0" is a target with no screen.
            intent = new TargetAction(uri.getQueryParameter("type"), uri.getQueryParameter("param")).getIntent();
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // An intent that no installed activity can take is dropped silently, instead of throwing
        // ActivityNotFoundException.
        if (intent != null && intent.resolveActivity(getContext().getPackageManager()) != null) {
            getContext().startActivity(intent);
        }
    }
}
