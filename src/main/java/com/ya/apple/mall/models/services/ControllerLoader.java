package com.ya.apple.mall.models.services;

import android.app.Application;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ya.apple.mall.R;
import com.ya.apple.mall.controllers.SireController;
import com.ya.apple.mall.global.NetHandler;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.navigation.NavigationBar;

/**
 * Builds each controller's window from top to bottom: the net-check banner (on the screens
 * NetHandler allows), the navigation bar when the controller has one (the controller sets it up in
 * setupNavigation()), and the controller's page. Also keeps the app's NetHandler registered for the
 * connectivity broadcasts.
 */
public class ControllerLoader {
    /**
     * One receiver for the whole app, registered on the Application, so it outlives any single
     * screen.
     */
    private static NetHandler netHandler;

    /**
     * Runs after the default event bus is installed, which NetHandler registers on.
     */
    public static void init(Application application) {
        netHandler = new NetHandler();
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        // Wi-Fi changes are listened to as well as general connectivity changes.
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        application.registerReceiver(netHandler, filter);
        // The state now, before the first broadcast comes.
        netHandler.onReceive(application, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Sets the controller's content; a second call for the same controller does nothing.
     */
    public static void load(SireController controller) {
        View page = controller.getPager();
        // A page that already has a parent sits in a root from an earlier load(). That is how a
        // second call returns early.
        if (page == null || page.getParent() != null) {
            return;
        }
        LinearLayout root = new LinearLayout(controller);
        root.setOrientation(LinearLayout.VERTICAL);

        View netCheckView = netHandler.getNetCheckView(controller);
        if (netCheckView != null) {
            // The banner is one view shared by every instance of the screen.
            ViewUtils.removeFromParent(netCheckView);
            root.addView(netCheckView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        NavigationBar navigationBar = null;
        RelativeLayout navigationContainer = null;
        if (controller.isNavigationEnabled()) {
            navigationBar = createNavigationBar(controller);
            navigationContainer = new RelativeLayout(controller);
            // The bar sits in its own container, which is handed to setupNavigation with the bar.
            navigationContainer.addView(navigationBar, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            root.addView(navigationContainer, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            navigationBar.applyShadowLayout();
        }

        // Height 0 with weight 1 gives the page all the height left under the banner and the bar.
        root.addView(page, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        controller.setContentView(root);

        if (navigationBar != null) {
            // getSupportActionBar returns the bar's ActionBar only after this call, so the two
            // calls must stay in this order.
            controller.setSupportActionBar(navigationBar);
            ActionBar actionBar = controller.getSupportActionBar();
            // The toolbar's own title is off; titles go in the center text built in
            // createNavigationBar.
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(true);
            controller.setupNavigation(navigationContainer, navigationBar, actionBar);
        }
    }

    /**
     * A bar in the theme's primary color, holding the center container and center text that
     * NavigationBar fills.
     */
    private static NavigationBar createNavigationBar(SireController controller) {
        NavigationBar navigationBar = new NavigationBar(controller);
        TypedValue primary = new TypedValue();
        // Passing true follows references, so data holds the color itself rather than a resource
        // id.
        controller.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
        navigationBar.setBackgroundColor(primary.data);

        RelativeLayout center = new RelativeLayout(controller);
        // These ids are how the center views are found again.
        center.setId(R.id.rl_center_container);
        TextView centerText = new TextView(controller);
        centerText.setId(R.id.toobar_center_text);
        // Starts hidden.
        centerText.setVisibility(View.GONE);
        RelativeLayout.LayoutParams textParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        textParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        center.addView(centerText, textParams);
        navigationBar.addView(center, new Toolbar.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return navigationBar;
    }
}
