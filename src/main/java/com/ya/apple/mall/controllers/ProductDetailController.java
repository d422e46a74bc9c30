/*
 * Shows one product's detail page: the param extra names the product, the injected Shop fetches
 * its detail, and bindProduct lays it out as a single RecyclerView whose sections ProductAdapter
 * places by counts. Bottom-bar actions for cart, like, service and buy send requests through Shop
 * and ShoppingCart. Their results come back as EventBus events that update the cart badge, the
 * like row and a cart tip popup. productInfor is shared by the bar, the row holders, the login
 * result and the price countdown, which writes into it and reloads the page when it ends.
 * needsResultOk makes the page return -100 to its caller after a like change or login.
 */
package com.ya.apple.mall.controllers;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.LayoutRes;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.Segue;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.pojo.BarrageInfor;
import com.ya.apple.mall.models.pojo.MessageInfor;
import com.ya.apple.mall.models.pojo.NetInfor;
import com.ya.apple.mall.models.pojo.PraiseInfor;
import com.ya.apple.mall.models.pojo.ProductDetaiInfor;
import com.ya.apple.mall.models.pojo.ShoppingCartInfor;
import com.ya.apple.mall.models.pojo.SireBaseInfor;
import com.ya.apple.mall.models.services.AnalyticsService;
import com.ya.apple.mall.models.services.BarrageStats;
import com.ya.apple.mall.models.services.ControllerLoader;
import com.ya.apple.mall.models.services.ServicesInitializer;
import com.ya.apple.mall.utils.Countdown;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ScreenUtils;
import com.ya.apple.mall.utils.ViewUtils;
import com.ya.apple.mall.views.countdownview.CountdownView;
import com.ya.apple.mall.views.hud.ProgressHUD;
import com.ya.apple.mall.views.imageview.CircleImageView;
import com.ya.apple.mall.views.messageview.BarrageView;
import com.ya.apple.mall.views.messageview.ShareView;
import com.ya.apple.mall.views.popupwindow.CartTipPopup;
import com.ya.apple.mall.views.popupwindow.ProductDetailTaxPopupWindow;
import com.ya.apple.mall.views.recyclerview.SireRecyclerView;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.inject.Inject;

/**
 * getInitialData supplies the fetched detail and onDataLoaded passes it to bindProduct. Every
 * method that reads productInfor, including the click handlers and the adapter, expects
 * bindProduct to have run first.
 */
public class ProductDetailController extends SireController {

    /**
     * These are event names passed to AnalyticsService.trackEvent for sharing, adding to cart and
     * the page's stock status. SKU_PARAM_KEY is the query key read from the param extra, and
     * CURRENCY_SYMBOL is put in front of every formatted price.
     */
    public static final String ACTION_SHARE = "商品分享";
    public static final String ACTION_ADD_TO_CART = "加入购物车";
    public static final String ACTION_PRODUCT_STATUS = "商品的浏览与状态";
    public static final String SKU_PARAM_KEY = "sku";
    public static final String CURRENCY_SYMBOL = "￥";

    /**
     * These fields are filled by SireApp.daggerInject in onCreate. shop serves detail fetches,
     * favor changes and the barrage id, and shoppingCart serves the add-to-cart call; both are
     * released in onDestroy.
     */
    @Inject
    User user;
    @Inject
    Shop shop;
    @Inject
    ShoppingCart shoppingCart;
    /**
     * Used only by the RenZheng row, which reads the About page URL from the initialization info.
     */
    @Inject
    APPinitialization apPinitialization;

    @Bind(R.id.share_view)
    ShareView shareView;
    @Bind(R.id.product_detail_tab_cart_rb)
    LinearLayout productDetailTabCartRb;
    /**
     * Cart badge, hidden for counts of zero or less; see updateCartBadge.
     */
    @Bind(R.id.product_detail_tab_cart_tv)
    TextView productDetailTabCartTv;
    /**
     * Like icon in the bottom bar; its image always follows favorState.
     */
    @Bind(R.id.product_detail_tab_cart_like_iv)
    ImageView productDetailTabCartLikeIv;
    @Bind(R.id.product_detail_buy_button)
    Button productDetailBuyButton;
    /**
     * Holds every section of the page as rows of ProductAdapter.
     */
    @Bind(R.id.product_recyclerview)
    SireRecyclerView recyclerView;
    /**
     * Used only as the parent view when placing the tax popup.
     */
    @Bind(R.id.ll_product_detaill_bar)
    LinearLayout llProductDetallBar;
    @Bind(R.id.rl_navigationbar)
    RelativeLayout rlNavigationbar;
    /**
     * Started 8 s after onCreate by scheduleBarrage, and only when barrages exist.
     */
    @Bind(R.id.product_detail_barrageview)
    BarrageView productDetailBarrageview;

    /**
     * Set when the banner's top image is tapped. The scroll listener in setupViews clears it on
     * the first scroll step that moves less than 20 px, and then makes one extra jump.
     */
    private boolean scrollToCommentPending = false;

    /**
     * Current detail. bindProduct replaces it, and so does the reload after the countdown ends.
     * Like changes and countdown ticks change it in place.
     */
    private ProductDetaiInfor productInfor;
    /**
     * Row count last returned by getItemCount; the health-tip holder compares position + 1 with it
     * to find the final row.
     */
    private int itemCount = 0;
    private LinearLayoutManager layoutManager;
    private ProductAdapter productAdapter;
    private CartTipPopup cartPopupWindow;
    /**
     * Section sizes that decide row positions. promotionCount, commentCount and showPropertyCount
     * are list sizes; favorCount, hasBrand and hasHealthTip are 0 or 1 flags. bindProduct sets
     * them all except favorCount, which getItemCount recomputes from the current favor list.
     */
    private int promotionCount;
    private int favorCount;
    private int commentCount;
    private int hasBrand;
    private int hasHealthTip;
    private int showPropertyCount;
    /**
     * Position of the web description row, promotionCount + 5 + favorCount + hasBrand +
     * commentCount, computed in getItemCount. The banner jump scrolls to the row just before it.
     */
    private int commentEndPosition;
    /**
     * Position where the like row sits, or would be inserted, which is promotionCount + 5.
     * getItemViewType records it and updateLikeState uses it for insert, remove and rebind.
     */
    private int likePosition;
    // 1 已喜欢，0 未喜欢
    private int favorState = 0;
    /**
     * Raw param extra, for example "sku=100". replace("sku=", "") turns it into "100" when it is
     * attached as an analytics source.
     */
    private String productParam;
    private List<BarrageInfor.ResultEntity.ShoppinglistEntity> barrageList;

    /**
     * Set by addToCart and cleared by the next cart event. Because of this, the cart tip popup
     * appears only for a cart update that follows an add made on this page.
     */
    private boolean addingToCart = false;
    /**
     * Set when a like changes or login returns -100; onBackPressed then hands -100 to the caller.
     */
    private boolean needsResultOk;
    /**
     * Most recently created like-row holder. updateLikeState rebinds it in place when the favor
     * list changes but the row neither appears nor disappears.
     */
    private ProductDetailLikeViewHolder likeViewHolder;
    /**
     * Passed to the login page as the request_code extra and matched again in onActivityResult.
     */
    private static final int REQUEST_CODE_LOGIN = 1128;

    //获取商品详情
    @Override
    protected Object getInitialData() {
        // Reads the param extra and fetches the detail; see loadProductDetail.
        return loadProductDetail();
    }

    @Override
    protected void onDataLoaded(Object data) {
        // The cast holds because getInitialData returns the ProductDetaiInfor from
        // loadProductDetail.
        bindProduct((ProductDetaiInfor) data);
    }

    @Override
    public void onEvent(SireBaseInfor infor) {
        // Every result posted while the page shows comes here; only the like's is handled here.
        if (infor instanceof PraiseInfor)
            onEvent((PraiseInfor) infor);
    }

    @Override
    protected int getLayoutId() {
        // Layout that holds the bound views above, such as the bottom bar, the list and the
        // barrage view.
        return R.layout.product_detail_controller;
    }

    @Override
    public boolean isNavigationEnabled() {
        return false;
    }

    @Override
    protected boolean shouldApplyTopMargin() {
        return false;
    }

