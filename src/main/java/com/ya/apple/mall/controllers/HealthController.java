/*
 * Shows the health tab as one vertical list inside a pull-to-refresh layout. The injected
 * HealthDataModel holds and loads a HealthInfor, onEvent receives one, and showHealthData stores
 * it and creates or notifies HealthAdapter. The adapter turns its Result into an optional banner
 * row, an optional test row, the problems row and one row per talk ad. Inner row holders read the
 * fragment's healthInfor, user and rollViewHelper and call its navigation methods. onViewReady
 * must inject before setupRecyclerView reads health, and onDestroyView releases the model, the
 * user and the banner before dropping the list state.
 */
package com.ya.apple.mall.controllers;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.LayoutRes;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.models.business.HealthDataModel;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.HealthInfor;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.contentview.SireDataOptionalPager;
import com.ya.apple.mall.views.drawview.SireCurveView;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;
import com.ya.apple.mall.views.rollviewpager.RollBannerBuilder;
import com.ya.apple.mall.views.rollviewpager.SireRollViewPager;
import com.ya.apple.mall.views.sweprefreshlayout.SireSweprefreshLayout;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as swepRefresh's refresh delegate, so onRefresh and onLoadMore are called back from that
 * layout.
 */
public class HealthController extends SireFragmentController<Object,HealthInfor> implements SireSweprefreshLayout.SireRefrshLayoutDelegate {
    @Bind(R.id.swep_refresh)
    SireSweprefreshLayout swepRefresh;
    /**
     * The list inside swepRefresh, taken in setupRecyclerView and set to null in onDestroyView.
     */
    private SireRecyclerView recyclerView;


    /**
     * Filled by SireApp.daggerInject in onViewReady through the inject adapter, so it is null
     * until then.
     */
    @Inject
    HealthDataModel health;
    /**
     * Checked when the test entrance is tapped, to choose between the test screen and login;
     * released in onDestroyView.
     */
    @Inject
    User user;

    /**
     * The data every row binds from. HealthAdapter reads healthInfor.Result for its count and
     * types, so the adapter is only attached once this is non-null.
     */
    private HealthInfor healthInfor;
    private HealthAdapter adapter;
    /**
     * The current banner carousel, replaced on each banner bind and paused in onDestroyView.
     */
    private RollBannerBuilder rollViewHelper;

    @Override
    protected int getLayoutId() {
        return R.layout.health_controller;
    }

