/*
 * Shows one product's detail page in two stacked scroll regions joined by a pull gesture. The
 * upper region holds the image banner, prices, flash-sale countdown, promotion row, expert text
 * and the chosen variant. The lower region has four tabs: a web detail page, a parameter list, a
 * health tip and recommended bundles. initData reads the SKU, wires listeners and broadcast
 * receivers, then requests "/product/index/"; the parsed result is kept in mProductDetailInfoList
 * and drawn by setViewData. A second request, "/product/detail/", fills mProductPicDetailInfo and
 * draws whichever tab mPicDetailCurrentItem names. Buying opens a popup that leads to order
 * confirmation or "/Cart/Add/", recommended bundles go through "Cart/BatchAdd/", and onDestroy
 * releases the timer, dialog and both receivers.
 */
package com.ya.apple.mall.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Paint;
import android.os.CountDownTimer;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.async.http.YaApple_ResponseHeader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.ProductDetailRecommendListAdapter;
import com.ya.apple.mall.adapter.ProductPicDetailListAdapter;
import com.ya.apple.mall.callback.BuyOrAddCartListener;
import com.ya.apple.mall.callback.ProductDetailCallback;
import com.ya.apple.mall.common.Constants;
import com.ya.apple.mall.info.CartTotalInfo;
import com.ya.apple.mall.info.ProductDetailHealthTip;
import com.ya.apple.mall.info.ProductDetailImage;
import com.ya.apple.mall.info.ProductDetailInfo;
import com.ya.apple.mall.info.ProductDetailInfoList;
import com.ya.apple.mall.info.ProductDetailPropertyValue;
import com.ya.apple.mall.info.ProductDetailSaleProperty;
import com.ya.apple.mall.info.ProductInfoKnowledge;
import com.ya.apple.mall.info.ProductLabel;
import com.ya.apple.mall.info.ProductPicDetailInfo;
import com.ya.apple.mall.global.TargetAction;
import com.ya.apple.mall.info.PromotionDescription;
import com.ya.apple.mall.info.RecommendProductInfo;
import com.ya.apple.mall.info.ShowPropertyInfo;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.view.BGAMiaoshaBanner;
import com.ya.apple.mall.view.ProductDetailBuyPopupWindow;
import com.ya.apple.mall.view.ProductDetailBuySuccessWindow;
import com.ya.apple.mall.view.YaAppleDetailLayout;
import com.ya.apple.mall.views.circleIndicator.CircleIndicator;
import com.ya.apple.parsejson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * 商品详情
 */
public class ProductDetailActivity extends BaseActivity {

    private YaAppleDetailLayout mYaApple_productDetail_layout;
    /**
     * Banner pages, one ImageView per product image; replaced by a new list on every successful
     * product response, so reloading another variant drops the old pages.
     */
    private List<View> mDatas = new ArrayList<View>();
    private BGAMiaoshaBanner mYaAppleBanner;
    private ImageView mProduct_detail_product_type_iv;
    private List<View> mViewList;
    private TextView mProduct_detail_name_tv;
    private TextView mProduct_detail_yaApple_price_tv;
    private TextView mProduct_detail_markPrice_tv;
    private ImageView mProduct_detail_mobile_image;
    private LinearLayout mProduct_detail_knowledge_content_more_ll;
    private TextView mProduct_detail_knowledge_zhankaigengduo_tv;
    private TextView mProduct_picture_detail_picdetail_tv;
    private TextView mProduct_picture_detail_param_tv;
    private TextView mProduct_picture_detail_healthtips_tv;
    private TextView mProduct_picture_detail_recommanddapei_tv;
    /**
     * Which lower-region content is active: 1 means the WebView and 2 means the RecyclerView.
     * footerHeadReached reads it to decide whether the lower region is scrolled to its top; any
     * other value makes that check return false.
     */
    private int viewType = 1;
    /**
     * Upper scroll region; its single child (mHeaderContent) is measured to tell when the user has
     * scrolled to its bottom.
     */
    private ScrollView mHeader;
    private ScrollView mFooter;
    private LinearLayout mHeaderContent;
    private LinearLayout mFooterContent;
    private WebView mProduct_detail_pic_webView;
    private RecyclerView mProduct_detail_product_param_healthtip_rv;
    private Button mProduct_detail_buy_button;
    /**
     * Set once the lower region is first shown by a page change, so that path requests the detail
     * data at most once.
     */
    private boolean mFlag;
    private RelativeLayout mProduct_detail_tab_rl;
    /**
     * Recreated on each tap of the buy button or the variant row; getDataFromServer(itemCode) and
     * addCart use whichever instance was created last.
     */
    ProductDetailBuyPopupWindow mProductDetailBuyPopupWindow;
    private ImageView mActivity_detail_back_btn;
    private LinearLayout mActivity_detail_back_ll;
    private LinearLayout mProduct_detail_miaosha_ll;
    private TextView mProduct_detail_miaosha_hour;
    private TextView mProduct_detail_miaosha_min;
    private TextView mProduct_detail_miaosha_second;
    private ImageView mProduct_detail_renzheng_iv;
    private TextView mProduct_detail_original_tv;
    private ImageView mProduct_detail_original_iv;
    private TextView mProduct_detail_promtion_tv;
    private LinearLayout mProduct_detail_promtion_ll;
    private TextView mProduct_detail_cuxiao_title;
    private ImageView mProduct_detail_cuxiao_iv;
    private LinearLayout mHealth_tip_content_ll;
    private TextView mHealth_tip_title_tv;
    private TextView mHealth_tip_content_tv;
    private TextView mProduct_detail_knowledge_title_tv;
    private TextView mProduct_detail_knowledge_expert_tv;
    private TextView mProduct_detail_knowledge_content_title_tv;
    private TextView mProduct_detail_knowledge_content_tv;
    private TextView mProduct_detail_knowledge_content_gengduo_tv;
    private ImageView mProduct_detail_expert_icon_iv;
    private ImageView mProduct_detail_knowledge_content_more_arrow_iv;
    private RelativeLayout mProduct_detail_knowledge_rl;
    private LinearLayout mProduct_detail_knowledge_ll;
    private CircleIndicator mCircleFlowIndicator;
    private LinearLayoutManager mLinearLayoutManager;
    private ProductDetailRecommendListAdapter mProductDetailRecommendListAdapter;
    private CartNumChangedBroadCastReceiver mCartNumChangedBroadCastReceiver;
    private TextView mProduct_detail_seckill_tip_tv;
    private Dialog mSeckillTipDialog;
    /**
     * Result of "/product/index/", or null until that request succeeds; setViewData, the seckill
     * dialog and both popups read it.
     */
    private ProductDetailInfoList mProductDetailInfoList;
    /**
     * Item code of the current variant, copied from the response in setViewData; an empty value
     * blocks "buy now" with a toast.
     */
    private String mItemCode;
    private BuyTypeChoiceReceiver mBuyTypeChoiceReceiver;
    private DisplayImageOptions mOptions;
    /**
     * Result of "/product/detail/", or null until it arrives; each tab checks it and requests the
     * data when it is still missing.
     */
    private ProductPicDetailInfo mProductPicDetailInfo;
    private RelativeLayout mProduct_detail_current_choice_rl;
    private TextView mProduct_detail_type_tv;
    private TextView mProduct_detail_kouwei_tv;
    /**
     * View id of the selected lower tab, recorded on tap so the detail response can draw that tab
     * once it arrives.
     */
    private int mPicDetailCurrentItem;
    /**
     * SKU sent with both product requests; taken from the "sku" extra or from the value half of
     * the "param" extra.
     */
    private String mSku;
    /**
     * Server message from the latest add-to-cart response, shown in the failure toast when
     * non-empty.
     */
    private String mAddCartMsg;
    /**
     * Running flash-sale timer; setCountDown cancels it before starting a new one so two timers
     * never write the same labels.
     */
    private IndexCountDownTimer mCountDownTimer;