    /**
     * One handler serves the bottom bar and the back button, and it dispatches on the clicked
     * view's id.
     */
    @OnClick({2131755472, 2131755470, 2131755469, 2131755467, 2131755505, 2131755133})
    public void onClick(View view) {
        switch (view.getId()) {
            // 购物车
            case R.id.product_detail_tab_cart_rb:
                openShoppingCart();
                break;
            // 客服
            case R.id.product_detail_tab_cart_server:
                // Opens the customer-service chat page in Html5Controller, titled with the
                // customer_server string.
                openHtml5(getResources().getString(R.string.customer_server),
                        "http://kefu.qycn.com/vclient/chat/?m=m&websiteid=YOUR_WEBSITE_ID&groupid=YOUR_GROUP_ID");
                break;
            // 喜欢
            case R.id.product_detail_tab_cart_like_ll:
                // Liking needs a login. Without one, openLogin starts the modal login, and its
                // -100 result is handled in onActivityResult.
                if (user.isLoggedIn()) {
                    ProgressHUD.show(this, getString(R.string.operation_in));
                    // Sends the opposite of favorState: 1 (liked) requests 0 and 0 requests 1. The
                    // HUD stays up until onEvent(PraiseInfor) dismisses it and applies the IsFavor
                    // value the server returns.
                    if (favorState == 1) {
                        shop.setFavor(productInfor.Result.CurrentItemInfo.ItemCode, 0);
                    } else {
                        shop.setFavor(productInfor.Result.CurrentItemInfo.ItemCode, 1);
                    }
                } else {
                    openLogin();
                }
                break;
            case R.id.product_detail_buy_button:
                // The page adds directly only when no sale property offers more than one value,
                // and an empty property list also counts. It then uses the SKU string "1". Any
                // property with two or more values opens the SKU dialog instead; for example,
                // sizes [S] and colours [red, blue] open the dialog.
                boolean needAddCart = true;
                for (ProductDetaiInfor.ResultEntity.SalePropertysEntity propertysEntity :
                        productInfor.Result.SalePropertys) {
                    if (propertysEntity.PropertyValues.size() > 1) {
                        needAddCart = false;
                    }
                }

                if (needAddCart) {
                    addToCart("1");
                } else {
                    showSkuDialog();
                }
                break;
            case R.id.product_detail_back:
                // Goes through the override below, so a pending -100 result is still set.
                onBackPressed();
                break;
        }
    }

    private void openShoppingCart() {
        Intent intent = new Intent(this, ShoppingCartWrapperController.class);
        // Opens the cart page with this product's SKU attached as its analytics source.
        AnalyticsService.getInstance().attachSource(intent, productParam.replace("sku=", ""));
        navigate(Segue.SegueType.PUSH, intent);
    }

    private void showSkuDialog() {
        // The product is handed to the dialog class through a static setter before the dialog is
        // shown. The SKU the user picks comes back through onBuy and goes to addToCart.
        ProductDetailDialogController controller = new ProductDetailDialogController();
        ProductDetailDialogController.setProductInfo(productInfor);
        controller.setBuyListener(new ProductDetailDialogController.OnBuyListener() {
            @Override
            public void onBuy(String sku) {
                addToCart(sku);
            }
        });
        controller.show(getSupportFragmentManager(), null);
    }

    private void openHtml5(String title, String url) {
        // Html5Controller receives the title under "html5 title" and the URL under "param", and
        // the SKU is attached as its source.
        Intent intent = new Intent(this, Html5Controller.class);
        intent.putExtra("html5 title", title);
        intent.putExtra("param", url);
        AnalyticsService.getInstance().attachSource(intent, productParam.replace("sku=", ""));
        navigate(Segue.SegueType.PUSH, intent);
    }

    private void addToCart(String skuNo) {
        // Marks the add as in flight and shows a HUD. The result arrives as a ShoppingCartInfor
        // event, which dismisses the HUD and, because addingToCart is set, shows the cart tip.
        // ItemCode comes from the loaded detail, so a product must be bound first.
        addingToCart = true;
        ProgressHUD.show(this, getResources().getString(R.string.operation_in));
        shoppingCart.addProductToCart(skuNo, productInfor.Result.CurrentItemInfo.ItemCode);
        // Builds the analytics label from the SKU in the param extra and an optional from suffix.
        // For example, SKU 100 and from 7 give a label ending in -100-from=7.
        String productAction = getIntent().getStringExtra("param");
        String productNo = MoneyFormatter.getQueryValue(productAction, SKU_PARAM_KEY);
        String fromId = MoneyFormatter.getQueryValue(productAction, "from");
        // A non-empty from value becomes a "-from=" suffix; an empty one is appended unchanged.
        if (!TextUtils.isEmpty(fromId)) {
            fromId = "-" + "from" + "=" + fromId;
        }

        AnalyticsService.getInstance().trackEvent(ACTION_ADD_TO_CART, AnalyticsService.getInstance().getCurrentPage(), "商品详情-" + productNo + fromId);
    }

    @Override
    protected void initServices() {
        // Runs ControllerLoader.load and then records the page view under the SKU plus the from
        // suffix. The label is built the same way as in addToCart and bindProduct.
        ControllerLoader.load(this);

        String productAction = getIntent().getStringExtra("param");
        String productNo = MoneyFormatter.getQueryValue(productAction, SKU_PARAM_KEY);
        String fromId = MoneyFormatter.getQueryValue(productAction, "from");
        if (!TextUtils.isEmpty(fromId)) {
            fromId = "-" + "from" + "=" + fromId;
        }
        AnalyticsService.getInstance().recordPage(this, productNo + fromId);
    }

    //EventBus回调处理
    public void onEvent(PraiseInfor o) {
        // Reached through onEvent(SireBaseInfor). The HUD from the like tap is dismissed for every
        // result, but the like state changes only when the network was reached and checkResult
        // accepts the result.
        ProgressHUD.dismiss();
        if (o.isNetConnected()) {
            if (checkResult(o)) {
                updateLikeState(o);
            }
        }
    }