    @Override
    protected void onViewReady() {
        // Must run before setupRecyclerView, which reads health.
        SireApp.daggerInject(this);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // The list comes from inside the refresh layout rather than from this controller's layout.
        recyclerView = (SireRecyclerView) swepRefresh.getRecyclerView();
        RecyclerView.LayoutManager manager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(manager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        swepRefresh.setDistanceToTriggerSync(0);
        swepRefresh.refreshDelegate = this;
        recyclerView.setTopPadding(0);
        // The page is one fixed set of sections, so load-more stays off and onLoadMore is empty.
        swepRefresh.setLoadMoreEnabled(false);
        // Data the model already holds is shown at once. refresh() then asks for fresh data, and
        // showHealthData only notifies the adapter created here.
        if(health.getHealthInfor() != null){
            this.healthInfor = health.getHealthInfor();
            recyclerView.setAdapter(adapter = new HealthAdapter());
        }
        swepRefresh.refresh();
    }

    @Override
    public void onEvent(HealthInfor information) {
        // Runs first so the spinner ends on every outcome, including both early returns.
        stopRefresh();
        // Nothing on screen changes when the network flag is off or checkResult rejects the
        // result, so any earlier data stays visible.
        if(!information.isNetConnected() || !checkResult(information)){//网络环境
            return;
        }
        if(information.noNetAndCacheData){//ERROR
            setViewState(SireDataOptionalPager.ViewState.STATE_ERROR);
        }else{
            showHealthData(information);
        }
    }

    private void stopRefresh() {
        swepRefresh.setRefreshing(false);
    }

    private void showHealthData(HealthInfor health) {
        // Replaced before notifying so the adapter recounts rows from the new Result. The
        // parameter shadows the health field inside this method.
        this.healthInfor = health;
        // The adapter is created lazily because it cannot exist while healthInfor is null, for
        // example when no cached data was available at setup.
        if(adapter == null){
            recyclerView.setAdapter(adapter = new HealthAdapter());
        }else{
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onRefresh(){
        // The only request for data; the spinner is stopped again in onEvent.
        health.loadHealthInfor();
    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // The title is set only under the two known host activities; under any other activity
        // nothing is shown.
        if(getActivity() instanceof HomeController){
            ((HomeController) getActivity()).getNavigationBar().setCenterText(getResources().getString(R.string.tab_health), getResources().getColor(R.color.color_white_1), 20.0F);
        }
        else if(getActivity() instanceof ShoppingCartWrapperController){
            ((ShoppingCartWrapperController) getActivity()).getNavigationBar().setCenterText(getResources().getString(R.string.tab_health), getResources().getColor(R.color.color_white_1), 20.0F);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only resultCode -100 triggers a reload; requestCode is not checked, so any screen that
        // returns -100 reloads this page.
        if(resultCode == -100){
            swepRefresh.refresh();
        }
    }

    @Override
    public void onDestroyView() {
        // The banner, the model's pending load and its registration and the user are all released
        // before the superclass tears down the view.
        if(rollViewHelper != null){
            rollViewHelper.pause();
        }
        health.cancel();
        health.unregister();
        user.release();
        super.onDestroyView();
        // Cleared after super so a later view starts with no adapter, and setupRecyclerView builds
        // a new one.
        recyclerView = null;
        healthInfor = null;
        adapter = null;
    }

    @Override
    protected void onRetry() {
        // Leaves the error state before refreshing so the list is visible again while new data
        // loads.
        setViewState(SireDataOptionalPager.ViewState.STATE_SUCCEED);
        swepRefresh.refresh();
    }

    /**
     * Flattens healthInfor.Result into rows and holds no data of its own. It reads the fragment's
     * healthInfor on every call, so that field must stay non-null while the adapter is attached.
     */
    private class HealthAdapter extends RecyclerView.Adapter{
        public static final int TYPE_BANNER = 10000;
        private static final int TYPE_TEST = 10001 , TYPE_PROBLEMS = 10002 , TYPE_TALK = 10003;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The cast holds because every holder comes from buildViewHolder, and each of those
            // extends BaseViewHolder.
            bindViewHolder((SireRecyclerView.BaseViewHolder) viewHolder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int itemType) {
            return buildViewHolder(viewGroup, itemType);
        }


        /**
         * Picks the holder class and layout from the row type; every holder is built against the
         * fragment's activity.
         */
        public SireRecyclerView.BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_BANNER:
                    viewHolder = new BannerViewHolder(getActivity(), R.layout.view_commponent_shop_banner, parent, viewType);
                    break;
                case TYPE_TEST:
                    viewHolder = new HealthTestViewHolder(getActivity(), R.layout.view_componnent_test_health, parent, viewType);
                    break;
                case TYPE_PROBLEMS:
                    viewHolder = new HealthProblemsViewHolder(getActivity(), R.layout.view_componnent_common_health_problems, parent, viewType);
                    break;
                case TYPE_TALK:
                    viewHolder = new HealthTalkViewHolder(getActivity(), R.layout.view_componnent_health_talk, parent, viewType);
                    break;
            }
            return viewHolder;
        }

        /**
         * The test row gets the whole healthInfor because it reads both Entrance and TestResults.
         * Talk rows get the TalkHealth block and an index into its AdList equal to position minus
         * the header rows. For example, with banner, test and problems present there are 3
         * headers, so row 5 binds ad 2.
         */
        public void bindViewHolder(SireRecyclerView.BaseViewHolder viewHolder, int position) {
            if (viewHolder instanceof BannerViewHolder) {
                ((BannerViewHolder) viewHolder).bindData(healthInfor.Result.FocusMaps,position);
            }
            else if(viewHolder instanceof HealthTestViewHolder){
                ((HealthTestViewHolder) viewHolder).bindData(healthInfor, position);
            }
            else if(viewHolder instanceof HealthProblemsViewHolder){
                ((HealthProblemsViewHolder) viewHolder).bindData(healthInfor.Result.Troubles, position);
            }
            else if(viewHolder instanceof HealthTalkViewHolder){
                viewHolder.bindData(healthInfor.Result.TalkHealth,position-getHeaderCount());
            }
        }

        @Override
        public int getItemViewType(int position) {
            return getViewTypeAt(position);
        }


        // Sections that have no data are skipped by shifting the position forward
        private int getViewTypeAt(int position) {
            // Worked cases: with all sections present, positions 0, 1, 2 and 3+ give banner, test,
            // problems and talk. With no banner, 0 shifts to 1 and gives test. With no banner and
            // no test, 0 shifts to 2 and gives problems, and 1 shifts to 3 and gives talk. 100
            // remains only when no case matches.
            int type = 100;
            int firstIndex = 0;
            int secondIndex = 1;
            if(healthInfor.Result.FocusMaps == null || healthInfor.Result.FocusMaps.size() == 0){
                position ++;
            }
            if(position == firstIndex){
                type = TYPE_BANNER;
            }else {
                if(healthInfor.Result.Entrance == null && healthInfor.Result.TestResults == null){
                    position ++;
                }
                if(position == secondIndex){
                    type = TYPE_TEST;
                }else if(position == 2){
                    type = TYPE_PROBLEMS;
                }else if(healthInfor.Result.TalkHealth != null && position >= 3){
                    type = TYPE_TALK;
                }
            }
            return type;
        }

        /**
         * Counts the rows before the first talk ad. The banner counts if FocusMaps has items and
         * the test row counts if Entrance or TestResults is set. The problems row is always
         * counted. These are the same conditions that shift positions in getViewTypeAt, so the two
         * methods must change together.
         */
        private int getHeaderCount(){
            int headerCount = 0;
            if(healthInfor.Result.FocusMaps != null && healthInfor.Result.FocusMaps.size() > 0) headerCount ++;
            if(healthInfor.Result.Entrance != null || healthInfor.Result.TestResults != null) headerCount ++;
            headerCount ++ ;
            return headerCount;
        }
        @Override
        public int getItemCount() {
            int headerCount = getHeaderCount();
            // One row per talk ad. With TalkHealth null only the headers show. With banner and
            // test present and 4 ads, the count is 3 + 4 = 7.
            int totalItemCount = healthInfor.Result.TalkHealth != null ? healthInfor.Result.TalkHealth.AdList.size() : 0;
            return headerCount + totalItemCount;
        }
    }

    /**
     * Shows the test entrance image when Entrance is set and the finished-test block when
     * TestResults is set; both can show at once. It keeps the bound HealthInfor because onCick
     * reads it later.
     */
    public class HealthTestViewHolder extends SireRecyclerView.BaseViewHolder<HealthInfor>{
        @Bind(R.id.iv_health_test_entrance)
        ImageView ivHealthTestEntrance;
        @Bind(R.id.id_flowlayout)
        TagFlowLayout idFlowlayout;
        @Bind(R.id.ll_already_test_health)
        LinearLayout llAlreadyTestHealth;
        @Bind(R.id.sc_BMI)
        SireCurveView scBMI;
        @Bind(R.id.tv_BMI_instruction)
        TextView tvBMIInstruction;
        @Bind(R.id.ll_recommand_title)
        LinearLayout llRecommandTitle;

        private HealthInfor healthInfor;


        public HealthTestViewHolder(Context context, @LayoutRes int layoutId, ViewGroup itemParent, int viewType) {
            super(context, layoutId, itemParent, viewType);
        }

        @Override
        public void bindData(final HealthInfor healthInfor, int position) {
            this.healthInfor = healthInfor;

            // Each part's visibility follows whether its data exists, so a recycled holder never
            // keeps a part from earlier data.
            ViewUtils.setVisible(healthInfor.Result.Entrance != null, ivHealthTestEntrance);
            ViewUtils.setVisible(healthInfor.Result.TestResults != null, llAlreadyTestHealth);
            if(healthInfor.Result.Entrance != null){
                // One drawable covers the loading, error and null-URL cases, so the image area
                // keeps its size.
                Glide.with(getActivity()).load(healthInfor.Result.Entrance.ImageUrl)
                        .placeholder(R.drawable.image_empty_750x300).error(R.drawable.image_empty_750x300).crossFade().fallback(R.drawable.image_empty_750x300)
                        .into(ivHealthTestEntrance);
            }
            if(healthInfor.Result.TestResults != null){
                // BmiDesc is rendered as HTML. Bmi is parsed with Double.valueOf, which throws
                // NumberFormatException for text that is not a number.
                tvBMIInstruction.setText(Html.fromHtml(healthInfor.Result.TestResults.BmiDesc));
                scBMI.setContent(Double.valueOf(healthInfor.Result.TestResults.Bmi));
                // The recommendation title and tags are hidden together when the list is null or
                // empty. Otherwise a fresh TagAdapter is set on each bind.
                if(healthInfor.Result.TestResults.RecommendAds == null || healthInfor.Result.TestResults.RecommendAds.size() == 0){
                    llRecommandTitle.setVisibility(View.GONE);
                    idFlowlayout.setVisibility(View.GONE);
                }else{
                    llRecommandTitle.setVisibility(View.VISIBLE);
                    idFlowlayout.setVisibility(View.VISIBLE);
                    idFlowlayout.setAdapter(new TagAdapter<HealthInfor.RecommendAdsEntity>(healthInfor.Result.TestResults.RecommendAds) {
                        @Override
                        public View getView(FlowLayout parent, int position, HealthInfor.RecommendAdsEntity recommendAdsEntity) {
                            // Inflated with attachToRoot false so that the flow layout adds each
                            // tag view itself.
                            TextView textView = (TextView) LayoutInflater.from(HealthController.this.getContext()).inflate(R.layout.view_commponent_textview, parent, false);
                            textView.setText(recommendAdsEntity.Title);
                            return textView;
                        }
                    });
                    idFlowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
                        @Override
                        public boolean onTagClick(View view, int position, FlowLayout parent) {
                            // position indexes the same RecommendAds list that the adapter was
                            // built from.
                            navigateWithDelay(Segue.SegueType.PUSH, healthInfor.Result.TestResults.RecommendAds.get(position).TargetAction, 250);
                            return false;
                        }
                    });
                }
            }
        }

        @OnClick(value = {R.id.iv_health_test_entrance , R.id.tv_check_report , R.id.tv_test_again})
        public void onCick(View view){
            switch (view.getId()) {
                case R.id.iv_health_test_entrance:
                    if(user.isLoggedIn()){
                        startSegue(healthInfor.Result.Entrance.TargetAction);
                    }
                    else{
                        startLogin();
                    }
                    break;
                case R.id.tv_check_report:
                    startSegue(healthInfor.Result.TestResults.ViewActions.get(0).TargetAction);
                    break;
                case R.id.tv_test_again:
                    startSegue(healthInfor.Result.TestResults.ViewActions.get(1).TargetAction);
                    break;
                default:
                    break;
            }
        }
        private void startSegue(TargetAction targetAction) {
            Intent intent = targetAction.getIntent();
            // Type "0" has no screen (no intent).
            if (intent == null) {
                return;
            }
            // Tagged with the same request_code 10000 as startLogin.
            intent.putExtra("request_code", 10000);
            navigateWithDelay(Segue.SegueType.PUSH, intent, 250);
        }
        private void startLogin(){
            Intent intent = new Intent(getActivity(), LoginController.class);
            // Started for its result, so the login's -100 reloads this page (onActivityResult).
            intent.putExtra("request_code", 10000);
            // Login opens as MODAL, while content screens use PUSH.
            navigateWithDelay(Segue.SegueType.MODAL, intent, 250);
        }
    }