    /**
     * Layout inflated for this screen; every id looked up in findViewById must exist in it.
     */
    @Override
    public int loadLayoutView() {
        return R.layout.activity_detail;
    }

    /**
     * Looks up every view and registers this activity as the click handler for the back row, the
     * four tabs, the seckill tip, the promotion row and the variant row. onClick tells them apart
     * by view id.
     */
    @Override
    public void findViewById() {
        mYaApple_productDetail_layout = (YaAppleDetailLayout) findViewById(R.id.yaApple_productDetail_layout);
        mHeader = (ScrollView) findViewById(R.id.header);
        mFooter = (ScrollView) findViewById(R.id.footer);
        // The first child of each ScrollView is its content; the pull checks compare scroll
        // offsets against these children's heights.
        mHeaderContent = (LinearLayout) mHeader.getChildAt(0);
        mFooterContent = (LinearLayout) mFooter.getChildAt(0);
        mYaAppleBanner = (BGAMiaoshaBanner) findViewById(R.id.product_detail_banner);
        mProduct_detail_product_type_iv = (ImageView) findViewById(R.id.product_detail_product_type_iv);
        mViewList = new ArrayList<View>();
        mProduct_detail_name_tv = (TextView) findViewById(R.id.product_detail_name_tv);
        mProduct_detail_yaApple_price_tv = (TextView) findViewById(R.id.product_detail_yaApple_price_tv);
        mProduct_detail_markPrice_tv = (TextView) findViewById(R.id.product_detail_markPrice_tv);
        mProduct_detail_mobile_image = (ImageView) findViewById(R.id.product_detail_mobile_image);
        mProduct_detail_knowledge_content_more_ll = (LinearLayout) findViewById(R.id.product_detail_knowledge_content_more_ll);
        mProduct_detail_knowledge_zhankaigengduo_tv = (TextView) findViewById(R.id.product_detail_knowledge_zhankaigengduo_tv);
        mProduct_picture_detail_picdetail_tv = (TextView) findViewById(R.id.product_picture_detail_picdetail_tv);
        mProduct_picture_detail_param_tv = (TextView) findViewById(R.id.product_picture_detail_param_tv);
        mProduct_picture_detail_healthtips_tv = (TextView) findViewById(R.id.product_picture_detail_healthtips_tv);
        mProduct_picture_detail_recommanddapei_tv = (TextView) findViewById(R.id.product_picture_detail_recommanddapei_tv);
        mProduct_picture_detail_picdetail_tv.setOnClickListener(this);
        mProduct_picture_detail_param_tv.setOnClickListener(this);
        mProduct_picture_detail_healthtips_tv.setOnClickListener(this);
        mProduct_picture_detail_recommanddapei_tv.setOnClickListener(this);
        ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(mProduct_picture_detail_param_tv.getLayoutParams());
        mProduct_detail_pic_webView = (WebView) findViewById(R.id.product_detail_pic_webView);
        // The detail WebView gets a fixed height of screen height minus 170dp in pixels, for
        // example 1920 − 510 = 1410 on a 3x-density screen 1920 px tall. This lets it fill the
        // lower region below the tabs.
        ViewGroup.LayoutParams layoutParams = mProduct_detail_pic_webView.getLayoutParams();
        layoutParams.height =  CommonUtil.getScreenHeight(mActivity) - CommonUtil.dip2px(mActivity,170);
        mProduct_detail_product_param_healthtip_rv = (RecyclerView) findViewById(R.id.product_detail_product_param_healthtip_rv);
        mProduct_detail_buy_button = (Button) findViewById(R.id.product_detail_buy_button);
        mProduct_detail_tab_rl = (RelativeLayout) findViewById(R.id.product_detail_tab_rl);
        mActivity_detail_back_ll = (LinearLayout) findViewById(R.id.activity_detail_back_ll);
        mActivity_detail_back_ll.setOnClickListener(this);
        mProduct_detail_miaosha_ll = (LinearLayout) findViewById(R.id.product_detail_miaosha_ll);
        mProduct_detail_miaosha_hour = (TextView) findViewById(R.id.product_detail_miaosha_hour);
        mProduct_detail_miaosha_min = (TextView) findViewById(R.id.product_detail_miaosha_min);
        mProduct_detail_miaosha_second = (TextView) findViewById(R.id.product_detail_miaosha_second);
        mProduct_detail_renzheng_iv = (ImageView) findViewById(R.id.product_detail_renzheng_iv);
        mProduct_detail_original_tv = (TextView) findViewById(R.id.product_detail_original_tv);
        mProduct_detail_original_iv = (ImageView) findViewById(R.id.product_detail_original_iv);
        mProduct_detail_seckill_tip_tv = (TextView) findViewById(R.id.product_detail_seckill_tip_tv);
        mProduct_detail_seckill_tip_tv.setOnClickListener(this);
        mProduct_detail_promtion_tv = (TextView) findViewById(R.id.product_detail_cuxiao_tv);
        mProduct_detail_promtion_ll = (LinearLayout) findViewById(R.id.product_detail_promotion_ll);
        mProduct_detail_promtion_ll.setOnClickListener(this);
        mProduct_detail_cuxiao_title = (TextView) findViewById(R.id.product_detail_cuxiao_title);
        mProduct_detail_cuxiao_iv = (ImageView) findViewById(R.id.product_detail_cuxiao_iv);
        mHealth_tip_content_ll = (LinearLayout) findViewById(R.id.health_tip_content_ll);
        mHealth_tip_title_tv = (TextView) findViewById(R.id.health_tip_title_tv);
        mHealth_tip_content_tv = (TextView) findViewById(R.id.health_tip_content_tv);
        mProduct_detail_knowledge_ll = (LinearLayout) findViewById(R.id.product_detail_knowledge_ll);
        mProduct_detail_knowledge_title_tv = (TextView) findViewById(R.id.product_detail_knowledge_title_tv);
        mProduct_detail_knowledge_expert_tv = (TextView) findViewById(R.id.product_detail_knowledge_expert_tv);
        mProduct_detail_knowledge_content_title_tv = (TextView) findViewById(R.id.product_detail_knowledge_content_title_tv);
        mProduct_detail_knowledge_content_tv = (TextView) findViewById(R.id.product_detail_knowledge_content_tv);
        mProduct_detail_knowledge_content_gengduo_tv = (TextView) findViewById(R.id.product_detail_knowledge_content_gengduo_tv);
        mProduct_detail_expert_icon_iv = (ImageView) findViewById(R.id.product_detail_expert_icon_iv);
        mProduct_detail_knowledge_content_more_arrow_iv = (ImageView) findViewById(R.id.product_detail_knowledge_content_more_arrow_iv);
        mProduct_detail_knowledge_rl = (RelativeLayout) findViewById(R.id.product_detail_knowledge_rl);
        mProduct_detail_current_choice_rl = (RelativeLayout) findViewById(R.id.product_detail_current_choice_rl);
        mProduct_detail_type_tv = (TextView) findViewById(R.id.product_detail_type_tv);
        mProduct_detail_kouwei_tv = (TextView) findViewById(R.id.product_detail_kouwei_tv);
        mProduct_detail_current_choice_rl.setOnClickListener(this);
    }

