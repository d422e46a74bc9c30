/*
 * Runs the home screen: a pager of four fragment controllers switched only through a tab bar, with
 * a search bar whose toolbar becomes the action bar. onCreate injects dependencies, checks for an
 * upgrade, builds the views and then loads the controller and screen services. A tab choice passes
 * through canSelectTab, which sends a logged-out user to the login screen instead of tab 3. The
 * login result returns through onActivityResult, which re-checks that tab and then forwards every
 * result to all fragment controllers.
 */
package com.ya.apple.mall.controllers;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v7.app.ActionBar;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;

import com.umeng.analytics.MobclickAgent;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.IntentHandler;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.AppinitializationInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.models.services.ControllerLoader;
import com.ya.apple.mall.models.services.UpgradeChecker;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.dialog.VersionUpgradeDialog;
import com.ya.apple.mall.views.navigation.NavigationBar;
import com.ya.apple.mall.views.searchview.SearchBar;
import com.ya.apple.mall.views.tablayout.Tablayout;
import com.ya.apple.mall.views.viewpager.NoScrollViewPager;

import java.util.ArrayList;

import javax.inject.Inject;

public class HomeController extends SireController implements Tablayout.TabSelectListener{

    /**
     * Set by Dagger when SireApp.daggerInject runs in onCreate, and null before then.
     */
    @Inject APPinitialization apPinitialization;
    @Inject User user;
    /**
     * These views are assigned by the view binder. The methods below use them without null checks.
     */
    @Bind(R.id.vp_page_container) NoScrollViewPager vpPageContainer;
    @Bind(R.id.tablayout)Tablayout tablayout;
    @Bind(R.id.search_bar) SearchBar searchBar;
    /**
     * List order fixes the tab indices: 0 is the mall and 3 is the mine page. The list is built in
     * setupViews and cleared in onDestroy.
     */
    private ArrayList<SireFragmentController> fragmentControllers;
    /**
     * Sent as the "request_code" extra to the login controller and matched again in
     * onActivityResult.
     */
    public final static int REQUEST_LOGIN = 4000;



    public SearchBar getSearchBar() {
        return searchBar;
    }

    public Tablayout getTablayout() {
        return tablayout;
    }

    public NavigationBar getNavigationBar() {
        return searchBar.getToolbar();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_controller;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before checkVersionUpgrade, which reads apPinitialization.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        checkVersionUpgrade();
        setupViews();
        initServices2();
    }

    private void checkVersionUpgrade() {
        AppinitializationInfor inforResponse = apPinitialization.getInitializationInfo();
        // The dialog appears only when the checker flags the stored initialization response, and
        // it is given that response's upgrade info.
        if(UpgradeChecker.getInstance().needsUpgrade(inforResponse)){
            new VersionUpgradeDialog(this, R.style.version_upgrade_dialog, inforResponse.Result.UpgradeInfo).show();
        }
    }

    private void initServices2() {
        ControllerLoader.load(this);
        ScreenUtils.init(this);
    }

    private void setupViews() {
        tablayout.selectListener = this;
        // Swiping is turned off, so pages change only through tabs. An offscreen limit of 4 covers
        // all three other pages of the four.
        vpPageContainer.setNoScroll(true);
        vpPageContainer.setOffscreenPageLimit(4);
        fragmentControllers = createFragments();
        vpPageContainer.setAdapter(new PageAdapter(getSupportFragmentManager(), fragmentControllers));
        tablayout.setTabItemCheckedAtIndex(0);
        // Making the search bar's toolbar the action bar is what lets setActionBarVisible find one
        // through getSupportActionBar.
        setSupportActionBar(searchBar.getToolbar());
    }

    private ArrayList<SireFragmentController> createFragments() {
        ArrayList<SireFragmentController> fragmentControllers = new ArrayList<>();
        fragmentControllers.add(new MallController());
        fragmentControllers.add(new HealthController());
        fragmentControllers.add(new ShoppingCartController());
        fragmentControllers.add(new MineController());
        return fragmentControllers;
    }

    @Override
    public void onTabSelected(int position, View view) {
        if(canSelectTab(position, view)){
            // The page switches without animation. The fragment at that same index is then
            // reported to analytics as the viewed page.
            vpPageContainer.setCurrentItem(position, false);
            vpPageContainer.getChildCount();
            AnalyticsService.getInstance().trackPage(this, fragmentControllers.get(position),  "");
        }
    }

    private boolean canSelectTab(int position, View view) {
        // Tab 3 needs a login. For a logged-out user the tab's previous checked state is restored
        // and the login screen opens. Returning false keeps the pager on its current page.
        if(position == 3){// mine
            if(!user.isLoggedIn()){
                tablayout.restoreChecked(view);
                startLoginController();
                return false;
            }
        }
        return true;
    }

    private void startLoginController() {
        Intent intent = new Intent(this ,LoginController.class);
        intent.putExtra("request_code", REQUEST_LOGIN);
        navigate(Segue.SegueType.MODAL, intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The tab is re-checked only when the login request came back with result code -100 and
        // the user is now logged in.
        if (resultCode == -100  && requestCode == REQUEST_LOGIN){
            if(user.isLoggedIn()){
                tablayout.setTabItemCheckedAtIndex(3);
            }
        }
        // Every result reaches each fragment controller, whatever its request code. The null check
        // covers calls that arrive after onDestroy has cleared the list.
        if(fragmentControllers != null && fragmentControllers.size() > 0){
            for(SireFragmentController controller : fragmentControllers){
                controller.onActivityResult(requestCode, resultCode, data);
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the intent handler on every resume, not only on the first start.
        IntentHandler.handle(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops the fragment list, tells the analytics agent the process is ending and releases
        // ViewUtils.
        fragmentControllers = null;
        MobclickAgent.onKillProcess(this);
        ViewUtils.release();
    }


    protected class PageAdapter extends FragmentStatePagerAdapter {

        /**
         * This is the controller's own list instance, so page i is the fragment built at index i
         * in createFragments.
         */
        ArrayList<SireFragmentController> fragments;
        public PageAdapter(FragmentManager fm, ArrayList<SireFragmentController> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // pages are kept, nothing is destroyed
        }
    }

    @Override
    public void onBackPressed() {

        // A back press first closes an open search view. Otherwise the activity exits only when
        // ScreenUtils reports a repeat within 1000l; any other press just shows the exit hint.
        if(searchBar.getSearchView().isShowing()){
            searchBar.getSearchView().hide();
        } else if(ScreenUtils.isRepeatedWithin(1000l)){
            super.onBackPressed();
        } else {
            // first press only shows the exit hint
            ViewUtils.showToast(getResources().getString(R.string.exitapp));
        }
    }

    public void setActionBarVisible(boolean visble) {

        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null){
            // The bar is shown or hidden only when its state differs from the one asked for.
            // Nothing happens when there is no action bar.
            if(visble){
                if(!actionBar.isShowing()) actionBar.show();
            } else {
                if(actionBar.isShowing()) actionBar.hide();
            }
        }
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Closing the search on stop means it is not still open when the screen comes back.
        closeSearchView();
    }

    private void closeSearchView() {
        if(searchBar.getSearchView().isShowing()) searchBar.getSearchView().hide();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Selects the tab from the "tab index" extra, defaulting to 0, then asks every fragment
        // controller to refresh its page.
        tablayout.setTabItemCheckedAtIndex(intent.getIntExtra("tab index", 0));
        for(int i = 0; i < fragmentControllers.size(); i ++){
            fragmentControllers.get(i).onPageRefresh();
        }
    }
}