    /*
    常见问题
     */
    public class HealthProblemsViewHolder extends SireRecyclerView.BaseViewHolder<HealthInfor.TroublesEntity> implements SireRecyclerView.DataProvider {
        /**
         * The nested grid of problem ads. This holder is its DataProvider, so the grid gets its
         * items and cell holders from getItems and createViewHolder.
         */
        @Bind(R.id.recyclerView)
        SireRecyclerView recyclerView;

        private HealthInfor.TroublesEntity troubles;
        /**
         * The grid reads this same list through getItems, so it is cleared and refilled in place
         * and never replaced.
         */
        public List<HealthInfor.AdListEntity> adItems = new ArrayList<>();

        public HealthProblemsViewHolder(Context context, @LayoutRes int layoutId, ViewGroup itemParent, int viewType) {
            super(context, layoutId, itemParent, viewType);
            // The grid is set up once per holder; bindData only swaps its items.
            setupGrid();
        }

        private void setupGrid(){
            recyclerView.setTopPadding(0);
            recyclerView.adapterDelegate = this;
            // Four columns, matching the quarter-screen width that each ProblemsViewHolder sets on
            // its item view.
            RecyclerView.LayoutManager manager = new GridLayoutManager(getActivity(), 4);
            recyclerView.setupRecyclerView(manager);
        }

