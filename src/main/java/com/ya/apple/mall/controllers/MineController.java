/*
 * Shows the user's account screen: a header row with avatar, nickname and join days, a sticky tab
 * bar, and a paged list of orders, liked products, coupons or points records. A refresh asks User
 * for account info. The MineAccountInfor event stores it and requests page pageNumber of
 * currentTab, and the MineAdapterConfigure event then replaces or extends adapterConfigure, which
 * MineAdapter uses for every row after the header. currentTab, pageNumber and forceReload are
 * shared by the refresh callbacks, the tab listener and both event handlers. The static
 * pageLifecycle lets the static order holder reach this controller before paying.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.LayoutRes;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.LifecycleHook;
import com.ya.apple.mall.global.ParamsBuilder;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.CouponInfor;
import com.ya.apple.mall.models.pojo.IntegralInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.models.pojo.MineAccountInfor;
import com.ya.apple.mall.models.pojo.MineAdapterConfigure;
import com.ya.apple.mall.models.pojo.MineLikeListInfor;
import com.ya.apple.mall.models.pojo.MineOrderListInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.imageview.CircleImageView;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.ui.activity.OrderDetailActivity;
import com.ya.apple.mall.views.recyclerview.StickyHeaderDecoration;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;

import de.greenrobot.event.Subscribe;

import java.util.List;

import javax.inject.Inject;

public class MineController extends SireFragmentController<Object, MineAccountInfor> implements SireSweprefreshLayout.SireRefrshLayoutDelegate {
    /**
     * Tag put on the sticky tab header once it is moved into mineContent. A newly created header
     * view has no tag, which is how onHeaderLayout knows it still has to be inserted.
     */
    public static final String SIRE_TAG = "sire";
    public static final String POINTS_MALL_TITLE = "积分商城";
    /**
     * Tab ids, stored as each TabLayout tab's tag and switched on by loadCurrentTabData and
     * CouponEmptyViewHolder. Their order matches the order in which TabLayoutViewHolder.bindData
     * adds the tabs.
     */
    private static final int TAB_ORDER = 0;
    private static final int TAB_LIKE = 1;
    private static final int TAB_COUPON = 2;
    private static final int TAB_INTEGRAL = 3;
    /**
     * Package checked with ScreenUtils.isAppInstalled before an order row shows ibWeixin.
     */
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Static so the static OrderItemViewHolder can call prepareRequest on it. Assigned in
     * onViewReady and set to null in onDestroy, so it refers to the controller whose onViewReady
     * ran last.
     */
    private static LifecycleHook pageLifecycle;

    /**
     * Filled by the view binder once the layout exists; mineContent also receives the sticky tab
     * header at child index 1.
     */
    @Bind(R.id.mine_swipe) SireSweprefreshLayout swepRefresh;
    @Bind(R.id.mine_content) FrameLayout mineContent;
    /**
     * Set through the injection adapter when SireApp.daggerInject(this) runs at the start of
     * onViewReady; they are null before that.
     */
    @Inject User user;
    @Inject APPinitialization apPinitialization;
    @Inject MoneyPay moneyPay;
    /**
     * Selects which list loadCurrentTabData fetches. Changed by the tab listener and reset to
     * TAB_ORDER by onPageRefresh.
     */
    private int currentTab = TAB_ORDER;
    /**
     * When true, the next onRefresh skips account info, loads tab data directly and then clears
     * the flag. Set by tab selection and by onPageRefresh.
     */
    private boolean forceReload = false;
    /**
     * Next page to request. Fresh loads set it to 1, and checkLoadMore advances it after each page
     * that reports more. For example, page 1 with more leaves it at 2, so the following onLoadMore
     * fetches page 2.
     */
    private int pageNumber = 1;
    /**
     * Records that an initial refresh has been started, so onStart does not start a second one
     * after onViewReady already did. Cleared in onDestroy and when the login result shows a
     * logged-out user.
     */
    private boolean hasRequested = false;
    /**
     * Data and holder factory for every row after the header. It stays null until the first
     * accepted list event, and until then MineAdapter shows only the header.
     */
    private MineAdapterConfigure adapterConfigure;
    private MineAdapter adapter;
    private SireRecyclerView recyclerView;
    /**
     * Last account info accepted from an event; the header row is bound from it.
     */
    private MineAccountInfor accountInfor;
    /**
     * Currency sign placed before prices in like and order rows.
     */
    private static final String YUAN_SIGN = "￥";


    @Override
    protected int getLayoutId() {
        return R.layout.mine_controller;
    }

    /**
     * Injection runs first so user and the other injected fields exist before the recycler is set
     * up and the login check below. The refresh is started here only when the user is logged in;
     * otherwise onStart or onActivityResult start it later.
     */
    @Override
    protected void onViewReady() {
        SireApp.daggerInject(this);
        super.onViewReady();

        setupRecycler();

        // The hook's reload restarts the current tab at page 1. getController casts the host
        // activity, so the host must be a SireController.
        pageLifecycle = new LifecycleHook() {
            @Override
            public void onReload() {
                reloadFirstPage();
            }

            @Override
            public SireController getController() {
                return (SireController) getActivity();
            }
        };

        // hasRequested is set together with the refresh so that onStart does not start a second
        // one.
        if (this.user.isLoggedIn()) {
            this.swepRefresh.refresh();
            this.hasRequested = true;
        }

    }

    /**
     * Hides the host's action bar while this controller's menu exists and shows it again in
     * onDestroyOptionsMenu. Both casts require the host to be a HomeController.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        ((HomeController) getActivity()).setActionBarVisible(false);
    }

    @Override
    public void onDestroyOptionsMenu() {
        ((HomeController) getActivity()).setActionBarVisible(true);
    }

    /**
     * Covers a user who was logged out when the view became ready and has logged in since. The
     * first start that finds a login starts one refresh from page 1.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (!hasRequested && this.user.isLoggedIn()) {
            this.hasRequested = true;
            pageNumber = 1;
            this.swepRefresh.refresh();
        }
    }

    /**
     * Glide requests for this fragment resume and pause with it, and the lifecycle hook gets the
     * same calls. In onPause, tracking stops before the superclass pause runs.
     */
    @Override
    public void onResume() {
        super.onResume();
        Glide.with(this).resumeRequests();
        pageLifecycle.onResume();
    }

    @Override
    public void onPause() {
        stopTracking();
        super.onPause();
        Glide.with(this).pauseRequests();
        pageLifecycle.onPause();
    }

    /**
     * Used by the lifecycle hook's onReload; keeps the current tab and starts again at page 1.
     */
    private void reloadFirstPage() {
        pageNumber = 1;
        loadCurrentTabData();
    }
    //移除相关控件

    private void removeTaggedView(String tag) {
        View oldTabs = mineContent.findViewWithTag(tag);
        if (oldTabs instanceof View) {
            mineContent.removeView(oldTabs);
        }
    }

    /**
     * Configures the swipe layout and recycler: the layout is disabled with setEnabled(false), the
     * trigger distance is 210 dp converted to pixels, the list is vertical with no top padding,
     * this controller is the refresh delegate, and a sticky tab header is added.
     */
    private void setupRecycler() {
        this.swepRefresh.setEnabled(false);
        this.swepRefresh.setDistanceToTriggerSync(ViewUtils.dpToPx(210.0F));
        recyclerView = (SireRecyclerView) this.swepRefresh.getRecyclerView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this.getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setTopPadding(0);
        this.swepRefresh.refreshDelegate = this;

        adapter = new MineAdapter();
        recyclerView.setAdapter(adapter);

        // Instead of leaving the header inside the list, onHeaderLayout places the header view in
        // mineContent and moves it to rect.top on every layout.
        final StickyHeaderDecoration decoration = new StickyHeaderDecoration(adapter) {
            @Override
            public void onHeaderLayout(View itemView, Rect rect) {
                // A header view without the tag has not been added yet. The old tagged view is
                // removed first, so at most one tagged header sits in mineContent; then this one
                // is inserted at index 1 and tagged.
                if (itemView.getTag() == null) {
                    removeTaggedView(SIRE_TAG);
                    mineContent.addView(itemView, 1, new FrameLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT));
                    itemView.setTag(SIRE_TAG);
                }

                // Follows the header's computed top; for example, a rect.top of 120 puts the view
                // 120 px below its layout position.
                float translationY = rect.top;
                itemView.setTranslationY(translationY);
            }
        };

        recyclerView.addItemDecoration(decoration);
        // Every notifyDataSetChanged drops the decoration's cached headers, so the header is
        // recomputed for the rebuilt list. Item-range notifications do not reach onChanged.
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });
    }

    /**
     * The answer arrives later as a MineAccountInfor event, handled by onEvent below.
     */
    private void loadUserInfo() {
        this.user.fetchAccountInfo();
    }

    /**
     * Relies on checkLoadMore having already advanced pageNumber to the next page.
     */
    @Override
    public void onLoadMore() {
        loadCurrentTabData();
    }

    /**
     * A plain refresh reloads account info, and its event then loads the tab. When a tab switch or
     * onPageRefresh has set forceReload, account info is skipped and only the tab's list is
     * fetched.
     */
    @Override
    public void onRefresh() {
        if (this.forceReload) {
            this.forceReload = false;
            loadCurrentTabData();
        } else {
            loadUserInfo();
        }
    }

    /**
     * Events that report no network connection only stop the refresh spinner and load nothing
     * else.
     */
    @Override
    public void onEvent(MineAccountInfor accountInfor) {
        if (accountInfor.isNetConnected()) {
            // A failed result stops the spinner here, since no list request follows that would
            // stop it.
            if (!checkResult(accountInfor)) {
                stopRefreshing();
            } else {
                handleAccountInfor(accountInfor);
            }
        } else {
            stopRefreshing();
        }
    }

    /**
     * The spinner is not stopped here; it stops when the list event for the requested page
     * arrives.
     */
    private void handleAccountInfor(MineAccountInfor accountInfor) {
        this.accountInfor = accountInfor;
        logUserPhone();
        loadCurrentTabData();
    }

    /**
     * Writes the account's phone number to preferences under the key user phone num. Does nothing
     * before account info is known.
     */
    private void logUserPhone() {
        if (accountInfor == null) return;
        PreferenceStore.put("user phone num", accountInfor.Result.CellPhone);
    }

    /**
     * The spinner stops for every list event, connected or not, successful or not. Only a
     * connected, successful result changes the list.
     */
    @Subscribe
    public void onEvent(MineAdapterConfigure configure) {
        stopRefreshing();
        if (((SireBaseInfor) configure).isNetConnected()) {
            if (checkResult((SireBaseInfor) configure)) {
                handleAdapterConfigure(configure);
            }
        }
    }

    /**
     * A page index of 1 or less replaces the whole configuration and resets pageNumber. A higher
     * index appends its data to the existing configuration, so a later page needs an earlier
     * page-1 event to have set adapterConfigure. For example, page 1 installs rows and page 2 adds
     * its rows after them.
     */
    private void handleAdapterConfigure(MineAdapterConfigure configure) {
        if (configure.getPageIndex() <= 1) {
            pageNumber = 1;
            this.adapterConfigure = configure;
        } else {
            this.adapterConfigure.addData(configure.getData());
        }
        // The payment, user and init objects are handed over on every event, appends included.
        this.adapterConfigure.setMoney(moneyPay, this.user, this.apPinitialization);
        // checkLoadMore runs before the redraw so pageNumber and the load-more switch are ready
        // when the user reaches the end.
        adapter.checkLoadMore();
        adapter.notifyDataSetChanged();
    }

    /**
     * Clears both the pull-refresh indicator and the load-more indicator.
     */
    private void stopRefreshing() {
        this.swepRefresh.setRefreshing(false);
        this.swepRefresh.setLoadingMore(false);
    }

    /**
     * Issues the fetch for currentTab at pageNumber; results come back as a MineAdapterConfigure
     * event. Any other currentTab value fetches nothing.
     */
    private void loadCurrentTabData() {
        switch (currentTab) {
            case TAB_ORDER:
                user.fetchOrderList(pageNumber, 0);
                break;
            case TAB_LIKE:
                user.fetchLikeList(pageNumber);
                break;
            case TAB_COUPON:
                user.fetchCouponList(pageNumber);
                break;
            case TAB_INTEGRAL:
                user.fetchIntegral(pageNumber);
                break;
        }
    }

    /**
     * hasRequested is cleared so that a recreated view refreshes again on start, and user.release
     * runs before the superclass teardown. The static hook and the list objects are dropped
     * afterwards.
     */
    @Override
    public void onDestroy() {
        hasRequested = false;

        user.release();

        super.onDestroy();
        pageLifecycle = null;
        recyclerView = null;
        adapter = null;
        this.adapterConfigure = null;
    }

    /**
     * Only result code -100 is handled. For a logged-in user the list reloads from page 1.
     * Otherwise, when the host is HomeController, the home tab bar switches to index 0 and
     * hasRequested is cleared so a later start can request again.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == -100 && this.user != null) {
            if (this.user.isLoggedIn()) {
                pageNumber = 1;
                this.swepRefresh.refresh();
            } else {
                if (getActivity() instanceof HomeController) {
                    hasRequested = false;
                    ((HomeController) getActivity()).getTablayout().setTabItemCheckedAtIndex(0);
                }
            }

        }
    }

    /**
     * Opens HealthyFileController after a delay of 250, while openAppSettings below navigates at
     * once.
     */
    private void openHealthyFile() {
        Intent intent = new Intent(getActivity(), HealthyFileController.class);
        this.navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
    }

    private void openAppSettings() {
        Intent intent = new Intent(getActivity(), AppSettingController.class);
        this.navigate(Segue.SegueType.PUSH, intent);
    }

    /**
     * Acts only for a logged-in user: switches to the order tab at page 1 and sets forceReload, so
     * the refresh fetches the order list without reloading account info.
     */
    @Override
    public void onPageRefresh() {
        if (this.user != null && this.user.isLoggedIn()) {
            this.currentTab = TAB_ORDER;
            pageNumber = 1;
            this.forceReload = true;
            this.swepRefresh.refresh();
        }
    }

    /**
     * Row 0 is always the account header. Rows 1 and up go to adapterConfigure with the position
     * shifted down by one; for example, adapter position 3 is configure position 2. Implements the
     * sticky-header adapter so the tab bar heads the list rows.
     */
    private class MineAdapter extends RecyclerView.Adapter implements StickyRecyclerHeadersAdapter {

        /**
         * View type for row 0. It must differ from every type adapterConfigure returns, since
         * onCreateViewHolder creates the header for this value alone.
         */
        private final int headerViewType = 1001;

        @Override
        public int getItemViewType(int position) {
            return position == 0 ? headerViewType : ((MineController.this.adapterConfigure == null) ? 0 : MineController.this.adapterConfigure.getItemViewType(position - 1));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder returnVH;
            switch (viewType) {
                case headerViewType:
                    returnVH = new UserMessageViewHolder(getActivity(), R.layout.mine_controller_heard_view, parent, viewType);
                    break;
                default:
                    // With no configuration getItemCount is 1, so only the header type is
                    // requested and this null branch is not reached.
                    returnVH = (MineController.this.adapterConfigure == null) ? null : MineController.this.adapterConfigure.onCreateViewHolder(parent, viewType);
                    break;
            }
            return returnVH;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The header row binds the stored account info; other rows are bound by the
            // configuration with the same one-row shift as getItemViewType.
            if (holder instanceof UserMessageViewHolder) {
                UserMessageViewHolder bh = (UserMessageViewHolder) holder;
                bh.bindData(MineController.this.accountInfor, position);
            } else if (MineController.this.adapterConfigure != null) {
                MineController.this.adapterConfigure.onBindViewHolder(holder, position - 1);
            }
        }

        /**
         * Row 0 gets -1 and every other row gets 0, so all list rows share one header group, the
         * tab bar.
         */
        @Override
        public long getHeaderId(int position) {
            if (position == 0) {
                return -1;
            }
            return 0;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return createTabHolder(parent);
        }

        public SireRecyclerView.BaseViewHolder createTabHolder(ViewGroup parent) {
            return new TabLayoutViewHolder(getActivity(), R.layout.mine_tab_layout, parent, 0);
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindTabHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        /**
         * The tab holder carries no text item, so an empty string is passed; its bindData builds
         * the tabs only the first time.
         */
        public void bindTabHolder(SireRecyclerView.BaseViewHolder viewHolder, int position) {
            if (viewHolder instanceof TabLayoutViewHolder) {
                ((TabLayoutViewHolder) viewHolder).bindData("", position);
            }
        }

        @Override
        public int getItemCount() {
            // One row for the header plus the configuration's rows; for example, 10 configured
            // rows give 11.
            return adapterConfigure == null ? 1 : adapterConfigure.getItemCount() + 1;
        }

        /**
         * Called after each accepted list event. If the configuration reports more pages beyond
         * pageNumber, pageNumber moves to the next page and load-more is enabled; otherwise
         * load-more is switched off. adapterConfigure must already be set.
         */
        public void checkLoadMore() {
            if (MineController.this.adapterConfigure.isLoadMore(pageNumber)) {
                pageNumber++;
                MineController.this.swepRefresh.setLoadMoreEnabled(true);
            } else {
                MineController.this.swepRefresh.setLoadMoreEnabled(false);
            }
        }
    }

    /**
     * Header row showing avatar, nickname and join-day count from MineAccountInfor.
     */
    public class UserMessageViewHolder extends SireRecyclerView.BaseViewHolder<MineAccountInfor> {
        @Bind(R.id.mine_controller_setting_iv) ImageView mineControllerSettingIv;
        @Bind(R.id.mine_controller_image_iv) CircleImageView mineControllerImageIv;
        @Bind(R.id.mine_controller_name_tv) TextView mineControllerNameTv;
        @Bind(R.id.mine_controller_date_tv) TextView mineControllerDateTv;

        public UserMessageViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        /**
         * Nothing is bound while item is null or the user is logged out, so the row keeps whatever
         * it showed before.
         */
        @Override
        public void bindData(MineAccountInfor item, int position) {
            super.bindData(item, position);
            if (item != null && MineController.this.user.isLoggedIn()) {
                String dateStr;
                // The default image shows until Glide delivers the avatar bitmap, which the target
                // then puts into the same view.
                mineControllerImageIv.setImageResource(R.drawable.user_default_img);
                Glide.with(MineController.this).load(item.Result.HeadPortrait).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, com.bumptech.glide.request.animation.GlideAnimation<? super Bitmap> transition) {
                        UserMessageViewHolder.this.mineControllerImageIv.setImageBitmap(bitmap);
                    }
                });
                // An empty join day is shown as 0.
                if (TextUtils.isEmpty(item.Result.JoinDay)) {
                    dateStr = "0";
                } else {
                    dateStr = item.Result.JoinDay;
                }
                String fullMessage = getString(R.string.person_center_join) + " " + dateStr + " " + getString(R.string.person_center_join_day);
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder(fullMessage);
                // Colors characters 5 up to 7 plus the length of the day text, e.g. 5 to 9 for
                // "12". The indices are fixed and do not look at the resource text, so changing
                // person_center_join shifts what gets colored.
                spanBuilder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_green)), 5, 7 + dateStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                mineControllerDateTv.setText(spanBuilder);

                mineControllerNameTv.setText(item.Result.Nick);
            }
        }

        /**
         * The view binder wires both ids to this method, and the switch tells the container from
         * the settings icon.
         */
        @OnClick({R.id.mine_controller_setting_iv, R.id.mine_controller_all_rl})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.mine_controller_all_rl:
                    MineController.this.openHealthyFile();
                    break;
                case R.id.mine_controller_setting_iv:
                    MineController.this.openAppSettings();
                    break;
            }
        }
    }

    /**
     * Sticky tab bar. Selecting a tab switches currentTab and reloads the list from page 1.
     */
    public class TabLayoutViewHolder extends SireRecyclerView.BaseViewHolder<String> implements TabLayout.OnTabSelectedListener {
        @Bind(R.id.tabs) TabLayout tabs;

        public TabLayoutViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        /**
         * Tabs are created only while the bar is empty, so rebinding keeps the existing tabs. The
         * tab matching currentTab is selected before the listener is attached, so that initial
         * selection does not trigger a reload.
         */
        @Override
        public void bindData(String item, int position) {
            super.bindData(item, position);
            if (tabs.getTabCount() <= 0) {
                TabLayout.Tab order = tabs.newTab().setText(getString(R.string.order));
                order.setTag(TAB_ORDER);
                TabLayout.Tab like = tabs.newTab().setText(getString(R.string.zan));
                like.setTag(TAB_LIKE);
                TabLayout.Tab coupon = tabs.newTab().setText(getString(R.string.order_confirm_coupon));
                coupon.setTag(TAB_COUPON);
                TabLayout.Tab integral = tabs.newTab().setText(getString(R.string.integral));
                integral.setTag(TAB_INTEGRAL);
                tabs.addTab(order);
                tabs.addTab(like);
                tabs.addTab(coupon);
                tabs.addTab(integral);
                switch (currentTab) {
                    case TAB_ORDER:
                        order.select();
                        break;
                    case TAB_LIKE:
                        like.select();
                        break;
                    case TAB_COUPON:
                        coupon.select();
                        break;
                    case TAB_INTEGRAL:
                        integral.select();
                        break;
                }
                tabs.setOnTabSelectedListener(this);
            }
        }


        /**
         * Switches are ignored while a refresh or load-more is running, leaving currentTab and the
         * list as they were. Each accepted switch also sends the tab text as an analytics event.
         */
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            if (!swepRefresh.isRefreshing() && !swepRefresh.isLoadingMore()) {
                AnalyticsService.getInstance().trackEvent(null, "用户中心-" + tab.getText());
                // The tab tag is an Integer from TAB_ORDER to TAB_INTEGRAL, set in bindData, so
                // this cast cannot fail for these tabs.
                MineController.this.currentTab = (Integer) tab.getTag();
                // forceReload makes the refresh fetch only the new tab's list, not account info.
                MineController.this.forceReload = true;
                MineController.this.pageNumber = 1;
                swepRefresh.refresh();
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {

        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    /**
     * Coupon list header with an exchange button that opens ActivateCouponController.
     */
    public static class CouponHeardViewHolder extends SireRecyclerView.BaseViewHolder {
        @Bind(R.id.coupon_exchange_bt) Button couponExchangeBt;

        public CouponHeardViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @OnClick(R.id.coupon_exchange_bt)
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.coupon_exchange_bt:
                    openActivateCoupon(view.getContext());
                    break;
            }
        }

    }

    /**
     * One row holds two liked products: item.get(0) fills the first slot and item.get(1), when
     * present, fills the second. The list is kept in likes for click handling.
     */
    public static class LikeListViewHolder extends SireRecyclerView.BaseViewHolder<List<MineLikeListInfor.ListEntity>> {

        @Bind(R.id.like_list_src_iv) ImageView likeListSrcIv;
        @Bind(R.id.like_list_name_tv) TextView likeListNameTv;
        @Bind(R.id.like_list_price_tv) TextView likeListPriceTv;
        @Bind(R.id.like_list_old_price_tv) TextView likeListOldPriceTv;
        @Bind(R.id.like_list_src_iv2) ImageView likeListSrcIv2;
        @Bind(R.id.like_list_name_tv2) TextView likeListNameTv2;
        @Bind(R.id.like_list_price_tv2) TextView likeListPriceTv2;
        @Bind(R.id.like_list_old_price_tv2) TextView likeListOldPriceTv2;
        @Bind(R.id.like_ll2) LinearLayout likeLl2;
        List<MineLikeListInfor.ListEntity> likes;

        public LikeListViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(List<MineLikeListInfor.ListEntity> item, int position) {
            super.bindData(item, position);
            if (item != null) {
                likes = item;
                // With fewer than two items the second slot becomes INVISIBLE, so it keeps its
                // space in the row.
                if (item.size() >= 2) {
                    likeLl2.setVisibility(View.VISIBLE);
                    MineLikeListInfor.ListEntity like = item.get(1);
                    Glide.with(likeListPriceTv.getContext()).load(like.ResourceName).centerCrop().placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(likeListSrcIv2);
                    likeListNameTv2.setText(like.Name);
                    likeListPriceTv2.setText(YUAN_SIGN + MoneyFormatter.format(like.Price));
                    likeListOldPriceTv2.setText(YUAN_SIGN + MoneyFormatter.format(like.MarketPrice));
                    likeListOldPriceTv2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    likeLl2.setVisibility(View.INVISIBLE);
                }
                MineLikeListInfor.ListEntity like = item.get(0);
                Glide.with(likeListPriceTv.getContext()).load(like.ResourceName).centerCrop().placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(likeListSrcIv);
                likeListNameTv.setText(like.Name);
                likeListPriceTv.setText(YUAN_SIGN + MoneyFormatter.format(like.Price));
                likeListOldPriceTv.setText(YUAN_SIGN + MoneyFormatter.format(like.MarketPrice));
                likeListOldPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            }
        }

        /**
         * The second slot opens a product only when a second item exists, matching what bindData
         * showed.
         */
        @OnClick({R.id.like_ll, R.id.like_ll2})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.like_ll:
                    openProductDetail(likes.get(0).ItemCode, view.getContext());
                    break;
                case R.id.like_ll2:
                    if (likes.size() >= 2) {
                        openProductDetail(likes.get(1).ItemCode, view.getContext());
                    }
                    break;
            }
        }
    }

    /**
     * Coupon row showing value, minimum spend, explanation, date range and a state look; a tap
     * navigates by the coupon's TargetAction.
     */
    public static class CouponItemViewHolder extends SireRecyclerView.BaseViewHolder<CouponInfor.ResultEntity.CouponEntity> {
        @Bind(R.id.coupon_amount_tv) TextView couponAmountTv;
        @Bind(R.id.coupon_money_flag) TextView couponMoneyFlag;
        @Bind(R.id.coupon_meetCount_tv) TextView couponMeetCountTv;
        @Bind(R.id.coupon_description_tv) TextView couponDescriptionTv;
        @Bind(R.id.coupon_date_tv) TextView couponDateTv;
        @Bind(R.id.coupon_state_tv) ImageView couponStateTv;
        @Bind(R.id.coupon_skip_iv) ImageView couponSkipIv;
        @Bind(R.id.coupon_rl) RelativeLayout couponRl;
        @Bind(R.id.coupon_item_rl) RelativeLayout couponItemRl;
        private CouponInfor.ResultEntity.CouponEntity couponEntity;

        public CouponItemViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(CouponInfor.ResultEntity.CouponEntity item, int position) {
            super.bindData(item, position);
            if (item != null) {
                // Stored for onClick. A TargetAction.Type of "0" hides the arrow and disables the
                // row so taps do not navigate; any other type shows the arrow and enables the row.
                this.couponEntity = item;
                //跳转对应的
                if (item.TargetAction.Type.equals("0")) {
                    couponSkipIv.setVisibility(View.GONE);
                    couponItemRl.setEnabled(false);
                } else {
                    couponSkipIv.setVisibility(View.VISIBLE);
                    couponItemRl.setEnabled(true);
                }
                couponDateTv.setText(item.BeginDate + "-" + item.EndDate);
                couponAmountTv.setText(MoneyFormatter.format(item.DiscountAmount));
                // The coupon_can_use format string receives the formatted minimum amount.
                couponMeetCountTv.setText(String.format(couponAmountTv.getResources().getString(R.string.coupon_can_use), MoneyFormatter.format(item.MeetRuleAmount)));
                couponDescriptionTv.setText(item.Explain);
                if (item.OrderByNumber == 1) {//代表可以使用，否则其他样式
                    couponStateTv.setVisibility(View.GONE);
                    couponRl.setBackground(couponRl.getResources().getDrawable(R.drawable.coupon_bg));
                } else {
                    couponStateTv.setVisibility(View.VISIBLE);
                    couponRl.setBackground(couponRl.getResources().getDrawable(R.drawable.coupon_bg_no_use));
                    // Among unusable coupons, 2 shows the coupon_guoqi stamp and any other value
                    // shows the coupon_use stamp.
                    if (item.OrderByNumber == 2) {
                        couponStateTv.setBackground(couponRl.getResources().getDrawable(R.drawable.coupon_guoqi));
                    } else {
                        couponStateTv.setBackground(couponRl.getResources().getDrawable(R.drawable.coupon_use));
                    }
                }
            }
        }

        /**
         * Only enabled rows deliver clicks, so TargetAction.Type is not "0" here. The context must
         * be a SireController.
         */
        @OnClick({R.id.coupon_item_rl})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.coupon_item_rl:
                    ((SireController) view.getContext()).navigate(Segue.SegueType.PUSH, couponEntity.TargetAction);
                    break;
            }
        }
    }

    /**
     * Empty-list row; its item is a tab id that chooses the message.
     */
    public static class CouponEmptyViewHolder extends SireRecyclerView.BaseViewHolder<Integer> {
        @Bind(R.id.coupon_empty_tv) TextView couponEmptyTv;

        public CouponEmptyViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(Integer item, int position) {
            super.bindData(item, position);
            String content = null;
            switch (item) {
                case TAB_ORDER:
                    content = couponEmptyTv.getContext().getString(R.string.no_order);
                    break;
                case TAB_LIKE:
                    content = couponEmptyTv.getContext().getString(R.string.like_is_empty);
                    break;
                case TAB_COUPON:
                    content = couponEmptyTv.getContext().getString(R.string.no_coupon);
                    break;
            }
            // For TAB_INTEGRAL or any other id, content stays null and the text view keeps what it
            // showed.
            if (!TextUtils.isEmpty(content)) {
                couponEmptyTv.setText(content);
            }
        }
    }

    /**
     * Order row showing code, status, up to three product images, count and amount, with buttons
     * to pay or to open the order.
     */
    public static class OrderItemViewHolder extends SireRecyclerView.BaseViewHolder<MineOrderListInfor.SoListEntity> {
        @Bind(R.id.order_list_item_order_code_tv) TextView orderListItemOrderCodeTv;
        @Bind(R.id.order_list_item_status_tv) TextView orderListItemStatusTv;
        @Bind(R.id.order_list_item_product_imageView1) ImageView orderListItemProductImageView1;
        @Bind(R.id.order_list_item_product_imageView2) ImageView orderListItemProductImageView2;
        @Bind(R.id.order_list_item_product_imageView3) ImageView orderListItemProductImageView3;
        @Bind(R.id.order_list_item_amount_tv) TextView orderListItemAmountTv;
        @Bind(R.id.order_list_item_price_tv) TextView orderListItemPriceTv;
        @Bind(R.id.order_list_item_last_time_tv) TextView orderListItemLastTimeTv;
        @Bind(R.id.ib_weixin) TextView ibWeixin;
        @Bind(R.id.ib_zhifubao) TextView ibZhifubao;
        @Bind(R.id.order_detail_ll) LinearLayout orderDetailLl;
        public static final String DEFAULT_PAYMENT_CODE = "110";
        /**
         * Payment helper passed in by the creator and used when a pay button is tapped.
         */
        private final MoneyPay moneyPay;
        private MineOrderListInfor.SoListEntity soList;

        public MineOrderListInfor.SoListEntity getSoList() {
            return soList;
        }

        public OrderItemViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType, MoneyPay moneyPay) {
            super(context, layoutId, parent, viewType);
            this.moneyPay = moneyPay;
        }

        @Override
        public void bindData(MineOrderListInfor.SoListEntity item, int position) {
            super.bindData(item, position);
            // Kept so getSoList and onClick see the order this row shows.
            this.soList = item;
            orderListItemStatusTv.setText(item.Status);
            // Both pay buttons are hidden first, so a recycled row shows only what this order's
            // PaymentList allows.
            ibZhifubao.setVisibility(View.GONE);
            ibWeixin.setVisibility(View.GONE);
            if (item.PaymentList != null && item.PaymentList.size() != 0) {
                for (int j = 0; j < item.PaymentList.size(); j++) {
                    // Codes 010 and 110 both show ibZhifubao and tag it with the code, so when
                    // both are listed the later one wins. Code 105 shows ibWeixin only if
                    // WECHAT_PACKAGE is installed. For example, [010, 105] without that app shows
                    // only ibZhifubao, tagged 010.
                    String code = item.PaymentList.get(j).PaymentCode;
                    switch (code) {
                        case "010":
                            ibZhifubao.setTag("010");
                            ibZhifubao.setVisibility(View.VISIBLE);
                            break;
                        case "110":
                            ibZhifubao.setTag("110");
                            ibZhifubao.setVisibility(View.VISIBLE);
                            break;
                        case "105":
                            boolean installedWx = ScreenUtils.isAppInstalled(WECHAT_PACKAGE);
                            ViewUtils.setVisible(installedWx, ibWeixin);
                            break;
                    }
                }
            }
            // Images are hidden first, then at most three are loaded; for example, five products
            // show the first three.
            orderListItemProductImageView1.setVisibility(View.GONE);
            orderListItemProductImageView2.setVisibility(View.GONE);
            orderListItemProductImageView3.setVisibility(View.GONE);
            if (item.Products != null && item.Products.size() > 0) {
                for (int i = 0; i < item.Products.size() && i < 3; i++) {
                    switch (i) {
                        case 0:
                            loadProductImage(item, i, orderListItemProductImageView1);
                            break;
                        case 1:
                            loadProductImage(item, i, orderListItemProductImageView2);
                            break;
                        case 2:
                            loadProductImage(item, i, orderListItemProductImageView3);
                            break;
                    }
                }
            }
            // The quantity goes into the total_product_count format. The amount is shown as the
            // raw SoAmount after the currency sign, not through MoneyFormatter.
            orderListItemAmountTv.setText(String.format(orderListItemPriceTv.getResources().getString(R.string.total_product_count), item.Qty));
            orderListItemPriceTv.setText(YUAN_SIGN + item.SoAmount);

            orderListItemOrderCodeTv.setText(orderListItemPriceTv.getResources().getString(R.string.order_code) + item.SoNumber);
        }

        /**
         * Makes the slot visible and loads the product image at that index, with img_empty as
         * placeholder, error and fallback image.
         */
        private void loadProductImage(MineOrderListInfor.SoListEntity item, int position, ImageView imageView) {
            imageView.setVisibility(View.VISIBLE);
            Glide.with(orderListItemPriceTv.getContext()).load(item.Products.get(position).ImageUrl).centerCrop().placeholder(R.drawable.img_empty).error(R.drawable.img_empty).crossFade().fallback(R.drawable.img_empty).into(imageView);
        }

        @OnClick({R.id.ib_weixin, R.id.ib_zhifubao, R.id.order_detail_ll})
        public void onClick(View view) {
            // Taps for which ScreenUtils.isRepeatedWithin(1000L) returns true are ignored, on top
            // of the binder's debouncing.
            if (!ScreenUtils.isRepeatedWithin(1000L)) {
                if (view.getId() == R.id.order_detail_ll) {
                    openOrderDetail(soList.SoNumber, view.getContext());
                } else {
                    String paymentCode = "";
                    switch (view.getId()) {
                        case R.id.ib_weixin:
                            // ibWeixin always pays with the fixed code 105.
                            paymentCode = "105";
                            break;
                        case R.id.ib_zhifubao:
                            // The tag was set in bindData to "010" or "110", matching the payment
                            // type that made this button visible.
                            paymentCode = (String) ibZhifubao.getTag();
                            break;
                    }
                    // The static hook set by the controller's onViewReady is told about the
                    // request before pay runs.
                    MineController.pageLifecycle.prepareRequest();
                    moneyPay.pay("", soList.SoNumber, paymentCode, (SireController) view.getContext());
                }
            }
        }


        /**
         * Passes the order number under sonum and request code 999, then opens OrderDetailActivity
         * after a delay of 250.
         */
        private void openOrderDetail(String soNumber, Context context) {
            Intent intent = new Intent(context, OrderDetailActivity.class);
            intent.putExtra("param", new ParamsBuilder().put("sonum", soNumber).toString());
            intent.putExtra("request_code", 999);
            ((SireController) context).navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
        }


    }

    /**
     * Points header that shows the balance text and opens either the points shop page or the login
     * screen.
     */
    public static class IntegralTopViewHolder extends SireRecyclerView.BaseViewHolder<String> {
        @Bind(R.id.integral_num_tv) TextView integralNumTv;
        private final User user;
        private final APPinitialization apPinitialization;

        public IntegralTopViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType, User user, APPinitialization apPinitialization) {
            super(context, layoutId, parent, viewType);
            this.user = user;
            this.apPinitialization = apPinitialization;
        }

        /**
         * item is the points text and is shown as is.
         */
        @Override
        public void bindData(String item, int position) {
            super.bindData(item, position);
            integralNumTv.setText(item);
        }

        @OnClick({R.id.integral_buy_bt})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.integral_buy_bt:
                    // Logged-in users get Html5Controller with the H5_Duiba address from the init
                    // data; others get LoginController as a modal.
                    if (this.user.isLoggedIn()) {
                        // Without the app's init data the tap does nothing.
                        if (this.apPinitialization.getInitializationInfo() == null) {
                            break;
                        }
                        Intent intent = new Intent();
                        intent.setClass(view.getContext(), Html5Controller.class);
                        intent.putExtra("navColor", "#2c7f30");
                        intent.putExtra("titleColor", "#0ffffff");
                        intent.putExtra("param", this.apPinitialization.getInitializationInfo().Result.H5Urls.H5_Duiba);
                        intent.putExtra("request_code", 996);
                        ((SireController) view.getContext()).navigate(Segue.SegueType.PUSH, intent);
                        AnalyticsService.getInstance().trackEvent((SireController) view.getContext(), "积分商城");
                    } else {
                        Intent intent = new Intent(integralNumTv.getContext(), LoginController.class);
                        ((SireController) view.getContext()).navigate(Segue.SegueType.MODAL, intent);
                    }
                    break;
            }
        }
    }

    public static class IntegralItemViewHolder extends SireRecyclerView.BaseViewHolder<IntegralInfor.ResultEntity.RecordEntity.ListEntity> {

        @Bind(R.id.integral_item_title_tv) LinearLayout integralItemTitleTv;
        @Bind(R.id.integral_item_order_desc_tv) TextView integralItemOrderDescTv;
        @Bind(R.id.integral_item_order_date_tv) TextView integralItemOrderDateTv;
        @Bind(R.id.integral_item_num_tv) TextView integralItemNumTv;

        public IntegralItemViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(IntegralInfor.ResultEntity.RecordEntity.ListEntity item, int position) {
            super.bindData(item, position);
            // The title block shows only on the row bound with position 1.
            ViewUtils.setVisible(position == 1, integralItemTitleTv);
            integralItemOrderDescTv.setText(item.Memo);
            integralItemOrderDateTv.setText(item.CreateDate);
            String pointStr = item.Point;
            // A value containing + turns green and one containing - turns pink; for example, "+20"
            // is green. A value with neither sign keeps its current color.
            if (pointStr.contains("+")) {
                integralItemNumTv.setTextColor(this.integralItemTitleTv.getResources().getColor(R.color.color_green));
            } else if (pointStr.contains("-")) {
                integralItemNumTv.setTextColor(this.integralItemTitleTv.getResources().getColor(R.color.color_pink));
            }
            integralItemNumTv.setText(item.Point);
        }

    }

    /**
     * Opens ActivateCouponController with request code 997; the context must be a SireController.
     */
    private static void openActivateCoupon(Context context) {
        Intent intent = new Intent(context, ActivateCouponController.class);
        intent.putExtra("request_code", 997);
        ((SireController) context).navigate(Segue.SegueType.PUSH, intent);
    }

    /**
     * Opens ProductDetailController for the item code passed under sku, with request code 998,
     * after a delay of 250.
     */
    private static void openProductDetail(String sku, Context context) {
        Intent intent = new Intent(context, ProductDetailController.class);
        intent.putExtra("param", new ParamsBuilder().put("sku", sku).toString());
        intent.putExtra("request_code", 998);
        ((SireController) context).navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
    }
}