    /**
     * Runs after findViewById. It reads the SKU, installs the pull and page listeners, shows the
     * cached cart count and selects the picture tab. It then requests the product and registers
     * two receivers that are unregistered in onDestroy.
     */
    @Override
    public void initData() {

        Intent intent = getIntent();
        mSku = intent.getStringExtra("sku");
        String param = intent.getStringExtra("param");
        // The "sku" extra wins. Otherwise "param" is expected as one key=value pair, e.g.
        // "sku=1001" adds sku=1001 to the request and sets mSku to "1001".
        if (!TextUtils.isEmpty(mSku)) {
            mRequestParams.add("sku", mSku);
        } else if (!TextUtils.isEmpty(param)) {
            String[] params = param.split("=");
            mRequestParams.add(params[0], params[1]);
            mSku = params[1];
        }
        mOptions = CommonUtil.getImageOption();
        mProduct_detail_knowledge_content_more_ll.setOnClickListener(this);
        // YaAppleDetailLayout asks these two callbacks whether a drag may move between the upper
        // and lower regions.
        mYaApple_productDetail_layout.setOnPullListener(new YaAppleDetailLayout.OnPullListener() {
            @Override
            public boolean headerFootReached(MotionEvent event) {
                // True when the upper region is scrolled to its bottom: scroll offset plus visible
                // height reaches the content height, e.g. 900 + 1000 >= 1900.
                return (mHeader.getScrollY() + mHeader.getHeight()) >= mHeaderContent.getHeight();
            }

            @Override
            public boolean footerHeadReached(MotionEvent event) {
                System.out.println("webviewtop:" + mProduct_detail_pic_webView.getTop() + " " + mProduct_detail_pic_webView.getScrollY());
                // True only when the lower ScrollView is at offset 0 and the active content is
                // also at its top. For viewType 1 that means the WebView's scrollY is 0. For
                // viewType 2 the RecyclerView must be at offset 0 with item 0 as the first visible
                // position.
                return mFooter.getScrollY() == 0 && (viewType == 1 ? mProduct_detail_pic_webView != null && (mProduct_detail_pic_webView.getScrollY() == 0) : (viewType == 2 ? (mProduct_detail_product_param_healthtip_rv != null && mProduct_detail_product_param_healthtip_rv.getScrollY() == 0 && mLinearLayoutManager.findFirstVisibleItemPosition() == 0) : false));
            }
        });

        // The page value 12 is compared as reported by YaAppleDetailLayout; on that value the
        // detail data is requested once, guarded by mFlag.
        mYaApple_productDetail_layout.setOnContentChangeListener(new YaAppleDetailLayout.OnPageChangedListener() {
            @Override
            public void onPageChanged(int page) {
                switch (page) {
                    case 12:
                        if (!mFlag) {
                            getPicDetailData();
                            mFlag = true;
                        }
                        break;
                }
                System.out.println(page);
            }
        });
        mProduct_detail_buy_button.setOnClickListener(this);
        mProduct_detail_tab_rl.setOnClickListener(this);
        //显示购物车个数
        String cartQty = CommonUtil.getCartQty(mActivity);
        // The badge shows only for a non-empty count other than "0"; otherwise it keeps its layout
        // visibility until the cart-changed broadcast updates it.
        if (!TextUtils.isEmpty(cartQty) && !cartQty.equals("0")) {
            ((TextView) (mProduct_detail_tab_rl.findViewById(R.id.product_detail_tab_cart_tv))).setText(cartQty);
            mProduct_detail_tab_rl.findViewById(R.id.product_detail_tab_cart_tv).setVisibility(View.VISIBLE);
        }
        // Selects the picture tab before any data exists. Because mProductPicDetailInfo is still
        // null here, this call also issues the "/product/detail/" request and records the tab for
        // the response to draw.
        onClick(mProduct_picture_detail_picdetail_tv);
        // Null means no extra item code, so the request uses the sku already added above and no
        // popup is notified.
        getDataFromServer(null);
        // Another screen announces a chosen variant by item code on this action; the receiver
        // reloads the product for it.
        mBuyTypeChoiceReceiver = new BuyTypeChoiceReceiver();
        IntentFilter intentFilter = new IntentFilter("com.ya.yaApple.buy.choice.type");
        mActivity.registerReceiver(mBuyTypeChoiceReceiver, intentFilter);
        mProductDetailRecommendListAdapter = new ProductDetailRecommendListAdapter();
        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        // Keeps the cart badge in step with cart changes made elsewhere in the app.
        mCartNumChangedBroadCastReceiver = new CartNumChangedBroadCastReceiver();
        IntentFilter numIntentFilter = new IntentFilter("com.ya.apple.CART_NUM_CHANGED");
        mActivity.registerReceiver(mCartNumChangedBroadCastReceiver, numIntentFilter);
        mProduct_detail_renzheng_iv.setOnClickListener(this);
    }