        @Override
        public void bindData(HealthInfor.TroublesEntity item, int position) {
            super.bindData(item, position);
            this.troubles = item;
            // A null item leaves the grid empty. troubles is then null as well, so a browse-more
            // tap does nothing.
            adItems.clear();
            if(item != null){
                adItems.addAll(item.AdList);
            }
            recyclerView.notifyChange(SireRecyclerView.NotifyType.DATASET_CHANGED, 0, 0);
        }

        @OnClick(value = {R.id.tv_browse_more})
        public void onCick(View view){
            switch (view.getId()) {
                case R.id.tv_browse_more:
                    if(troubles != null){
                        // Leads to the full list of problems through the section's own
                        // TargetAction.
                        navigateWithDelay(Segue.SegueType.PUSH, troubles.TargetAction, 250);
                    }
                    break;
            }
        }

        @Override
        public List<HealthInfor.AdListEntity> getItems() {
            return adItems;
        }

        @Override
        public SireRecyclerView.BaseViewHolder createViewHolder(ViewGroup itemParent, int viewType) {
            // Each grid cell is a ProblemsViewHolder inflated from
            // view_commponnent_health_problem_item.
            return new ProblemsViewHolder(getActivity(), R.layout.view_commponnent_health_problem_item, itemParent, viewType);
        }