    @Subscribe
    public void onEvent(ShoppingCartInfor o) {
        ProgressHUD.dismiss();
        if (o.netState == NetInfor.NetState.CONNECTED) {
            if (checkResult(o)) {
                updateCartBadge(new MessageInfor(o.Result.Total.Qty));
                if (addingToCart) {
                    addingToCart = false;
                    // The popup is built once and reused; tapping it opens the cart.
                    if (cartPopupWindow == null) {
                        cartPopupWindow = new CartTipPopup(this);
                        cartPopupWindow.contentView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                openShoppingCart();
                            }
                        });
                    }
                    // Dismissing first lets a second add show the tip again in the same place.
                    if (cartPopupWindow.isShowing()) {
                        cartPopupWindow.dismiss();
                    }
                    // The popup is placed at the bottom-left of the window, 2 dp from the left and
                    // 56 dp above the bottom. A runnable removes it 2000 ms later, and it finds
                    // nothing to do once onDestroy has nulled the popup.
                    cartPopupWindow.showAtLocation(productDetailTabCartRb, Gravity.BOTTOM | Gravity.LEFT, ViewUtils.dpToPx(2), ViewUtils.dpToPx(56));
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (cartPopupWindow != null) {
                                cartPopupWindow.dismiss();
                            }
                        }
                    }, 2000);
                }
                // A Code other than 1 reports failure, using the server's Msg when it has one and
                // the generic failure text otherwise.
                if (o.Code != 1) {
                    if (TextUtils.isEmpty(o.Msg)) {
                        ViewUtils.showToast(getString(R.string.operation_failed));
                    } else {
                        ViewUtils.showToast(o.Msg);
                    }
                }
            }
        }
    }

    private void updateCartBadge(MessageInfor infor) {
        // A null infor, such as when no sticky message exists yet, leaves the badge unchanged. A
        // count of zero or less hides the badge, and a positive count shows it as text, so 3 gives
        // "3".
        if (infor != null) {
            if (productDetailTabCartTv != null && infor.messageCount <= 0) {
                productDetailTabCartTv.setVisibility(View.GONE);
            } else if (productDetailTabCartTv != null) {
                productDetailTabCartTv.setVisibility(View.VISIBLE);
                productDetailTabCartTv.setText(infor.messageCount + "");
            }
        }
    }

    private void updateLikeState(PraiseInfor o) {
        // Applies a like result to the bar icon, the cached favor list and the like row. It also
        // marks the page as changed so that the caller receives -100.
        needsResultOk = true;
        if (o.Result.IsFavor == 1) {
            favorState = 1;
            productDetailTabCartLikeIv.setImageDrawable(getResources().getDrawable(R.drawable.detail_like_click));
            // Puts the returned user's avatar first in the favor list and raises Count by one.
            ProductDetaiInfor.ResultEntity.FavorInfoEntity.FavorsEntity favorsEntity = new ProductDetaiInfor.ResultEntity.FavorInfoEntity.FavorsEntity();
            favorsEntity.HeadPortrait = o.Result.HeadPortrait;
            favorsEntity.CId = o.Result.CId;
            favorsEntity.IsFavor = o.Result.IsFavor;
            productInfor.Result.FavorInfo.Favors.add(0, favorsEntity);
            productInfor.Result.FavorInfo.Count = productInfor.Result.FavorInfo.Count + 1;
            // A list of size 1 means the like row did not exist before, because favorCount was 0,
            // so the row is inserted at likePosition. getItemCount then recomputes favorCount to 1
            // and shifts the later sections by one. Otherwise the existing holder is rebound in
            // place.
            if (productInfor.Result.FavorInfo.Favors.size() == 1) {
                productAdapter.notifyItemInserted(likePosition);
            } else {
                likeViewHolder.bindData(productInfor.Result.FavorInfo, likePosition);
            }
        } else {
            favorState = 0;
            productDetailTabCartLikeIv.setImageDrawable(getResources().getDrawable(R.drawable.detail_like_unclick));
            // Each entry whose CId equals the returned one lowers Count by one, and the last such
            // entry is the one removed.
            ProductDetaiInfor.ResultEntity.FavorInfoEntity.FavorsEntity needRemove = null;
            for (ProductDetaiInfor.ResultEntity.FavorInfoEntity.FavorsEntity favorsEntity : productInfor.Result.FavorInfo.Favors) {
                if (favorsEntity.CId.equals(o.Result.CId)) {
                    productInfor.Result.FavorInfo.Count = productInfor.Result.FavorInfo.Count - 1;
                    needRemove = favorsEntity;
                }
            }
            productInfor.Result.FavorInfo.Favors.remove(needRemove);

            // If likers remain, the holder is rebound. An empty list means getItemCount will drop
            // the like row, so its removal at likePosition is announced.
            if (productInfor.Result.FavorInfo.Favors.size() > 0) {
                likeViewHolder.bindData(productInfor.Result.FavorInfo, likePosition);
            } else {
                productAdapter.notifyItemRemoved(likePosition);
            }
        }
    }


    private void openLogin() {
        // The login page opens modally with request_code set to REQUEST_CODE_LOGIN, and
        // onActivityResult reads CustomerId from its -100 result.
        ViewUtils.showToast(getString(R.string.please_login));
        Intent intent = new Intent(this, LoginController.class);
        AnalyticsService.getInstance().attachSource(intent, productParam.replace("sku=", ""));
        intent.putExtra("request_code", REQUEST_CODE_LOGIN);
        navigate(Segue.SegueType.MODAL, intent);
    }

    @Override
    protected void onStart() {
        super.onStart();

        // Refreshes the badge from the last sticky MessageInfor each time the page starts.
        updateCartBadge(EventBus.getDefault().getStickyEvent(MessageInfor.class));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // -100 is the same code this page returns in onBackPressed. Receiving it also marks this
        // page as changed, so the result passes on to this page's own caller.
        if (resultCode == -100) {
            needsResultOk = true;
            switch (requestCode) {
                case REQUEST_CODE_LOGIN:
                    // The logged-in customer's id, used to check whether they already like this
                    // product.
                    String id = data.getStringExtra("CustomerId");
                    markLikedBy(id);
                    break;
            }
        }
    }

    private void markLikedBy(String id) {
        // Turns the like icon on when the given customer appears among the favor list's CIds. When
        // they do not appear, the state shown before the login stays.
        for (ProductDetaiInfor.ResultEntity.FavorInfoEntity.FavorsEntity favorsEntity : productInfor.Result.FavorInfo.Favors) {
            if (favorsEntity.CId.equals(id)) {
                favorState = 1;
                productDetailTabCartLikeIv.setImageDrawable(getResources().getDrawable(R.drawable.detail_like_click));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate, so user, shop, shoppingCart and apPinitialization
        // are set before any setup in the superclass can read them.
        SireApp.daggerInject(this);
        super.onCreate(savedInstanceState);
        scheduleBarrage();
        // Makes the navigation bar's background fully opaque (alpha 255).
        rlNavigationbar.getBackground().setAlpha(255);
    }

    private void scheduleBarrage() {
        // Passes the barrage message id saved in preferences to shop. After 8 * 1000 ms the
        // runnable shows whatever BarrageStats holds. The null check on the view covers a page
        // that is gone by then, and a null or empty list leaves the barrage off.
        shop.setBarrageMsgId(PreferenceStore.getString("barrage msgid"));
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                barrageList = BarrageStats.getBarrages();
                if (productDetailBarrageview != null && barrageList != null&&barrageList.size()>0) {
                    productDetailBarrageview.setBarrageList(barrageList);
                    productDetailBarrageview.start(ProductDetailController.this);
                }
            }
        }, 8 * 1000);
    }

    @Override
    public void onBackPressed() {
        // needsResultOk makes the caller receive -100 as its result before the page closes.
        if (needsResultOk) {
            setResult(-100);
        }
        super.onBackPressed();
    }

    @Override
    protected boolean isRetryEnabled() {
        // Enables the superclass's retry handling for this page.
        return true;
    }

    @Override
    protected void onDestroy() {
        // Releases the shop and cart services and stops the shared price countdown. It also
        // dismisses the cart tip so the popup does not stay attached to a window whose activity is
        // gone. Nulling the popup makes the pending dismiss runnable do nothing.
        super.onDestroy();
        shoppingCart.release();
        Countdown.cancel();
        shop.release();
        layoutManager = null;
        if (cartPopupWindow != null && cartPopupWindow.isShowing()) {
            cartPopupWindow.dismiss();
        }
        cartPopupWindow = null;
    }

    private void readParam() {
        // An empty or "0" param means there is no product to show, so a toast explains this and
        // the page goes back. The fetch in loadProductDetail still runs with that value.
        productParam = getIntent().getStringExtra("param");
        if (TextUtils.isEmpty(productParam) || productParam.equals("0")) {
            ViewUtils.showToast(getString(R.string.on_search_this_product));
            onBackPressed();
        }
    }

    protected ProductDetaiInfor loadProductDetail() {
        // readParam must run first, because it sets productParam, which the fetch uses.
        readParam();
        return shop.fetchProductDetail(productParam);
    }

    protected void bindProduct(ProductDetaiInfor infor) {
        // Used for the first load and for the reload after the countdown ends. A result that
        // reached the network but fails checkResult closes the page; a result that never reached
        // the network is bound as it is.
        if (infor.isNetConnected()) {
            if (!checkResult(infor)) {
                onBackPressed();
                return;
            }
        }

        updateCartBadge(EventBus.getDefault().getStickyEvent(MessageInfor.class));

        this.productInfor = infor;
        // Derives the section sizes that ProductAdapter places rows by. For example, 2 promotions,
        // 3 comments, 4 parameters, a brand and no health tip give promotionCount 2, commentCount
        // 3, showPropertyCount 4, hasBrand 1 and hasHealthTip 0.
        promotionCount = productInfor.Result.CurrentItemInfo.PromotionDescList.size();
        commentCount = productInfor.Result.CommentInfo.Comments.size();
        showPropertyCount = productInfor.Result.ShowPropertys.size();
        hasBrand = productInfor.Result.Brand != null ? 1 : 0;
        hasHealthTip = productInfor.Result.HealthTip == null ? 0 : 1;
        setupViews();
        startCountdown();

        String productAction = getIntent().getStringExtra("param");
        String productNo = MoneyFormatter.getQueryValue(productAction, SKU_PARAM_KEY);
        String fromId = MoneyFormatter.getQueryValue(productAction, "from");
        if (!TextUtils.isEmpty(fromId)) {
            fromId = "-" + "from" + "=" + fromId;
        }
        // The stock status label ends with -T when the item is in stock and -F otherwise.
        AnalyticsService.getInstance().trackEvent(ACTION_PRODUCT_STATUS, AnalyticsService.getInstance().getCurrentPage(), "商品详情-" + productNo + fromId + "-" + (infor.Result.CurrentItemInfo.InStock ? "T" : "F"));
    }

    private void startCountdown() {
        // Only a positive ChannelPriceCountdown starts the shared Countdown. Each tick of zero or
        // more writes the remaining value back into productInfor, so a later rebind of the
        // description row starts its on-screen countdown from the current value rather than the
        // fetched one.
        if (productInfor.Result.CurrentItemInfo.ChannelPriceCountdown > 0) {
            Countdown.start(new Countdown.CountdownListener() {
                @Override
                public void onCountdownTick(int left) {
                    if (left >= 0) {
                        productInfor.Result.CurrentItemInfo.ChannelPriceCountdown = left;
                    }
                }
            }, productInfor.Result.CurrentItemInfo.ChannelPriceCountdown);
        }
    }

    /**
     * 设置view style
     */
    private void setupViews() {
        //  判断是否喜欢
        if (productInfor.Result.FavorInfo.My.IsFavor == 1) {
            // favorState and the like icon start from the server's My.IsFavor, where 1 means the
            // current user already likes the product.
            favorState = 1;
            productDetailTabCartLikeIv.setImageDrawable(getResources().getDrawable(R.drawable.detail_like_click));
        } else {
            favorState = 0;
            productDetailTabCartLikeIv.setImageDrawable(getResources().getDrawable(R.drawable.detail_like_unclick));
        }
        //  判断库存情况
        if (productInfor.Result.CurrentItemInfo.InStock) {
            // In stock, the button is enabled and reads add-to-cart. Sold out, it turns to the
            // sold-out colours and text and is disabled, so onClick never sees a buy tap for it.
            productDetailBuyButton.setBackgroundColor(getResources().getColor(R.color.icon_border_color));
            productDetailBuyButton.setText(getResources().getString(R.string.product_detail_add2cart));
            productDetailBuyButton.setEnabled(true);
        } else {
            productDetailBuyButton.setBackgroundColor(getResources().getColor(R.color.cart_title_color));
            productDetailBuyButton.setTextColor(getResources().getColor(R.color.color_white_1));
            productDetailBuyButton.setText(getResources().getString(R.string.product_detail_soldOut));
            productDetailBuyButton.setEnabled(false);
        }

        // A fresh layout manager is set on every call, including the rebind after the countdown
        // ends.
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // After the banner tap starts a smooth scroll, the first step smaller than 20 px
                // means the scroll is settling. The flag is cleared so this extra jump happens
                // once.
                if (scrollToCommentPending && dy < 20) {
                    scrollToCommentPending = false;
                    // Scrolls by the bottom edge of the last child on screen, which carries the
                    // rows after it up to the top.
                    recyclerView.scrollBy(0, recyclerView.getChildAt(recyclerView.getChildCount() - 1).getTop() + recyclerView.getChildAt(recyclerView.getChildCount() - 1).getHeight());
                }
            }
        });
        shareView.setShareOnClickListener(new ShareView.OnShareClickListener() {
            @Override
            public void onShare(SHARE_MEDIA mPlatform, UMShareListener shareListener) {
                // Records the share platform against the raw param, then lets ServicesInitializer
                // share this product on that platform.
                AnalyticsService.getInstance().trackEvent(ACTION_SHARE, productParam, mPlatform.toString());
                ServicesInitializer
                        .share(ProductDetailController.this, mPlatform, shareListener, productInfor);
            }
        });
        recyclerView.setTopPadding(0);
        // The adapter is created once. Later calls only notify it, so it rereads the new
        // productInfor and counts.
        if (productAdapter == null) {
            productAdapter = new ProductAdapter();
            recyclerView.setAdapter(productAdapter);
        } else {
            productAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Maps positions to sections using the outer counts, in this order: banner (0), description
     * (1), the promotions, spec choice, category and RenZheng rows, an optional like row, the
     * comments, an optional brand story, the web description, the parameters, an optional health
     * tip and a closing tip row. Example: 2 promotions, likers, 3 comments, a brand, 4 parameters
     * and a health tip give 19 rows. They are promotions 2–3, like 7, comments 8–10, brand 11, web
     * 12, parameters 13–16, health tip 17 and closing row 18.
     */
    private class ProductAdapter extends RecyclerView.Adapter {

        /**
         * Distinct view-type ids, one per section, which buildViewHolder switches on.
         */
        private final int viewTypeBanner = 1000;
        private final int viewTypeDesc = 1001;
        private final int viewTypeCommodity = 1002;
        private final int viewTypeSpecifications = 1003;
        private final int viewTypeType = 1004;
        private final int viewTypeRenZheng = 1005;
        private final int viewTypeLike = 1006;
        private final int viewTypeComment = 1007;
        private final int viewTypeBrandStory = 1008;
        private final int viewTypeWebView = 1009;
        private final int viewTypeParams = 1010;
        private final int viewTypeHealthyTip = 1011;

        @Override
        public int getItemViewType(int position) {
            // The checks run top to bottom, so each range test depends on the earlier branches
            // having already taken the lower positions.
            int viewType = 0;
            if (position == 0) {
                viewType = viewTypeBanner;//图文电梯
            } else if (position == 1) {
                viewType = viewTypeDesc;  //商品简介
            } else if (position < (promotionCount + 2)) {
                viewType = viewTypeCommodity; //商品优惠
            } else if (position == (promotionCount + 2)) {
                viewType = viewTypeSpecifications; //规格选择
            } else if (position == (promotionCount + 3)) {
                viewType = viewTypeType; //商品类别
            } else if (position == (promotionCount + 4)) {
                // The RenZheng row also records where the like row begins, one row below it, so
                // likePosition is known even while no like row exists.
                likePosition = position + 1;
                viewType = viewTypeRenZheng; //认证
            } else if (favorCount == 1 && position == (promotionCount + 4 + favorCount)) {
                likePosition = position;
                viewType = viewTypeLike;     //喜欢产品
            } else if (position < (promotionCount + 5 + favorCount + commentCount)) {
                viewType = viewTypeComment;  //用户评论
            } else if (hasBrand == 1 && position == (promotionCount + 4 + hasBrand + favorCount + commentCount)) {
                viewType = viewTypeBrandStory; //品牌介绍
            } else if (position == commentEndPosition) {
                viewType = viewTypeWebView;   //商品详情
            } else if (position < (promotionCount + 6 + favorCount + hasBrand + commentCount + showPropertyCount)) {
                viewType = viewTypeParams;   //商品参数
            } else if (hasHealthTip == 1 && position == (promotionCount + 5 + favorCount + hasBrand + commentCount + showPropertyCount + hasHealthTip)
                    || position + 1 == itemCount) {
                viewType = viewTypeHealthyTip; //健康贴士
            }

            return viewType;
        }

        @Override
        public int getItemCount() {
            // Recomputes favorCount and commentEndPosition on every call, so a like that
            // updateLikeState adds or removes shifts every later section by one row.
            favorCount = productInfor.Result.FavorInfo.Favors.size() > 0 ? 1 : 0;
            commentEndPosition = promotionCount + 5 + favorCount + hasBrand + commentCount;

            // The seven fixed rows are the banner, description, spec choice, category, RenZheng
            // row, web description and closing tip. For example, counts 2, 3, 1, 1, 4 and 1 give 7
            // + 12 = 19.
            itemCount = 7;
            itemCount = itemCount + promotionCount + commentCount + favorCount + hasBrand + showPropertyCount + hasHealthTip;
            return itemCount;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindViewHolder((SireRecyclerView.BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return buildViewHolder(parent, viewType);
        }

        /**
         * Builds one holder class per view type, all with this controller as context.
         */
        public SireRecyclerView.BaseViewHolder buildViewHolder(ViewGroup parent, int viewType) {
            SireRecyclerView.BaseViewHolder holder = null;
            switch (viewType) {
                case viewTypeBanner:
                    holder = new BannerViewHolder(ProductDetailController.this, R.layout.product_detail_top_banner, parent, viewType);
                    break;
                case viewTypeDesc:
                    holder = new ProductDetailDescViewHolder(ProductDetailController.this, R.layout.product_detail_desc_item, parent, viewType);
                    break;
                case viewTypeCommodity:
                    holder = new ProductDetailCommdityViewHolder(ProductDetailController.this, R.layout.product_detail_commodity_item, parent, viewType);
                    break;
                case viewTypeSpecifications:
                    holder = new ProductDetailSpecificationsViewHolder(ProductDetailController.this, R.layout.product_detail_specifications_item, parent, viewType);
                    break;
                case viewTypeType:
                    holder = new ProductDetailTypeViewHolder(ProductDetailController.this, R.layout.product_detail_type_item, parent, viewType);
                    break;
                case viewTypeRenZheng:
                    holder = new ProductDetailRenZhengViewHolder(ProductDetailController.this, R.layout.product_detail_renzheng_item, parent, viewType);
                    break;
                case viewTypeLike:
                    // The like holder is also kept in likeViewHolder so updateLikeState can rebind
                    // it directly.
                    likeViewHolder = new ProductDetailLikeViewHolder(ProductDetailController.this, R.layout.product_detail_like_item, parent, viewType);
                    holder = likeViewHolder;
                    break;
                case viewTypeComment:
                    holder = new ProductDetailCommentViewHolder(ProductDetailController.this, R.layout.product_detail_comment_item, parent, viewType);
                    break;
                case viewTypeBrandStory:
                    holder = new ProductDetailBrandStoryViewHolder(ProductDetailController.this, R.layout.product_detail_brand_story_item, parent, viewType);
                    break;
                case viewTypeWebView:
                    holder = new ProductDetailWebViewHolder(ProductDetailController.this, R.layout.product_detail_webview_item, parent, viewType);
                    break;
                case viewTypeParams:
                    holder = new ProductDetailParamsViewHolder(ProductDetailController.this, R.layout.product_detail_params_item, parent, viewType);
                    break;
                case viewTypeHealthyTip:
                    holder = new ProductDetaiHealthyTipViewHolder(ProductDetailController.this, R.layout.product_detail_healthy_tip_item, parent, viewType);
                    break;

            }
            return holder;
        }


        /**
         * Dispatches on holder class and finds each list index by subtracting the section's first
         * position. Promotions start at 2, comments at promotionCount + 5 + favorCount, and
         * parameters at promotionCount + 6 + favorCount + hasBrand + commentCount. In the example
         * layout, position 9 binds comment 9 − 8 = 1 and position 15 binds parameter 15 − 13 = 2.
         */
        public void bindViewHolder(SireRecyclerView.BaseViewHolder holder, int position) {
            if (holder instanceof BannerViewHolder) {
                holder.bindData(productInfor.Result.ImageList, position);
            } else if (holder instanceof ProductDetailDescViewHolder) {
                holder.bindData(productInfor.Result.CurrentItemInfo, position);
            } else if (holder instanceof ProductDetailCommdityViewHolder) {
                holder.bindData(productInfor.Result.CurrentItemInfo.PromotionDescList.get(position - 2), position);
            } else if (holder instanceof ProductDetailSpecificationsViewHolder) {
                holder.bindData(productInfor.Result.SelectedSalePropertyName, position);
            } else if (holder instanceof ProductDetailTypeViewHolder) {
                holder.bindData(productInfor.Result.CurrentItemInfo, position);
            } else if (holder instanceof ProductDetailLikeViewHolder) {
                // The RenZheng holder has no branch here because it shows no product data.
                holder.bindData(productInfor.Result.FavorInfo, position);
            } else if (holder instanceof ProductDetailCommentViewHolder) {
                holder.bindData(productInfor.Result.CommentInfo.Comments.get(position - (promotionCount + 5 + favorCount)), position);
            } else if (holder instanceof ProductDetailBrandStoryViewHolder) {
                holder.bindData(productInfor.Result.Brand, position);
            } else if (holder instanceof ProductDetailWebViewHolder) {
                holder.bindData(productInfor.Result.DetailDescriptionUrl, position);
            } else if (holder instanceof ProductDetailParamsViewHolder) {
                holder.bindData(productInfor.Result.ShowPropertys.get(position - (promotionCount + 6 + favorCount + hasBrand + commentCount)), position);
            } else if (holder instanceof ProductDetaiHealthyTipViewHolder) {
                // For the final row this may be null when hasHealthTip is 0; the holder ignores
                // the data for that row.
                holder.bindData(productInfor.Result.HealthTip, position);
            }
        }
    }

    /**
     * viewpager holder
     */
    public class BannerViewHolder extends SireRecyclerView.BaseViewHolder<List<ProductDetaiInfor.ResultEntity.ImageListEntity>> {
        @Bind(R.id.rollview_viewpager)
        ViewPager rollviewViewpager;
        @Bind(R.id.product_detail_point_ll)
        LinearLayout productDetailPointLl;
        @Bind(R.id.product_detail_top_img)
        ImageView productDetailTopImg;

        /**
         * imageViews holds one ImageView per banner image. buildIndicators builds it and
         * MyTopBannerAdapter serves it. currentPage is the index of the page whose dot is enabled.
         */
        private List<ImageView> imageViews = new ArrayList<ImageView>();
        private int currentPage = 0;

        public BannerViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @OnClick({R.id.product_detail_top_img})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.product_detail_top_img:
                    // Starts the jump toward the web description. The list smooth-scrolls to the
                    // row just before commentEndPosition, and scrollToCommentPending stays set so
                    // the outer scroll listener finishes the move.
                    scrollToCommentPending = true;
                    recyclerView.smoothScrollToPosition(commentEndPosition - 1);
                    // The event records the OS version from ScreenUtils together with the raw
                    // param.
                    AnalyticsService.getInstance().trackEvent("图文电梯", "Android-" + ScreenUtils.getOsVersion(), productParam);
                    break;
            }
        }

        @Override
        public void bindData(List<ProductDetaiInfor.ResultEntity.ImageListEntity> data, int position) {
            // Every bind rebuilds the dots and pages and sets a new pager adapter, so the pager
            // always shows the list passed in.
            super.bindData(data, position);
            buildIndicators(data);
            initPager();
        }

        private void initPager() {
            rollviewViewpager.setAdapter(new MyTopBannerAdapter());

            rollviewViewpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {

                    // Enables the new page's dot and disables the previous one; for example,
                    // moving from page 0 to page 2 lights dot 2 and dims dot 0.
                    productDetailPointLl.getChildAt(i).setEnabled(true);
                    productDetailPointLl.getChildAt(currentPage).setEnabled(false);
                    currentPage = i;
                }

                @Override
                public void onPageScrollStateChanged(int i) {

                }
            });
        }

        private void buildIndicators(List<ProductDetaiInfor.ResultEntity.ImageListEntity> data) {
            // Clears earlier dots and pages first, so rebinding a recycled holder does not stack a
            // second set.
            if (imageViews.size() > 0) {
                imageViews.clear();
            }
            if (productDetailPointLl.getChildCount() > 0) {
                productDetailPointLl.removeAllViews();
            }


            for (int i = 0; i < data.size(); i++) {


                //组合小图标点(点的状态：不可用/可用)

                //小图标点
                ImageView pointImage = new ImageView(ProductDetailController.this);
                //小图标点的背景
                pointImage.setBackgroundResource(R.drawable.product_detail_top_point);
                // Only the first dot starts enabled, which matches currentPage starting at 0.
                if (i == 0) {
                    pointImage.setEnabled(true);
                } else {
                    pointImage.setEnabled(false);
                }

                LinearLayout.LayoutParams imagePointLayPara = new LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                );
                // Each dot sits 10 dp from the one before it.
                imagePointLayPara.leftMargin = ViewUtils.dpToPx(10);
                productDetailPointLl.addView(pointImage, imagePointLayPara);
            }

            ImageView topImage;
            for (int i = 0; i < data.size(); i++) {
                //提供一张轮播ImageView
                topImage = new ImageView(ProductDetailController.this);
                // The image is centre-cropped, and img_empty is shown while it loads, on error and
                // for a null path.
                Glide.with(ProductDetailController.this)
                        .load(data.get(i).Path)
                        .centerCrop()
                        .placeholder(R.drawable.img_empty)
                        .error(R.drawable.img_empty)
                        .crossFade()
                        .fallback(R.drawable.img_empty)
                        .into(topImage);
                imageViews.add(topImage);
            }
        }

        /**
         * Serves the prebuilt views. instantiateItem attaches the view for a position and returns
         * it as its key, isViewFromObject compares keys by identity, and destroyItem detaches the
         * view again.
         */
        private class MyTopBannerAdapter extends PagerAdapter {


            @Override
            public int getCount() {
                return imageViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }


            @Override
            public Object instantiateItem(ViewGroup container, int position) {

                container.addView(imageViews.get(position));
                return imageViews.get(position);
            }


            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        }
    }

    /**
     * 商品信息  holder
     */
    public class ProductDetailDescViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity> {

        @Bind(R.id.product_detail_name_tv)
        TextView productDetailNameTv;
        @Bind(R.id.product_detail_maohao)
        ImageView product_detail_maohao;
        @Bind(R.id.product_detail_yaApple_price_tv)
        TextView productDetailYaApplePriceTv;
        @Bind(R.id.product_detail_markPrice_tv)
        TextView productDetailMarkPriceTv;
        @Bind(R.id.product_detail_desc_tv)
        TextView productDetailDescTv;
        @Bind(R.id.product_detail_discount_tv)
        TextView productDetailDiscountTv;
        @Bind(R.id.product_detail_country_iv)
        ImageView productDetailCountryIv;
        @Bind(R.id.product_detail_sale_tv)
        TextView productDetailSaleTv;
        @Bind(R.id.product_detail_miaosha_desc_tv)
        TextView product_detail_miaosha_desc_tv;
        @Bind(R.id.countdown_view)
        CountdownView countdownView;
        //  税费信息
        @Bind(R.id.product_detail_yaapple_tax_tv)
        TextView productDetailTaxTv;
        @Bind(R.id.product_detail_yaapple_tax_tv_desc)
        TextView productDetailTaxTvDesc;
        /**
         * Built on each bind that has a tax Desc, and toggled by taps on the rule link.
         */
        ProductDetailTaxPopupWindow taxPopup;
        ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity currentItem;
        public ProductDetailDescViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(final ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity data, int position) {
            super.bindData(data, position);
            currentItem = data;
            productDetailNameTv.setText(data.Name);
            // Both prices go through MoneyFormatter with the currency sign in front, and the
            // market price is struck through.
            productDetailYaApplePriceTv.setText(CURRENCY_SYMBOL + MoneyFormatter.format(data.Price));
            productDetailMarkPriceTv.setText(CURRENCY_SYMBOL + MoneyFormatter.format(data.MarketPrice));
            productDetailMarkPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            //显示隐藏价格明细
            if (data.TariffInfo.IsShow) {
                // The tax text and the rule link show only when TariffInfo.IsShow is set. The link
                // text is coloured and underlined over its whole length.
                productDetailTaxTv.setVisibility(View.VISIBLE);
                productDetailTaxTvDesc.setVisibility(View.VISIBLE);
                productDetailTaxTv.setText(data.TariffInfo.Content);
                SpannableStringBuilder style = new SpannableStringBuilder(getResources().getString(R.string.total_price_rule));
                style.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.order_detail_logistics_status_color)), 0, style.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                style.setSpan(new UnderlineSpan(), 0, style.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                productDetailTaxTvDesc.setText(style);

                // With no Desc there is nothing to pop up, so the link is hidden. Otherwise a
                // popup is built with that text.
                if (TextUtils.isEmpty(data.TariffInfo.Desc)){
                    productDetailTaxTvDesc.setVisibility(View.GONE);
                }else{

                    taxPopup = new ProductDetailTaxPopupWindow(ProductDetailController.this);
                    taxPopup.setTaxText(data.TariffInfo.Desc);
                    productDetailTaxTvDesc.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            switch (event.getAction()) {
                                case MotionEvent.ACTION_DOWN:
                                    // A touch while the popup is open closes it, and a touch while
                                    // it is closed opens it.
                                    if (taxPopup.isShowing()) {
                                        taxPopup.dismiss();
                                    } else {

                                        // Integer division splits the screen at its halves. On a
                                        // 1920 px screen, a touch at y 800 gives 2, so the popup
                                        // opens 10 dp below the touch. A touch at y 1000 gives 1,
                                        // so the popup opens above it by its content height plus
                                        // 10 dp, with the other animation index.
                                        int offY = (int) event.getRawY();
                                        //判断点击的位置，来设置popupWindow的显示位置
                                        if (ScreenUtils.getScreenHeight() / offY >= 2) {
                                            taxPopup.showAtLocation(llProductDetallBar, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offY + ViewUtils.dpToPx(10));
                                            taxPopup.setAnimIndex(0);
                                        } else {
                                            taxPopup.showAtLocation(llProductDetallBar, Gravity.TOP | Gravity.CENTER_HORIZONTAL, 0, offY - taxPopup.getContentHeight() - ViewUtils.dpToPx(10));
                                            taxPopup.setAnimIndex(2);
                                        }
                                        taxPopup.showContent();
                                    }
                                    break;
                            }
                            // Returning false leaves the touch unconsumed, so the view's own
                            // handling still runs.
                            return false;
                        }
                    });
                }

            } else {
                productDetailTaxTv.setVisibility(View.GONE);
                productDetailTaxTvDesc.setVisibility(View.GONE);
            }


            // When Prompt is empty, both the prompt text and the icon beside it are hidden.
            if (TextUtils.isEmpty(data.Prompt)) {
                productDetailDescTv.setVisibility(View.GONE);
                product_detail_maohao.setVisibility(View.GONE);
            } else {
                // Turns each literal backslash-n pair in Prompt into a line break. The field is
                // rewritten, so a later bind finds nothing left to replace.
                data.Prompt = data.Prompt.replace("\\n", "\n");
                product_detail_maohao.setVisibility(View.VISIBLE);
                productDetailDescTv.setVisibility(View.VISIBLE);
                productDetailDescTv.setText(data.Prompt);
            }

            // A Discount of 0 hides the badge; any other value is shown followed by 折.
            if (data.Discount == 0) {
                productDetailDiscountTv.setVisibility(View.GONE);
            } else {
                productDetailDiscountTv.setVisibility(View.VISIBLE);
                productDetailDiscountTv.setText(data.Discount + "折");
            }

            // The country logo uses image_200x200 as its placeholder, error and fallback image.
            Glide.with(ProductDetailController.this)
                    .load(data.BrandCountryLogo)
                    .centerCrop()
                    .placeholder(R.drawable.image_200x200)
                    .error(R.drawable.image_200x200)
                    .crossFade()
                    .fallback(R.drawable.image_200x200)
                    .into(productDetailCountryIv);

            if (TextUtils.isEmpty(data.ChannelPriceDescription)) {
                productDetailSaleTv.setVisibility(View.GONE);
            } else {
                productDetailSaleTv.setVisibility(View.VISIBLE);
                productDetailSaleTv.setText(data.ChannelPriceDescription);
            }

            // A positive ChannelPriceCountdown shows the countdown in milliseconds, so 90 becomes
            // 90000.
            if (data.ChannelPriceCountdown > 0) {
                product_detail_miaosha_desc_tv.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.VISIBLE);
                countdownView.setCountdown(data.ChannelPriceCountdown * 1000);
                // When the on-screen countdown ends, the detail is fetched again and the whole
                // page is rebound with the new price data.
                countdownView.setOnCountdownEndListener(new CountdownView.OnCountdownEndListener() {
                    @Override
                    public void onCountdownEnd(CountdownView cv) {
                        ProgressHUD.show(ProductDetailController.this, getResources().getString(R.string.in_loading));
                        ExecutorService exec = Executors.newSingleThreadExecutor();
                        exec.execute(new Runnable() {
                            @Override
                            public void run() {
                                // The fetch runs on a new single-thread executor, off the main
                                // thread. A result is bound through runOnUiThread, while a null
                                // result leaves the page unchanged and shows the no-network toast.
                                ProductDetaiInfor infor = shop.fetchProductDetail(productParam);
                                ProgressHUD.dismiss();
                                if (infor != null) {
                                    productInfor = infor;

                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            bindProduct(productInfor);
                                        }
                                    });
                                } else {
                                    ViewUtils.showToast(getResources().getString(R.string.no_net));
                                }
                            }
                        });
                    }
                });
            } else {
                product_detail_miaosha_desc_tv.setVisibility(View.GONE);
                countdownView.setVisibility(View.GONE);
            }

        }

    }

    /**
     * 商品优惠   holder
     */
    public class ProductDetailCommdityViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity.PromotionDescListEntity> {

        @Bind(R.id.product_detail_commodity_desc_tv)
        TextView productDetailCommodityDescTv;
        @Bind(R.id.product_detail_commodity_iv)
        ImageView productDetailCommodityIv;
        @Bind(R.id.product_detail_commodity_rl)
        RelativeLayout product_detail_commodity_rl;

        /**
         * Kept from bindData so a click can navigate to this promotion's TargetAction.
         */
        private ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity.PromotionDescListEntity promotion;

        public ProductDetailCommdityViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @OnClick({R.id.product_detail_commodity_rl})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.product_detail_commodity_rl:
                    // Attaches the SKU as the source to the promotion's own TargetAction, then
                    // pushes it.
                    AnalyticsService.getInstance().attachSource(promotion.TargetAction, productParam.replace("sku=", ""));
                    navigate(Segue.SegueType.PUSH, promotion.TargetAction);
                    break;
            }
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity.PromotionDescListEntity data, int position) {
            super.bindData(data, position);
            promotion = data;
            productDetailCommodityDescTv.setText(data.Description);

            // A TargetAction Type of "0" means no link. The arrow is hidden, and INVISIBLE keeps
            // its space, while the row is disabled so it ignores clicks.
            if ("0".equals(data.TargetAction.Type)) {
                productDetailCommodityIv.setVisibility(View.INVISIBLE);
                product_detail_commodity_rl.setEnabled(false);
            } else {
                productDetailCommodityIv.setVisibility(View.VISIBLE);
                product_detail_commodity_rl.setEnabled(true);
            }
        }
    }

    /**
     * 规格型号  holder
     */
    public class ProductDetailSpecificationsViewHolder extends SireRecyclerView.BaseViewHolder<String> {

        @Bind(R.id.product_detail_specifications_desc_tv)
        TextView productDetailSpecificationsDescTv;

        public ProductDetailSpecificationsViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @OnClick({R.id.product_detail_specifications_rl})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.product_detail_specifications_rl:
                    // Tapping the spec row opens the same SKU dialog as the buy button.
                    showSkuDialog();
                    break;
            }
        }

        @Override
        public void bindData(String data, int position) {
            super.bindData(data, position);
            // Shows the already_selected text followed by the selected sale property name.
            productDetailSpecificationsDescTv.setText(getString(R.string.already_selected) + data);
        }

    }

    /**
     * 商品类别   holder
     */
    public class ProductDetailTypeViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity> {

        @Bind(R.id.product_detail_type_flag_tv)
        TextView productDetailTypeFlagTv;
        @Bind(R.id.product_detail_type_desc_tv)
        TextView productDetailTypeDescTv;

        public ProductDetailTypeViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.CurrentItemInfoEntity data, int position) {
            super.bindData(data, position);
            int productType = data.ProductType;
            // Only ProductType 1 and 2 have a label; any other value hides the flag. The warehouse
            // text is always shown.
            if (productType == 1) {
                productDetailTypeFlagTv.setVisibility(View.VISIBLE);
                productDetailTypeFlagTv.setText(getResources().getString(R.string.product_list_baoshuizhifa));
            } else if (productType == 2) {
                productDetailTypeFlagTv.setVisibility(View.VISIBLE);
                productDetailTypeFlagTv.setText(getResources().getString(R.string.product_list_haiwaizhiyou));
            } else {
                productDetailTypeFlagTv.setVisibility(View.GONE);
            }
            productDetailTypeDescTv.setText(data.WarehouseFormat);
        }
    }

    /**
     * 认证 holder
     */
    public class ProductDetailRenZhengViewHolder extends SireRecyclerView.BaseViewHolder {

        public ProductDetailRenZhengViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @OnClick({R.id.product_detail_renzheng_iv})
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.product_detail_renzheng_iv:
                    // The About URL comes from the app's initialization info; before that info has
                    // loaded, the tap does nothing.
                    if (apPinitialization.getInitializationInfo() != null){
                        openHtml5("", apPinitialization.getInitializationInfo().Result.H5Urls.H5_About);
                    }
                    break;
            }
        }
    }

    /**
     * 喜欢的人   holder
     */
    public class ProductDetailLikeViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.FavorInfoEntity> {

        @Bind(R.id.product_detail_like_iv_1)
        CircleImageView productDetailLikeIv1;
        @Bind(R.id.product_detail_like_iv_2)
        CircleImageView productDetailLikeIv2;
        @Bind(R.id.product_detail_like_iv_3)
        CircleImageView productDetailLikeIv3;
        @Bind(R.id.product_detail_like_iv_4)
        CircleImageView productDetailLikeIv4;
        @Bind(R.id.product_detail_like_iv_5)
        CircleImageView productDetailLikeIv5;
        @Bind(R.id.product_detail_like_iv_more)
        ImageView productDetailLikeIvMore;
        @Bind(R.id.product_like_num_tv)
        TextView productLikeNumTv;
        @Bind(R.id.product_detail_like_ll)
        LinearLayout productDetailLikeLl;

        public ProductDetailLikeViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.FavorInfoEntity data, int position) {
            super.bindData(data, position);

            // Shows up to five avatars, the like count followed by the like_recommend text, and
            // the more icon only when Count is above 5.
            showLikeAvatars(data.Favors);
            productLikeNumTv.setText(data.Count + getString(R.string.like_recommend));
            ViewUtils.setVisible(data.Count > 5, productDetailLikeIvMore);
        }

        private void showLikeAvatars(List<ProductDetaiInfor.ResultEntity.FavorInfoEntity.FavorsEntity> listFavor) {
            // An empty list hides the whole avatar row. More than five liked users fill all five
            // slots from the first five entries.
            if (listFavor.size() <= 0) {
                productDetailLikeLl.setVisibility(View.GONE);
            } else if (listFavor.size() > 5) { //多于5
                productDetailLikeIv1.setVisibility(View.VISIBLE);
                loadAvatar(listFavor.get(0).HeadPortrait, productDetailLikeIv1);
                productDetailLikeIv2.setVisibility(View.VISIBLE);
                loadAvatar(listFavor.get(1).HeadPortrait, productDetailLikeIv2);
                productDetailLikeIv3.setVisibility(View.VISIBLE);
                loadAvatar(listFavor.get(2).HeadPortrait, productDetailLikeIv3);
                productDetailLikeIv4.setVisibility(View.VISIBLE);
                loadAvatar(listFavor.get(3).HeadPortrait, productDetailLikeIv4);
                productDetailLikeIv5.setVisibility(View.VISIBLE);
                loadAvatar(listFavor.get(4).HeadPortrait, productDetailLikeIv5);
            } else {
                // For n users, step i shows slot i + 1 and hides slot i + 2. So two users show
                // slots 1 and 2 and hide slot 3.
                for (int i = 0; i < listFavor.size(); i++) {
                    switch (i) {
                        case 0:
                            productDetailLikeIv1.setVisibility(View.VISIBLE);
                            productDetailLikeIv2.setVisibility(View.GONE);
                            loadAvatar(listFavor.get(0).HeadPortrait, productDetailLikeIv1);
                            break;
                        case 1:
                            productDetailLikeIv2.setVisibility(View.VISIBLE);
                            productDetailLikeIv3.setVisibility(View.GONE);
                            loadAvatar(listFavor.get(1).HeadPortrait, productDetailLikeIv2);
                            break;
                        case 2:
                            productDetailLikeIv3.setVisibility(View.VISIBLE);
                            productDetailLikeIv4.setVisibility(View.GONE);
                            loadAvatar(listFavor.get(2).HeadPortrait, productDetailLikeIv3);
                            break;
                        case 3:
                            productDetailLikeIv4.setVisibility(View.VISIBLE);
                            productDetailLikeIv5.setVisibility(View.GONE);
                            loadAvatar(listFavor.get(3).HeadPortrait, productDetailLikeIv4);
                            break;
                        case 4:
                            productDetailLikeIv5.setVisibility(View.VISIBLE);
                            loadAvatar(listFavor.get(4).HeadPortrait, productDetailLikeIv5);
                            break;
                    }
                }
            }
        }

        private void loadAvatar(String url, final CircleImageView avatar) {
            // The old bitmap is cleared before loading, so a recycled holder does not show a
            // previous user's avatar while the new one loads.
            avatar.setImageBitmap(null);
            Glide.with(ProductDetailController.this)
                    .load(url)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> bitmapAnimator) {
                            avatar.setImageBitmap(bitmap);
                        }
                    });
        }
    }

    /**
     * 用户评论   holder
     */
    public class ProductDetailCommentViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.CommentInfoEntity.CommentsEntity> {

        @Bind(R.id.product_comment_num_tv)
        TextView productCommentNumTv;
        @Bind(R.id.product_detail_comment_item_headportrait_iv)
        CircleImageView productDetailCommentItemHeadportraitIv;
        @Bind(R.id.product_detail_comment_item_name_tv)
        TextView productDetailCommentItemNameTv;
        @Bind(R.id.product_detail_comment_item_joinday_tv)
        TextView productDetailCommentItemJoindayTv;
        @Bind(R.id.product_detail_comment_item_desc_tv)
        TextView productDetailCommentItemDescTv;
        @Bind(R.id.product_detail_comment_item_iv_0)
        ImageView productDetailCommentItemIv0;
        @Bind(R.id.product_detail_comment_item_iv_1)
        ImageView productDetailCommentItemIv1;
        @Bind(R.id.product_detail_comment_item_iv_2)
        ImageView productDetailCommentItemIv2;
        @Bind(R.id.product_detail_comment_item_iv_ll_0)
        LinearLayout productDetailCommentItemIvLl0;
        @Bind(R.id.product_detail_comment_item_iv_3)
        ImageView productDetailCommentItemIv3;
        @Bind(R.id.product_detail_comment_item_iv_4)
        ImageView productDetailCommentItemIv4;
        @Bind(R.id.product_detail_comment_item_iv_ll_1)
        LinearLayout productDetailCommentItemIvLl1;

        @Bind(R.id.product_detail_comment_title_ll)
        LinearLayout product_detail_comment_title_ll;

        /**
         * Kept from bindData so image taps can open the big version of this comment's images.
         */
        private ProductDetaiInfor.ResultEntity.CommentInfoEntity.CommentsEntity comment;

        public ProductDetailCommentViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.CommentInfoEntity.CommentsEntity data, int position) {
            super.bindData(data, position);
            this.comment = data;
            // The comment section title shows only on the first comment row, at promotionCount + 5
            // + favorCount.
            if (position == promotionCount + 5 + favorCount) {
                product_detail_comment_title_ll.setVisibility(View.VISIBLE);
            } else {
                product_detail_comment_title_ll.setVisibility(View.GONE);
            }

            productDetailCommentItemNameTv.setText(data.Member.NickName);
            // The avatar is loaded as a bitmap and set when ready; no placeholder is set while it
            // loads.
            Glide.with(ProductDetailController.this)
                    .load(data.Member.HeadPortrait)
                    .asBitmap()
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, GlideAnimation<? super Bitmap> bitmapAnimator) {
                            productDetailCommentItemHeadportraitIv.setImageBitmap(bitmap);
                        }
                    });

            productDetailCommentItemJoindayTv.setText(data.Member.JoinDays);
            productDetailCommentItemDescTv.setText(data.Comment.Text);
            showCommentImages(data.Comment.Images);
        }

        private void showCommentImages(List<ProductDetaiInfor.ResultEntity.CommentInfoEntity.CommentsEntity.CommentEntity.ImagesEntity> commentImgListEntity) {
            // No images hides both rows. One to three images use the first row only, and four or
            // five use both. Lists longer than five match no branch.
            if (commentImgListEntity.size() <= 0) {
                productDetailCommentItemIvLl1.setVisibility(View.GONE);
                productDetailCommentItemIvLl0.setVisibility(View.GONE);
            } else if (commentImgListEntity.size() > 0 && commentImgListEntity.size() <= 3) {
                productDetailCommentItemIvLl0.setVisibility(View.VISIBLE);
                productDetailCommentItemIvLl1.setVisibility(View.GONE);
                //show first row : lower than 3
                for (int i = 0; i < commentImgListEntity.size(); i++) {
                    // Step i loads image i and hides the slots after it, so one image leaves slots
                    // 1 and 2 hidden.
                    switch (i) {
                        case 0:
                            productDetailCommentItemIv1.setVisibility(View.GONE);
                            productDetailCommentItemIv2.setVisibility(View.GONE);
                            loadImage(commentImgListEntity.get(0).Thumb, productDetailCommentItemIv0);
                            break;
                        case 1:
                            productDetailCommentItemIv1.setVisibility(View.VISIBLE);
                            productDetailCommentItemIv2.setVisibility(View.GONE);
                            loadImage(commentImgListEntity.get(1).Thumb, productDetailCommentItemIv1);
                            break;
                        case 2:
                            productDetailCommentItemIv2.setVisibility(View.VISIBLE);
                            loadImage(commentImgListEntity.get(2).Thumb, productDetailCommentItemIv2);
                            break;
                    }
                }
            } else if (commentImgListEntity.size() > 3 && commentImgListEntity.size() <= 5) {
                // Both rows show, and the first row's three slots are all made visible. Step 3
                // hides slot 4 until step 4, if there is one, shows it again.
                productDetailCommentItemIvLl0.setVisibility(View.VISIBLE);
                productDetailCommentItemIvLl1.setVisibility(View.VISIBLE);
                for (int i = 0; i < commentImgListEntity.size(); i++) {
                    switch (i) {
                        case 0:
                            productDetailCommentItemIv0.setVisibility(View.VISIBLE);
                            loadImage(commentImgListEntity.get(0).Thumb, productDetailCommentItemIv0);
                            break;
                        case 1:
                            productDetailCommentItemIv1.setVisibility(View.VISIBLE);
                            loadImage(commentImgListEntity.get(1).Thumb, productDetailCommentItemIv1);
                            break;
                        case 2:
                            productDetailCommentItemIv2.setVisibility(View.VISIBLE);
                            loadImage(commentImgListEntity.get(2).Thumb, productDetailCommentItemIv2);
                            break;
                        case 3:
                            productDetailCommentItemIv3.setVisibility(View.VISIBLE);
                            productDetailCommentItemIv4.setVisibility(View.GONE);
                            loadImage(commentImgListEntity.get(3).Thumb, productDetailCommentItemIv3);
                            break;
                        case 4:
                            productDetailCommentItemIv4.setVisibility(View.VISIBLE);
                            loadImage(commentImgListEntity.get(4).Thumb, productDetailCommentItemIv4);
                            break;
                    }
                }
            }

        }

        /**
         * Loads a centre-cropped image, with img_empty as its placeholder, error and fallback
         * image.
         */
        private void loadImage(String path, ImageView iv) {
            Glide.with(ProductDetailController.this)
                    .load(path)
                    .centerCrop()
                    .placeholder(R.drawable.img_empty)
                    .error(R.drawable.img_empty)
                    .crossFade()
                    .fallback(R.drawable.img_empty)
                    .into(iv);
        }

        @OnClick({R.id.product_detail_comment_item_iv_0, R.id.product_detail_comment_item_iv_1, R.id.product_detail_comment_item_iv_2
                , R.id.product_detail_comment_item_iv_3, R.id.product_detail_comment_item_iv_4})
        public void onClick(View view) {
            // Each image slot maps to the same index in the comment's image list and opens that
            // entry's Big URL.
            switch (view.getId()) {
                case R.id.product_detail_comment_item_iv_0:
                    showBigImage(comment.Comment.Images.get(0).Big);
                    break;
                case R.id.product_detail_comment_item_iv_1:
                    showBigImage(comment.Comment.Images.get(1).Big);
                    break;
                case R.id.product_detail_comment_item_iv_2:
                    showBigImage(comment.Comment.Images.get(2).Big);
                    break;
                case R.id.product_detail_comment_item_iv_3:
                    showBigImage(comment.Comment.Images.get(3).Big);
                    break;
                case R.id.product_detail_comment_item_iv_4:
                    showBigImage(comment.Comment.Images.get(4).Big);
                    break;
            }
        }

        private void showBigImage(String bigPics) {
            // Shows the big image in a dialog using the version_upgrade_dialog style; tapping the
            // image closes the dialog.
            final Dialog versionDialog = new Dialog(ProductDetailController.this, R.style.version_upgrade_dialog);
            View contentView = getLayoutInflater().inflate(R.layout.product_detail_big_image, null);
            ImageView bigImage = (ImageView) contentView.findViewById(R.id.product_detail_big_iv);
            bigImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    versionDialog.dismiss();
                }
            });

            loadImage(bigPics, bigImage);
            versionDialog.setContentView(contentView);
            versionDialog.show();

        }
    }

    /**
     * 品牌故事  holder
     */
    public class ProductDetailBrandStoryViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.BrandEntity> {

        @Bind(R.id.product_detail_brand_desc_tv)
        TextView productDetailBrandDescTv;

        /**
         * Kept from bindData so the enter-brand tap can navigate to the brand's TargetAction.
         */
        private ProductDetaiInfor.ResultEntity.BrandEntity brand;

        public ProductDetailBrandStoryViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.BrandEntity data, int position) {
            super.bindData(data, position);
            this.brand = data;
            productDetailBrandDescTv.setText(data.BrandStory);
        }


        @OnClick(R.id.product_detail_enter_brand_tv)
        public void OnClick(View view) {
            switch (view.getId()) {
                case R.id.product_detail_enter_brand_tv:
                    // The SKU is attached as the source to the brand's TargetAction before it is
                    // pushed.
                    AnalyticsService.getInstance().attachSource(brand.TargetAction, productParam.replace("sku=", ""));
                    navigate(Segue.SegueType.PUSH, brand.TargetAction);
                    break;
            }
        }
    }

    /**
     * 商品详情  webview  holder
     */
    public class ProductDetailWebViewHolder extends SireRecyclerView.BaseViewHolder<String> {

        /**
         * firstLoad skips resizing on the holder's first bind. webHeight is the content height
         * read right after loadUrl, converted from dp to px.
         */
        private boolean firstLoad = true;
        private int webHeight;

        @Bind(R.id.product_detail_webview)
        WebView productDetailWebview;

        public ProductDetailWebViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(String data, int position) {
            super.bindData(data, position);

            WebSettings settings = productDetailWebview.getSettings();
            // JavaScript is enabled for the description page, and a cached copy is used when one
            // exists instead of going to the network.
            settings.setJavaScriptEnabled(true);
            settings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);

            productDetailWebview.loadUrl(data);
            // This reads the height of the content already in the view when loadUrl is called. On
            // a rebind that height is used to resize the view, and a zero height leaves its size
            // unchanged.
            webHeight = ViewUtils.dpToPx(productDetailWebview.getContentHeight());
            if (firstLoad) {
                firstLoad = false;
            } else {
                if (webHeight != 0) {
                    resizeWebView();
                }
            }
        }

        private void resizeWebView() {
            // Sets the WebView's layout height to the measured content height.
            ViewGroup.LayoutParams layoutParams = productDetailWebview.getLayoutParams();
            layoutParams.height = webHeight;
            productDetailWebview.setLayoutParams(layoutParams);
        }
    }

    /**
     * 商品參數  holder
     */
    public class ProductDetailParamsViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.ShowPropertysEntity> {

        @Bind(R.id.product_detail_params_name)
        TextView productDetailParamsName;
        @Bind(R.id.product_detail_params_desc)
        TextView productDetailParamsDesc;
        @Bind(R.id.product_detail_params_line)
        View productDetailParamsLine;
        @Bind(R.id.product_detail_params_title_ll)
        LinearLayout productDetailParamsTitleLl;

        public ProductDetailParamsViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.ShowPropertysEntity data, int position) {
            super.bindData(data, position);
            // The parameters title shows only on the first parameter row, and a divider line shows
            // on every row after it.
            if (position == promotionCount + 6 + favorCount + hasBrand + commentCount) {
                productDetailParamsTitleLl.setVisibility(View.VISIBLE);
                productDetailParamsLine.setVisibility(View.GONE);
            } else {
                productDetailParamsTitleLl.setVisibility(View.GONE);
                productDetailParamsLine.setVisibility(View.VISIBLE);
            }

            productDetailParamsName.setText(data.PropertyName);
            productDetailParamsDesc.setText(data.PropertyValue);
        }
    }

    /**
     * 健康贴士  holder
     */
    public class ProductDetaiHealthyTipViewHolder extends SireRecyclerView.BaseViewHolder<ProductDetaiInfor.ResultEntity.HealthTipEntity> {

        @Bind(R.id.product_detail_healthy_title)
        TextView productDetailHealthyTitle;
        @Bind(R.id.product_detail_healthy_tip_tv)
        TextView productDetailHealthyTipTv;
        @Bind(R.id.product_detail_healthy_tip_one)
        View productDetailHealthyTipOne;
        @Bind(R.id.product_detail_healthy_tip_two)
        View productDetailHealthyTipTwo;

        public ProductDetaiHealthyTipViewHolder(Context context, @LayoutRes int layoutId, ViewGroup parent, int viewType) {
            super(context, layoutId, parent, viewType);
        }

        @Override
        public void bindData(ProductDetaiInfor.ResultEntity.HealthTipEntity data, int position) {
            super.bindData(data, position);
            // The final row gets 10 dp spacers above and below and shows the fixed shopping title
            // and text. The data tip row hides both spacers and shows the HealthTip's name and
            // value.
            if (position + 1 == itemCount) {
                productDetailHealthyTipOne.setVisibility(View.VISIBLE);
                productDetailHealthyTipTwo.setVisibility(View.VISIBLE);

                ViewGroup.LayoutParams layoutParams = productDetailHealthyTipOne.getLayoutParams();
                layoutParams.height = ViewUtils.dpToPx(10);
                productDetailHealthyTipOne.setLayoutParams(layoutParams);

                ViewGroup.LayoutParams layoutParams2 = productDetailHealthyTipTwo.getLayoutParams();
                layoutParams2.height = ViewUtils.dpToPx(10);
                productDetailHealthyTipTwo.setLayoutParams(layoutParams2);

                productDetailHealthyTitle.setText(R.string.ya_apple_shopping);
                productDetailHealthyTipTv.setText(R.string.ya_apple_shopping_desc);
            } else {
                productDetailHealthyTipOne.setVisibility(View.GONE);
                productDetailHealthyTipTwo.setVisibility(View.GONE);
                productDetailHealthyTitle.setText(data.PropertyName);
                productDetailHealthyTipTv.setText(data.PropertyValue);
            }
        }
    }

    /**
     * Returns the currently bound detail, which is null until bindProduct has run.
     */
    public ProductDetaiInfor getProductDetail() {
        return productInfor;
    }
}