    /**
     * 从服务器上获取数据
     */
    private void getDataFromServer(final String itemCode) {

        // A non-empty code, sent when another variant is chosen, is added as the "sku" parameter
        // for this request.
        if (!TextUtils.isEmpty(itemCode)) {
            mRequestParams.add("sku", itemCode);
        }

        // Parses the whole object into ProductDetailInfoList, then parses three nested fields
        // separately from their raw strings and attaches them only when present.
        getDataFromServer("/product/index/", new DataCallback<ProductDetailInfoList>() {
            @Override
            public ProductDetailInfoList parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                ProductDetailInfoList productDetailInfoList = JSON.parseObject(jsonObject.toString(), ProductDetailInfoList.class);
                // optString gives an empty string for a missing key. The list is parsed only if
                // the text contains "LabelType", so a missing key or an empty array leaves the
                // label list unset.
                String productLabel = jsonObject.optString("ProductLabel");


                if (!TextUtils.isEmpty(productLabel) && productLabel.contains("LabelType")) {
                    List<ProductLabel> productLabelList = JSON.parseArray(productLabel, ProductLabel.class);
                    if (productLabelList != null && productLabelList.size() > 0) {
                        productDetailInfoList.setProductLabelList(productLabelList);
                    }
                }

                // The promotion object is attached only when its text contains "Description" and
                // parsing yields a non-null object.
                String promotionDescription = jsonObject.optString("PromotionDescription");
                if (!TextUtils.isEmpty(promotionDescription) && promotionDescription.contains("Description")) {
                    PromotionDescription promotionDescription1 = JSON.parseObject(promotionDescription, PromotionDescription.class);
                    if (promotionDescription1 != null) {
                        productDetailInfoList.setPromotionDescriptionInfo(promotionDescription1);
                    }
                }

                // Sale properties are read from the key "SalePtopertys" exactly as spelled; they
                // are parsed when the text contains "PropertyName".
                String salePropertys = jsonObject.optString("SalePtopertys");
                if (!TextUtils.isEmpty(salePropertys) && salePropertys.contains("PropertyName")) {
                    List<ProductDetailSaleProperty> productDetailSalePropertyList = JSON.parseArray(salePropertys, ProductDetailSaleProperty.class);
                    productDetailInfoList.setSalePtopertys(productDetailSalePropertyList);
                }
                return productDetailInfoList;

            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, ProductDetailInfoList response) {
                // Stored before anything else so setViewData and the popups see the new data.
                mProductDetailInfoList = response;
                //通知指示器改变个数
                Intent intent = new Intent();
                // Announces the current item's name under the extra "ProductCount" for any
                // receiver listening on "productCountChangeInfo".
                intent.setAction("productCountChangeInfo");
                intent.putExtra("ProductCount", response.getCurrentItemInfo().getName());
                mActivity.sendBroadcast(intent);
                //初始化图片浏览器
                List<ProductDetailImage> productDetailImages = response.getImageList();
                // A new list per response; the banner is updated only when the response has at
                // least one image, otherwise it keeps its previous pages.
                mDatas = new ArrayList<View>();
                if (productDetailImages != null && productDetailImages.size() > 0) {
                    for (ProductDetailImage productDetailImage : productDetailImages) {
                        ImageView imageView = new ImageView(mActivity);
                        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                        imageView.setLayoutParams(layoutParams);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        ImageLoader.getInstance().displayImage(productDetailImage.getPath(), imageView, CommonUtil.getImageOption());
                        mDatas.add(imageView);
                    }


                    mYaAppleBanner.setViewPagerViews(mDatas);
                    mYaAppleBanner.setViewPagerViews(mDatas);
                }
                // Only a reload triggered by a variant choice pushes new data into the popup. This
                // relies on mProductDetailBuyPopupWindow already having been created by a tap on
                // the buy button or the variant row.
                if (!TextUtils.isEmpty(itemCode)) {
                    mProductDetailBuyPopupWindow.notifyDataChanged(mProductDetailInfoList);
                }
                // Redraws every upper-region field from mProductDetailInfoList, including
                // mItemCode used by buy now.
                setViewData();
            }

            // A failed product request changes nothing, so the screen keeps any data it already
            // shows.
            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
            }
        });
    }

    /**
     * Text of the expand/collapse label captured at the start of each click; the knowledge toggle
     * compares it with the "expand all" string to choose a direction.
     */
    private String mZhankaigenduo;

    /**
     * Central click handler for this activity's views. A tap on any of the four lower tabs first
     * resets all tab colours and hides the three content views, and the switch below then
     * highlights and shows the chosen one.
     */
    @Override
    public void onClick(View v) {
        mZhankaigenduo = mProduct_detail_knowledge_zhankaigengduo_tv.getText().toString();
        // Because of this reset, exactly one of the WebView, the RecyclerView and the health-tip
        // block is visible after a tab tap.
        if (v.getId() == R.id.product_picture_detail_picdetail_tv || v.getId() == R.id.product_picture_detail_param_tv
                || v.getId() == R.id.product_picture_detail_healthtips_tv || v.getId() == R.id.product_picture_detail_recommanddapei_tv) {
            mProduct_picture_detail_picdetail_tv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
            mProduct_picture_detail_param_tv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
            mProduct_picture_detail_healthtips_tv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
            mProduct_picture_detail_recommanddapei_tv.setTextColor(getResources().getColor(R.color.yaApple_product_name_color));
            mProduct_detail_pic_webView.setVisibility(View.GONE);
            mProduct_detail_product_param_healthtip_rv.setVisibility(View.GONE);
            mHealth_tip_content_ll.setVisibility(View.GONE);
        }
        switch (v.getId()) {
            case R.id.activity_detail_back_ll://返回
                finish();
                break;
            case R.id.product_detail_seckill_tip_tv://秒杀提示

                AlertDialog.Builder builder = new AlertDialog.Builder(mActivity);
                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

                // Reads the seckill text from the loaded product, so the tip is only usable after
                // the product response has arrived.
                ProductDetailInfo currentItemInfo = mProductDetailInfoList.getCurrentItemInfo();
                builder.setMessage(currentItemInfo.getSeckillPromotionDescription());
                mSeckillTipDialog = builder.create();
                mSeckillTipDialog.show();
                break;
            case R.id.product_detail_current_choice_rl://选择尺码描述
                // Opens the popup in CHOICE mode anchored to the bottom of the cart tab row,
                // without a buy listener.
                mProductDetailBuyPopupWindow = new ProductDetailBuyPopupWindow(mActivity, mProductDetailInfoList, ProductDetailBuyPopupWindow.Type.CHOICE);
                mProductDetailBuyPopupWindow.showAtLocation(mProduct_detail_tab_rl, Gravity.BOTTOM, 0, 0);
                // The popup's root view carries the window layout params. Setting flags to 2 with
                // dimAmount 0.8 and pushing them through WindowManager changes how the screen
                // behind is drawn while the popup is open.
                View container = (View) mProductDetailBuyPopupWindow.getContentView().getRootView();
                Activity mActivity1 = mActivity;
                WindowManager wm = (WindowManager) getSystemService(mActivity1.WINDOW_SERVICE);
                WindowManager.LayoutParams p = (WindowManager.LayoutParams) container.getLayoutParams();
                p.flags = 2;
                p.dimAmount = 0.8f;
                wm.updateViewLayout(container, p);
                // Focus is set after showing, and update() applies it to the already shown popup
                // window.
                mProductDetailBuyPopupWindow.setFocusable(true);
                mProductDetailBuyPopupWindow.update();
                break;
            case R.id.product_detail_renzheng_iv://点击认证服务
                Intent intentFuWu = new Intent();
                intentFuWu.setClass(mActivity, H5Activity.class);
                // H5Activity receives the integer 3 under "H5Param".
                intentFuWu.putExtra("H5Param", 3);
                startActivity(intentFuWu);
                break;
            case R.id.product_detail_knowledge_content_more_ll://专家点评点击收起全部
                // When the label reads "expand all" the text is shown in full and the label flips;
                // otherwise it is cut back to 10 lines with an ellipsis, matching the limit
                // setViewData applies.
                if (getResources().getString(R.string.product_detail_zhankaiqubu).equals(mZhankaigenduo)) {
                    mProduct_detail_knowledge_content_tv.setEllipsize(null);
                    mProduct_detail_knowledge_content_tv.setSingleLine(false);
                    mProduct_detail_knowledge_zhankaigengduo_tv.setText(getResources().getString(R.string.product_detail_yincangbufen));
                    mProduct_detail_knowledge_content_more_arrow_iv.setImageResource(R.drawable.arrow_top);
                } else {
                    mProduct_detail_knowledge_content_tv.setEllipsize(TextUtils.TruncateAt.END);
                    mProduct_detail_knowledge_content_tv.setLines(10);
                    mProduct_detail_knowledge_zhankaigengduo_tv.setText(getResources().getString(R.string.product_detail_zhankaiqubu));
                    mProduct_detail_knowledge_content_more_arrow_iv.setImageResource(R.drawable.xiajiangtou);
                }
                break;
            case R.id.product_picture_detail_picdetail_tv://详情页切换
                mProduct_picture_detail_picdetail_tv.setTextColor(getResources().getColor(R.color.orangeRed));
                // Recorded even when data is missing, so the detail response knows which tab to
                // draw.
                mPicDetailCurrentItem = R.id.product_picture_detail_picdetail_tv;
                mProduct_detail_pic_webView.setVisibility(View.VISIBLE);
                // With data loaded, the WebView loads the detail URL and the lower region scrolls
                // to the top. Without data, the request is made and its response does this work.
                if (mProductPicDetailInfo != null) {
                    setPicDetailWebViewData(mProductPicDetailInfo.getDetailDescriptionUrl());
                    scrollToFooterStart();
                    viewType = 1;
                } else {
                    getPicDetailData();
                }

                break;
            case R.id.product_picture_detail_param_tv://参数页切换
                mProduct_picture_detail_param_tv.setTextColor(getResources().getColor(R.color.orangeRed));
                mProduct_detail_product_param_healthtip_rv.setVisibility(View.VISIBLE);
                if (mProductPicDetailInfo != null) {
                    List<ShowPropertyInfo> showPropertyInfos = mProductPicDetailInfo.getShowPropertyInfos();
                    // A new adapter is built on each tap from the current property list; the
                    // shared mLinearLayoutManager is attached first.
                    ProductPicDetailListAdapter productPicDetailListAdapter = new ProductPicDetailListAdapter(mActivity, showPropertyInfos, mProduct_detail_product_param_healthtip_rv);
                    mProduct_detail_product_param_healthtip_rv.setLayoutManager(mLinearLayoutManager);
                    mProduct_detail_product_param_healthtip_rv.setAdapter(productPicDetailListAdapter);
                    viewType = 2;
                    scrollToFooterStart();
                } else {
                    getPicDetailData();
                }
                break;
            case R.id.product_picture_detail_healthtips_tv://健康贴士切换
                mProduct_picture_detail_healthtips_tv.setTextColor(getResources().getColor(R.color.orangeRed));
                mHealth_tip_content_ll.setVisibility(View.VISIBLE);
                // With no health tip in the data, the block is shown with whatever text it last
                // held.
                if (mProductPicDetailInfo != null) {
                    if (mProductPicDetailInfo != null) {
                        ProductDetailHealthTip healthTip = mProductPicDetailInfo.getHealthTip();
                        if (healthTip != null) {
                            mHealth_tip_title_tv.setText(healthTip.getPropertyName());
                            mHealth_tip_content_tv.setText(healthTip.getPropertyValue());
                        }

                    }
                } else {
                    getPicDetailData();
                }

                break;
            case R.id.product_picture_detail_recommanddapei_tv://推荐搭配切换
                mProduct_picture_detail_recommanddapei_tv.setTextColor(getResources().getColor(R.color.orangeRed));
                mProduct_detail_product_param_healthtip_rv.setVisibility(View.VISIBLE);
                if (mProductPicDetailInfo != null) {
                    List<RecommendProductInfo> recommendProductInfoList = mProductPicDetailInfo.getRecommendProductInfoList();
                    mProduct_detail_product_param_healthtip_rv.setLayoutManager(mLinearLayoutManager);
                    // The recommend adapter is reused across taps; only its list and purchase
                    // callback are replaced.
                    mProductDetailRecommendListAdapter.setRecommendProductInfoList(recommendProductInfoList);
                    mProduct_detail_product_param_healthtip_rv.setAdapter(mProductDetailRecommendListAdapter);
                    mProduct_detail_product_param_healthtip_rv.setVisibility(View.VISIBLE);
                    // Buying a bundle from a recommendation row goes through toBatchBuy, which
                    // adds every item in it to the cart.
                    mProductDetailRecommendListAdapter.setProductDetailCallback(new ProductDetailCallback() {
                        @Override
                        public void toBuy(RecommendProductInfo recommendProductInfo) {
                            toBatchBuy(recommendProductInfo);
                        }
                    });
                    // viewType 2 makes footerHeadReached test the RecyclerView's position before
                    // allowing a pull back up.
                    viewType = 2;
                    scrollToFooterStart();
                } else {
                    getPicDetailData();
                }

                break;
            case R.id.product_detail_tab_rl://点击进入购物车
                Intent intent = new Intent();
                intent.setClass(mActivity, CartActivity.class);
                mActivity.startActivity(intent);
                break;
            case R.id.product_detail_buy_button://立即购买
                // Opens the popup in BUY mode; the listener below handles both its buy and its
                // add-to-cart outcomes.
                mProductDetailBuyPopupWindow = new ProductDetailBuyPopupWindow(mActivity, mProductDetailInfoList, ProductDetailBuyPopupWindow.Type.BUY);
                mProductDetailBuyPopupWindow.showAtLocation(mProduct_detail_tab_rl, Gravity.BOTTOM, 0, 0);
                mProductDetailBuyPopupWindow.addBuyListener(new BuyOrAddCartListener() {
                    @Override
                    public void onBuyOrAddCart(Type type, String count) {

                        switch (type) {
                            case BUY://立即购买
                                // mItemCode comes from setViewData; when it is empty the order
                                // screen is not opened and a toast asks the user to contact
                                // support.
                                if (!TextUtils.isEmpty(mItemCode)) {
                                    Constants.IsImmediateBuy = true;
                                    Intent intent = new Intent();
                                    intent.setClass(mActivity, OrderConfirmActivity.class);
                                    // The order screen gets "itemCode:count", e.g. "A1:2", and the
                                    // global IsImmediateBuy flag is set before it starts.
                                    intent.putExtra("ItemParams", mItemCode + ":" + count);
                                    startActivity(intent);
                                } else {
                                    Toast.makeText(mActivity, "暂时不能购买，请联系客服处理", Toast.LENGTH_LONG).show();
                                }
                                break;
                            // Add-to-cart sends the chosen count through addCart, which shows the
                            // success window or a toast.
                            case ADD_CART:
                                addCart(count);
                                break;
                        }
                    }
                });
                // Same window dimming as the variant popup, applied after the listener is
                // attached.
                View container1 = (View) mProductDetailBuyPopupWindow.getContentView().getRootView();
                Activity mActivity2 = mActivity;
                WindowManager wm1 = (WindowManager) getSystemService(mActivity2.WINDOW_SERVICE);
                WindowManager.LayoutParams p1 = (WindowManager.LayoutParams) container1.getLayoutParams();
                p1.flags = 2;
                p1.dimAmount = 0.8f;
                wm1.updateViewLayout(container1, p1);
                mProductDetailBuyPopupWindow.setFocusable(true);
                mProductDetailBuyPopupWindow.update();
                break;
        }
    }

    /**
     * 给控件赋值
     */
    public void setViewData() {
        // Nothing is drawn until both the response and its current item exist.
        if (mProductDetailInfoList != null) {
            ProductDetailInfo productDetailInfo = mProductDetailInfoList.getCurrentItemInfo();
            if (productDetailInfo != null) {

                // Product type 1 and 2 each pick their own badge drawable; any other type leaves
                // the badge unchanged.
                if (productDetailInfo.getProductType() == 1) {
                    mProduct_detail_product_type_iv.setImageResource(R.drawable.baoshuizhifa);
                } else if (productDetailInfo.getProductType() == 2) {
                    mProduct_detail_product_type_iv.setImageResource(R.drawable.haiwaizhiyou);
                }
                mItemCode = productDetailInfo.getItemCode();
                // Price and market price are parsed with Float.parseFloat, so both must be numeric
                // strings; a null or non-numeric value throws here.
                float yaApplePrice = Float.parseFloat(productDetailInfo.getPrice());
                // Pattern "####0.00" always gives two decimals and at least one integer digit,
                // e.g. 12.5 -> "12.50" and 0.5 -> "0.50".
                DecimalFormat df = new DecimalFormat();
                String style = "####0.00";
                df.applyPattern(style);
                // The formatted price goes through addFontSpan, which sizes the currency sign and
                // the two decimals at 12dp converted to pixels.
                addFontSpan("￥" + df.format(yaApplePrice), mProduct_detail_yaApple_price_tv, CommonUtil.dip2px(mActivity, 12));
                String yaApplePriceString = df.format(yaApplePrice);

                float marketPrice = Float.parseFloat(productDetailInfo.getMarketPrice());
                mProduct_detail_name_tv.setText(productDetailInfo.getName());
                mProduct_detail_markPrice_tv.setText("￥" + df.format(marketPrice));
                // The market price is drawn with a line through it.
                mProduct_detail_markPrice_tv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                //从服务端返回倒计时
                if (productDetailInfo.isSeckill()) {
                    // Flash-sale items show the countdown block and start a timer from the
                    // server's remaining seconds; the mobile-only image is left as it was.
                    mProduct_detail_miaosha_ll.setVisibility(View.VISIBLE);
                    setCountDown(productDetailInfo.getSeckillCountdown());
                } else {
                    mProduct_detail_miaosha_ll.setVisibility(View.GONE);
                    // For non-seckill items the mobile image is shown only when the item is
                    // flagged as an app-channel item.
                    if (productDetailInfo.isAppChannel() && !productDetailInfo.isSeckill()) {
                        mProduct_detail_mobile_image.setVisibility(View.VISIBLE);
                    } else {
                        mProduct_detail_mobile_image.setVisibility(View.GONE);
                    }
                }
                //产地也是从服务端返回
                mProduct_detail_original_tv.setText(productDetailInfo.getBrandCountryName());

                int publishStatus = productDetailInfo.getPublishStatus();
                // Status 0 or out of stock disables both the buy button and the variant row and
                // shows the sold-out text. Otherwise type 2 shows one label and status 1 the
                // add-to-cart label; any other status leaves the button in its previous state.
                if (publishStatus == 0 || !productDetailInfo.getInStock()) {
                    mProduct_detail_buy_button.setBackgroundColor(getResources().getColor(R.color.product_detail_soldOut_color));
                    mProduct_detail_buy_button.setText(getResString(R.string.product_detail_soldOut));
                    mProduct_detail_buy_button.setEnabled(false);
                    mProduct_detail_current_choice_rl.setEnabled(false);
                } else {
                    if (publishStatus == 0) {
                        mProduct_detail_buy_button.setBackgroundColor(getResources().getColor(R.color.product_detail_soldOut_color));
                        mProduct_detail_buy_button.setText(getResString(R.string.product_detail_soldOut));
                        mProduct_detail_buy_button.setEnabled(false);
                        mProduct_detail_current_choice_rl.setEnabled(false);
                    } else if (productDetailInfo.getProductType() == 2) {
                        mProduct_detail_buy_button.setBackgroundColor(getResources().getColor(R.color.cart_delete_button_color));
                        mProduct_detail_buy_button.setText(getResString(R.string.product_detail_buy_atTime));
                        mProduct_detail_buy_button.setEnabled(true);
                        mProduct_detail_current_choice_rl.setEnabled(true);
                    } else if (publishStatus == 1) {
                        mProduct_detail_buy_button.setBackgroundColor(getResources().getColor(R.color.cart_delete_button_color));
                        mProduct_detail_buy_button.setText(getResString(R.string.product_detail_add2cart));
                        mProduct_detail_buy_button.setEnabled(true);
                        mProduct_detail_current_choice_rl.setEnabled(true);
                    }
                }


                ImageLoader.getInstance().displayImage(productDetailInfo.getBrandLogoPath(), mProduct_detail_original_iv, CommonUtil.getImageOption());

                // When the item carries a promotion and is not a flash sale, a non-empty
                // description is shown. Its row then gets a new listener that replaces the
                // activity click handler set in findViewById.
                if (productDetailInfo.isCludePromotion()) {
                    final PromotionDescription promotionDescriptionInfo = mProductDetailInfoList.getPromotionDescriptionInfo();
                    if (promotionDescriptionInfo != null && !productDetailInfo.isSeckill()) {
                        final String description = promotionDescriptionInfo.getDescription();
                        if (!TextUtils.isEmpty(description)) {
                            mProduct_detail_promtion_ll.setVisibility(View.VISIBLE);
                            mProduct_detail_promtion_tv.setText(description);
                            mProduct_detail_promtion_ll.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    TargetAction targetAction = promotionDescriptionInfo.getTargetAction();
                                    if (targetAction != null) {
                                        // The promotion target opens through an implicit Intent
                                        // whose action is "com.ya.apple.TARGET_" plus the target
                                        // type, with the target param as the "param" extra.
                                        Intent intent = new Intent("com.ya.apple.TARGET_" + targetAction.getType());
                                        intent.putExtra("param", targetAction.getParam());
                                        startActivity(intent);
                                    }
                                }
                            });
                        }
                    } else {
                        mProduct_detail_promtion_ll.setVisibility(View.GONE);
                    }
                } else {
                    // Items without a promotion still show the row, with its title hidden, a
                    // special-price icon and a fixed notice text.
                    mProduct_detail_promtion_ll.setVisibility(View.VISIBLE);
                    mProduct_detail_cuxiao_title.setVisibility(View.GONE);
                    mProduct_detail_cuxiao_iv.setImageResource(R.drawable.tejia);
                    mProduct_detail_promtion_tv.setText("特价商品不支持使用优惠券");
                }

                // The expert block is hidden entirely when its content text is empty; title,
                // expert line and icon are set either way.
                ProductInfoKnowledge productInfoKnowledge = mProductDetailInfoList.getKnowledge();
                if (productInfoKnowledge != null) {
                    ImageLoader.getInstance().displayImage(productInfoKnowledge.getImagePath(), mProduct_detail_expert_icon_iv, CommonUtil.getImageOption());
                    mProduct_detail_knowledge_title_tv.setText(productInfoKnowledge.getName());
                    mProduct_detail_knowledge_expert_tv.setText(productInfoKnowledge.getTitle());
                    if (TextUtils.isEmpty(productInfoKnowledge.getContent())) {
                        mProduct_detail_knowledge_rl.setVisibility(View.GONE);
                        mProduct_detail_knowledge_content_tv.setVisibility(View.GONE);
                        mProduct_detail_knowledge_content_gengduo_tv.setVisibility(View.GONE);
                        mProduct_detail_knowledge_content_more_ll.setVisibility(View.GONE);
                        mProduct_detail_knowledge_ll.setVisibility(View.GONE);
                    }
                    mProduct_detail_knowledge_content_title_tv.setText(productInfoKnowledge.getContentTitle());
                    mProduct_detail_knowledge_content_tv.setText(productInfoKnowledge.getContent());
                    final String content = productInfoKnowledge.getContent();
                    if (!TextUtils.isEmpty(content)) {
                        mProduct_detail_knowledge_content_tv.setText(content);
                        // getLineCount is read inside a posted Runnable because the new text must
                        // be laid out first. More than 10 lines are cut to 10 with an ellipsis and
                        // the expand row appears.
                        new Handler().post(new Runnable() {
                            @Override
                            public void run() {
                                int lineCount = mProduct_detail_knowledge_content_tv.getLineCount();
                                System.out.println("lineCount:" + lineCount);
                                if (lineCount > 10) {
                                    mProduct_detail_knowledge_content_tv.setEllipsize(TextUtils.TruncateAt.END);
                                    mProduct_detail_knowledge_content_tv.setLines(10);
                                    mProduct_detail_knowledge_content_more_ll.setVisibility(View.VISIBLE);
                                } else {
                                    mProduct_detail_knowledge_content_more_ll.setVisibility(View.GONE);
                                }
                            }
                        });
                    } else {
                        mProduct_detail_knowledge_content_tv.setVisibility(View.GONE);
                        mProduct_detail_knowledge_content_gengduo_tv.setVisibility(View.GONE);
                        mProduct_detail_knowledge_content_more_ll.setVisibility(View.GONE);
                    }
                }

                // Walks every value of every sale property. The first value marked current fills
                // the type label and later current values fill the second label, so with three
                // matches the last one wins.
                List<ProductDetailSaleProperty> salePtopertys = mProductDetailInfoList.getSalePtopertys();
                boolean isTypeChoiced = false;
                // The loop needs a non-null list; the parser sets it only when the raw field
                // contains "PropertyName".
                for (ProductDetailSaleProperty productDetailSaleProperty : salePtopertys) {
                    List<ProductDetailPropertyValue> productDetailPropertyValues = productDetailSaleProperty.getPropertyValues();
                    for (ProductDetailPropertyValue productDetailPropertyValue : productDetailPropertyValues) {

                        if (productDetailPropertyValue.isCurrentProduct()) {
                            if (!isTypeChoiced) {
                                mProduct_detail_type_tv.setText(productDetailPropertyValue.getPropertyValueName());
                                isTypeChoiced = true;
                            } else {
                                mProduct_detail_kouwei_tv.setText(productDetailPropertyValue.getPropertyValueName());
                            }
                        }
                    }
                }

            }
        }
    }

    /**
     * Shrinks two parts of a price string to the given pixel size: the first character and the two
     * characters after the first '.'.
     */
    private void addFontSpan(String content, TextView tv, int size) {
        SpannableString spanString = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        // Example "￥12.50": the first span covers index 0 to 1 (the currency sign).
        spanString.setSpan(span, 0, 1, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // indexOf(".") is 3 in "￥12.50", so the second span covers 4 to 6, the digits "50". The
        // text must contain a '.' followed by two characters, which the "0.00" format provides.
        spanString.setSpan(new AbsoluteSizeSpan(size), content.indexOf(".") + 1, content.indexOf(".") + 3, spanString.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clearing before append replaces the old text instead of adding to it.
        tv.setText(null);
        tv.append(spanString);
    }

    /**
     * 添加webview
     */
    private void setPicDetailWebViewData(String url) {
        // The URL is loaded first and the client and settings are attached afterwards, on each
        // call.
        mProduct_detail_pic_webView.loadUrl(url);
        mProduct_detail_pic_webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links are loaded into this same WebView rather than handed to another app.
                view.loadUrl(url);
                return false;
            }

        });
        // Wide viewport together with overview mode fits the page width to the WebView, so detail
        // images are scaled to the screen.
        mProduct_detail_pic_webView.getSettings().setUseWideViewPort(true);// 将图片调整到适合webview的大小
        mProduct_detail_pic_webView.getSettings().setLoadWithOverviewMode(true);// 缩放至屏幕的大小
        mProduct_detail_pic_webView.setWebChromeClient(new WebChromeClient());
    }

    /**
     * 图片详情,参数,贴士，推荐搭配
     */
    private void getPicDetailData() {
        // Adds the current SKU each time, including repeat calls from tab taps made before the
        // data arrived.
        mRequestParams.add("sku", mSku);
        // The detail response fills the four lower tabs. Properties and recommendations are parsed
        // from their raw strings and attached only when present.
        getDataFromServer("/product/detail/", new DataCallback<ProductPicDetailInfo>() {
            @Override
            public ProductPicDetailInfo parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                ProductPicDetailInfo productPicDetailInfo = JSON.parseObject(jsonObject.toString(), ProductPicDetailInfo.class);
                // The property list is attached only when it parses to at least one entry, so the
                // param tab treats null and empty alike.
                String showProperties = jsonObject.optString("ShowPtopertys");
                List<ShowPropertyInfo> ShowPropertyInfos = null;
                if (!TextUtils.isEmpty(showProperties)) {
                    ShowPropertyInfos = JSON.parseArray(showProperties, ShowPropertyInfo.class);
                }

                if (ShowPropertyInfos != null && ShowPropertyInfos.size() > 0) {
                    productPicDetailInfo.setShowPropertyInfos(ShowPropertyInfos);
                }

                // Unlike optString, getString throws JSONException when "RecommendProductList" is
                // absent, and the exception leaves parseResponse. A JSON null comes back as the
                // text "null", which the next check skips.
                String recommendProductList = jsonObject.getString("RecommendProductList");
                List<RecommendProductInfo> recommendProductInfos = null;
                if (!TextUtils.isEmpty(recommendProductList) && !recommendProductList.equals("null")) {
                    recommendProductInfos = JSON.parseArray(recommendProductList, RecommendProductInfo.class);
                }

                if (recommendProductInfos != null) {
                    productPicDetailInfo.setRecommendProductInfoList(recommendProductInfos);
                }

                return productPicDetailInfo;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, ProductPicDetailInfo response) {
                // Stored first so later tab taps use it instead of requesting again.
                mProductPicDetailInfo = response;
                if (mProductPicDetailInfo != null) {
                    // Tabs with nothing to show are hidden: no detail URL, no health tip, or an
                    // empty or missing property or recommendation list.
                    if (TextUtils.isEmpty(mProductPicDetailInfo.getDetailDescriptionUrl())) {
                        mProduct_picture_detail_picdetail_tv.setVisibility(View.GONE);
                    }
                    if (mProductPicDetailInfo.getHealthTip() == null) {
                        mProduct_picture_detail_healthtips_tv.setVisibility(View.GONE);
                    }
                    if (mProductPicDetailInfo.getShowPropertyInfos() == null || mProductPicDetailInfo.getShowPropertyInfos().size() == 0) {
                        mProduct_picture_detail_param_tv.setVisibility(View.GONE);
                    }

                    if (mProductPicDetailInfo.getRecommendProductInfoList() == null || mProductPicDetailInfo.getRecommendProductInfoList().size() == 0) {
                        mProduct_picture_detail_recommanddapei_tv.setVisibility(View.GONE);
                    }
                }
                // Draws the tab recorded in mPicDetailCurrentItem. This completes a tap made
                // before the data arrived, including the picture tab selected in initData.
                switch (mPicDetailCurrentItem) {
                    case R.id.product_picture_detail_picdetail_tv://详情页切换
                        if (mProductPicDetailInfo != null) {
                            setPicDetailWebViewData(mProductPicDetailInfo.getDetailDescriptionUrl());
                            scrollToFooterStart();
                            viewType = 1;
                        }
                        break;
                    case R.id.product_picture_detail_param_tv://参数页切换
                        if (mProductPicDetailInfo != null) {
                            List<ShowPropertyInfo> showPropertyInfos = mProductPicDetailInfo.getShowPropertyInfos();
                            ProductPicDetailListAdapter productPicDetailListAdapter = new ProductPicDetailListAdapter(mActivity, showPropertyInfos, mProduct_detail_product_param_healthtip_rv);
                            mProduct_detail_product_param_healthtip_rv.setAdapter(productPicDetailListAdapter);
                            viewType = 2;
                            scrollToFooterStart();
                        }
                        break;
                    case R.id.product_picture_detail_healthtips_tv://健康贴士切换
                        if (mProductPicDetailInfo != null) {
                            ProductDetailHealthTip healthTip = mProductPicDetailInfo.getHealthTip();
                            if (healthTip != null) {
                                mHealth_tip_title_tv.setText(healthTip.getPropertyName());
                                mHealth_tip_content_tv.setText(healthTip.getPropertyValue());
                            }
                        }
                        // The health-tip and recommend branches set the highlight colour again
                        // here as well as in onClick.
                        mProduct_picture_detail_healthtips_tv.setTextColor(getResources().getColor(R.color.orangeRed));
                        scrollToFooterStart();
                        break;
                    case R.id.product_picture_detail_recommanddapei_tv://推荐搭配切换

                        if (mProductPicDetailInfo != null) {
                            final List<RecommendProductInfo> recommendProductInfoList = mProductPicDetailInfo.getRecommendProductInfoList();

                            mProduct_detail_product_param_healthtip_rv.setLayoutManager(mLinearLayoutManager);
                            mProductDetailRecommendListAdapter.setRecommendProductInfoList(recommendProductInfoList);
                            mProduct_detail_product_param_healthtip_rv.setAdapter(mProductDetailRecommendListAdapter);
                            mProduct_detail_product_param_healthtip_rv.setVisibility(View.VISIBLE);
                            mProductDetailRecommendListAdapter.setProductDetailCallback(new ProductDetailCallback() {
                                @Override
                                public void toBuy(RecommendProductInfo recommendProductInfo) {
                                    toBatchBuy(recommendProductInfo);
                                }
                            });
                            viewType = 2;
                        }
                        // The highlight and the scroll to top run even when the detail data is
                        // null.
                        mProduct_picture_detail_recommanddapei_tv.setTextColor(getResources().getColor(R.color.orangeRed));

                        scrollToFooterStart();
                        break;
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
            }
        });
    }

    /**
     * 让footer滚动到顶部
     */
    private void scrollToFooterStart() {
        // Posted so the smooth scroll runs after the newly shown content has been laid out;
        // scrolling immediately could use stale heights.
        new Handler().post(new Runnable() {
            @Override
            public void run() {
                mFooter.smoothScrollTo(0, 0);
            }
        });
    }

    /**
     * 加入购物车
     */
    public void addCart(String number) {
        // The count from the popup is sent as "qty".
        mRequestParams.add("qty", number);
        // Parsing records the server message and stores the returned cart id whenever a JSON
        // object arrives, whether or not the add succeeded.
        getDataFromServer("/Cart/Add/", new DataCallback<Boolean>() {
            @Override
            public Boolean parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                // optBoolean gives false when "IsSuccessful" is missing, so a response without it
                // counts as a failure.
                boolean isSucc = false;
                if (jsonObject != null) {
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                    mAddCartMsg = jsonObject.optString("Msg");
                    String cartId = jsonObject.optString("CartId");
                    //存储购物车ID
                    CommonUtil.setCartId(mActivity, cartId);
                }

                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Boolean response) {
                // On success a confirmation window opens at the bottom with the same dimming as
                // the buy popup and closes itself after 1500 ms.
                if (response) {
                    final ProductDetailBuySuccessWindow productDetailBuySuccessWindow = new ProductDetailBuySuccessWindow(mActivity, null);
                    productDetailBuySuccessWindow.showAtLocation(mProduct_detail_tab_rl, Gravity.BOTTOM, 0, 0);
                    Activity mActivity1 = mActivity;
                    WindowManager wm1 = (WindowManager) getSystemService(mActivity1.WINDOW_SERVICE);
                    View container1 = (View) productDetailBuySuccessWindow.getContentView().getRootView();
                    WindowManager.LayoutParams p1 = (WindowManager.LayoutParams) container1.getLayoutParams();
                    p1.flags = 2;
                    p1.dimAmount = 0.8f;
                    wm1.updateViewLayout(container1, p1);
                    // This refreshes the buy popup, not the success window, so it relies on the
                    // buy popup having been created; addCart is reached from that popup's
                    // listener.
                    mProductDetailBuyPopupWindow.setFocusable(true);
                    mProductDetailBuyPopupWindow.update();
                    // The delayed dismiss checks isShowing so a window that has already closed is
                    // not dismissed twice.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if (productDetailBuySuccessWindow != null && productDetailBuySuccessWindow.isShowing()) {
                                productDetailBuySuccessWindow.dismiss();
                            }
                        }
                    }, 1500);
                } else {
                    // On failure the server's message is preferred; the string resource is the
                    // fallback when the message is empty.
                    if (TextUtils.isEmpty(mAddCartMsg)) {
                        Toast.makeText(mActivity, getResString(R.string.product_detail_add_cart_failed), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, mAddCartMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
            }
        });
    }

    /**
     * 接收从服务器返回的倒计时，单位是秒
     */
    private void setCountDown(String countDownString) {
        // A null value leaves any running timer alone; otherwise the string must parse as an
        // integer number of seconds.
        if (countDownString != null) {
            int countDown = Integer.parseInt(countDownString);
            // Seconds become milliseconds, e.g. "90" -> 90000, with a tick every 1000 ms.
            long millsInFuture = countDown * 1000;
            // The previous timer is cancelled so a reload for another variant does not leave two
            // timers updating the labels.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            IndexCountDownTimer counter = new IndexCountDownTimer(millsInFuture, 1000);
            mCountDownTimer = counter;
            counter.start();
        }
    }

    /**
     * 倒计时
     */
    class IndexCountDownTimer extends CountDownTimer {

        /**
         * Thin wrapper that only passes duration and interval to CountDownTimer; its callbacks
         * write into the three countdown labels.
         */
        public IndexCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // At zero the labels read 00:00:00.
            mProduct_detail_miaosha_hour.setText("00");
            mProduct_detail_miaosha_min.setText("00");
            mProduct_detail_miaosha_second.setText("00");
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining time into hours, minutes and seconds, e.g. 3725000 ms -> 3725 s
            // -> 1 hour, remainder 125 -> 2 min 5 s.
            long totalSeconds = millisUntilFinished / 1000;
            long hour = totalSeconds / 3600;
            long minUtilFinished = totalSeconds % 3600;
            long min = minUtilFinished / 60;
            long second = minUtilFinished % 60;
            // "%1$02d" pads to two digits, giving "01", "02", "05" for the example above; hours
            // above 99 print in full.
            String hourString = String.format("%1$02d", hour);
            String minString = String.format("%1$02d", min);
            String secondString = String.format("%1$02d", second);
            mProduct_detail_miaosha_hour.setText(hourString);
            mProduct_detail_miaosha_min.setText("" + minString);
            mProduct_detail_miaosha_second.setText("" + secondString);
        }
    }

    /**
     * Releases what initData and the click handlers started: an open seckill dialog, the running
     * timer and both broadcast receivers.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mSeckillTipDialog != null && mSeckillTipDialog.isShowing()) {
            mSeckillTipDialog.dismiss();
        }
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // Each receiver is unregistered only if it was created, which initData does for both.
        if (mBuyTypeChoiceReceiver != null) {
            unregisterReceiver(mBuyTypeChoiceReceiver);
        }
        if (mCartNumChangedBroadCastReceiver != null) {
            unregisterReceiver(mCartNumChangedBroadCastReceiver);
        }
    }

    /**
     * Reloads the product when a variant is chosen elsewhere. The item code becomes the request's
     * "sku", and the popup is refreshed when the response arrives.
     */
    public class BuyTypeChoiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                // The action is checked again here, and an empty item code is ignored.
                if ("com.ya.yaApple.buy.choice.type".equals(intent.getAction())) {
                    String itemCode = intent.getStringExtra("itemCode");
                    if (!TextUtils.isEmpty(itemCode)) {
                        getDataFromServer(itemCode);
                    }
                }
            }
        }
    }

    /**
     * Adds every product of a recommended bundle to the cart with quantity 1 in one request.
     */
    private void toBatchBuy(RecommendProductInfo recommendProductInfo) {
        StringBuilder stringBuilder = new StringBuilder();
        // Each item becomes "#code: 1". For items A and B the builder holds "#A: 1#B: 1", which
        // the next steps turn into "A: 1|B: 1".
        for (ProductDetailInfo productDetailInfo : recommendProductInfo.getProductList()) {
            String itemParam = "#" + productDetailInfo.getItemCode();
            itemParam = itemParam + ": 1" ;
            stringBuilder.append(itemParam);
        }
        String itemParams = stringBuilder.toString();
        // The first '#' is dropped and the rest become '|' separators; an empty bundle adds no
        // "param" but still sends the request.
        if (!TextUtils.isEmpty(itemParams)) {
            itemParams = itemParams.replaceFirst("#", "");
            itemParams = itemParams.replace("#", "|");
            mRequestParams.add("param", itemParams);
        }

        // Success needs both IsSuccessful and response code 1. Otherwise the header's description
        // is shown, and the cart id is stored as in addCart.
        getDataFromServer("Cart/BatchAdd/", new DataCallback<Boolean>() {
            @Override
            public Boolean parseResponse(String rawJsonData, JSONObject jsonObject) throws Throwable {
                boolean isSucc = false;
                if (jsonObject != null) {
                    isSucc = jsonObject.optBoolean("IsSuccessful");
                    String cartId = jsonObject.optString("CartId");
                    //存储购物车ID
                    CommonUtil.setCartId(mActivity, cartId);
                }
                return isSucc;
            }

            @Override
            public void onParseResponseSuccess(int statusCode, YaApple_ResponseHeader responseHeader, String responseData, Boolean response) {
                if (response) {
                    // IsSuccessful true with any code other than 1 still shows the header's
                    // description rather than the success toast.
                    if (responseHeader.getRspCode() == 1) {
                        Toast.makeText(mActivity, "添加购物车成功", Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(mActivity, responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(mActivity, responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
                }
            }

            @Override
            public void onResponseFailure(int statusCode, YaApple_ResponseHeader responseHeader, String responseData) {
                // Network or server failure shows a fixed prefix followed by the header's
                // description.
                Toast.makeText(mActivity, "添加购物车失败，" + responseHeader.getRspDesc(), Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Updates the cart badge from the CartTotalInfo carried in the broadcast.
     */
    private class CartNumChangedBroadCastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.ya.apple.CART_NUM_CHANGED".equals(intent.getAction())) {
                // The "totalInfo" extra must be present and its quantity a numeric string, since
                // it is parsed with Integer.parseInt.
                CartTotalInfo totalInfo = (CartTotalInfo) intent.getSerializableExtra("totalInfo");
                TextView textView = (TextView) mProduct_detail_tab_rl.findViewById(R.id.product_detail_tab_cart_tv);
                // A count of zero or less hides the badge; e.g. "3" shows "3" and "0" hides it.
                int qty = Integer.parseInt(totalInfo.getQty());
                if (qty <= 0) {
                    textView.setVisibility(View.GONE);
                } else {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(totalInfo.getQty());
                }
            }
        }
    }
}