        // A tap on a cell is handled by its own ProblemsViewHolder.onBindPosition.
        @Override
        public void bindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        /**
         * One problem cell showing an image and a title; a tap opens the bound ad's TargetAction.
         */
        public class ProblemsViewHolder extends SireRecyclerView.BaseViewHolder<HealthInfor.AdListEntity> {

            private HealthInfor.AdListEntity adItem;
            @Bind(R.id.iv_problem_photo)
            ImageView ivProblemPhoto;
            @Bind(R.id.tv_problem_text)
            TextView tvProblemText;

            public ProblemsViewHolder(Context context, @LayoutRes int layoutId, ViewGroup itemParent, int viewType) {
                super(context, layoutId, itemParent, viewType);
            }

            @Override
            public void bindData(final HealthInfor.AdListEntity item, int position) {
                this.adItem = item;
                // Set on every bind with integer division; for example, a screen width of 1080
                // gives cells 270 wide.
                itemView.getLayoutParams().width = ScreenUtils.getScreenWidth() / 4;
                Glide.with(getActivity()).load(item.ImageUrl)
                        .placeholder(R.drawable.image_200x200).error(R.drawable.image_200x200).crossFade().fallback(R.drawable.image_200x200)
                        .into(ivProblemPhoto);
                tvProblemText.setText(item.Title);
            }

            @Override
            public void onBindPosition(RecyclerView.ViewHolder viewHolder, int position) {
                // Navigates without the 250 delay that the other taps here use; adItem is the item
                // most recently bound.
                HealthController.this.navigate(Segue.SegueType.PUSH, adItem.TargetAction);
            }
        }
    }

    /*
    健康讲堂
     */
    public class HealthTalkViewHolder extends SireRecyclerView.BaseViewHolder<HealthInfor.TalkHealthEntity> {
        @Bind(R.id.tv_talk_title)
        TextView tvTalkTitle;
        @Bind(R.id.iv_talk_photo)
        ImageView ivTalkPhoto;
        @Bind(R.id.tv_talk_description)
        TextView tvTalkDescription;
        @Bind(R.id.tv_browse_old_talk)
        TextView tvBrowseOldTalk;
        @Bind(R.id.ll_title)
        LinearLayout llTitle;

        /**
         * position is the AdList index passed by HealthAdapter, not the adapter position; onCick
         * uses it to find the tapped ad.
         */
        private HealthInfor.TalkHealthEntity talkItem;
        private int position;

        public HealthTalkViewHolder(Context context, @LayoutRes int layoutId, ViewGroup itemParent, int viewType) {
            super(context, layoutId, itemParent, viewType);
        }

        @Override
        public void bindData(HealthInfor.TalkHealthEntity item, int position) {
            this.talkItem = item;
            this.position = position;
            // Only the first ad row shows the section title, and only the last row shows the
            // browse-old link. A list with one ad shows both on the same row.
            if(position == 0){
                llTitle.setVisibility(View.VISIBLE);
                tvTalkTitle.setText(item.Title);
            }else{
                llTitle.setVisibility(View.GONE);
            }
            ViewUtils.setVisible(position == item.AdList.size()-1 ? true : false, tvBrowseOldTalk);
            // The image and description come from the ad at this index, while the title and the
            // browse link belong to the whole TalkHealth block.
            Glide.with(getActivity()).load(item.AdList.get(position).ImageUrl)
                    .placeholder(R.drawable.image_empty_750x500).error(R.drawable.image_empty_750x500).crossFade().fallback(R.drawable.image_empty_750x500)
                    .into(ivTalkPhoto);
            tvTalkDescription.setText(Html.fromHtml(item.AdList.get(position).Description));
        }

        @OnClick(value = {R.id.iv_talk_photo , R.id.tv_browse_old_talk})
        public void onCick(View view){
            switch (view.getId()) {
                case R.id.iv_talk_photo:
                    // The photo opens the ad bound to this row.
                    navigateWithDelay(Segue.SegueType.PUSH, talkItem.AdList.get(position).TargetAction, 250);
                    break;
                case R.id.tv_browse_old_talk:
                    // The browse link opens the section's own TargetAction.
                    navigateWithDelay(Segue.SegueType.PUSH, talkItem.TargetAction, 250);
                    break;
                default:
                    break;
            }
        }
    }


    public class BannerViewHolder extends SireRecyclerView.BaseViewHolder<List<HealthInfor.FocusMapsEntity>> implements SireRollViewPager.OnItemClickListener{
        @Bind(R.id.fl_roll_view_container)
        FrameLayout flRollViewContainer;

        /**
         * Kept so onItemClick can map a carousel index back to its TargetAction.
         */
        private List<HealthInfor.FocusMapsEntity> banners;
        public BannerViewHolder(Context context, @LayoutRes int layoutId, ViewGroup itemParent, int viewType) {
            super(context, layoutId, itemParent, viewType);
            // Marked not recyclable, so RecyclerView does not reuse this holder and its carousel
            // for another row.
            setIsRecyclable(false);
        }

        @Override
        public void bindData(List<HealthInfor.FocusMapsEntity> banners, int position) {
            super.bindData(banners, position);
            this.banners = banners;
            // Only the image URLs go to the carousel, in the same order as banners, so click
            // indexes line up.
            List<String> datas = new ArrayList<>();
            for(int i = 0 ; i < banners.size() ; i ++){
                datas.add(banners.get(i).ImageUrl);
            }
            // Each bind pauses and replaces the fragment-wide rollViewHelper, and the newest one is
            // stopped in onDestroyView. The old pager view is removed before the new one is added.
            if(rollViewHelper != null){
                rollViewHelper.pause();
            }
            rollViewHelper = new RollBannerBuilder();
            View view = rollViewHelper.build(this, datas);
            if(flRollViewContainer.getChildCount() > 0){
                flRollViewContainer.removeAllViews();
            }
            // -1 is MATCH_PARENT, so the pager fills the container in both directions.
            flRollViewContainer.addView(view, new ViewGroup.LayoutParams(-1, -1));
        }

        @Override
        public void onItemClick(int index) {
            // index is the carousel's item index into banners.
            navigateWithDelay(Segue.SegueType.PUSH, banners.get(index).TargetAction, 250);
        }
    }
}
