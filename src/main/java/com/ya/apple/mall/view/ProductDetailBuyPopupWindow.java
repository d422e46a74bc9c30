/*
 * Builds a bottom popup that shows the current item of a product detail list (image, name,
 * two-decimal price, struck-through market price, item code) above a list of sale properties, and
 * reports a confirmed purchase to a listener. The constructor inflates the layout, looks up the
 * views in initViews, then binds data in initDatas, which needs those views to exist.
 * notifyDataChanged swaps in a new list and reruns initDatas. On confirm, a window of Type BUY
 * reports BUY or ADD_CART with the adapter's buy count or "1", and the window always dismisses
 * afterwards. The listener is read at click time, so addBuyListener may come after construction.
 */
package com.ya.apple.mall.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.R;
import com.ya.apple.mall.adapter.ProductDetailBuyTypeAdapter;
import com.ya.apple.mall.callback.BuyOrAddCartListener;
import com.ya.apple.mall.info.ProductDetailInfo;
import com.ya.apple.mall.info.ProductDetailInfoList;
import com.ya.apple.mall.info.ProductDetailSaleProperty;
import com.ya.apple.mall.utils.CommonUtil;

import java.text.DecimalFormat;
import java.util.List;

public class ProductDetailBuyPopupWindow extends PopupWindow {
    private final Activity mActivity;
    private Button mProductDetailBuyCloseButton;
    private ImageView mProductItemImage;
    private TextView mProductItemNameTv;
    private TextView mProductItemPriceTv;
    private TextView mProductDetailNumberTv;
    private Button mProductDetailConfirmButton;
    private RecyclerView mProductDetailBuyTypeRv;
    private LinearLayoutManager mLinearLayoutManager;

    private TextView mProductItemMarketPriceTv;
    /**
     * Only BUY makes confirm report to the listener; CHOICE matches no case and confirm just
     * closes the window.
     */
    private Type mType;


    public enum Type {
        BUY,
        CHOICE
    }


    private ProductDetailInfoList mProductDetailInfoList;
    /**
     * Created only when sale properties exist; initDatas never resets it, so after
     * notifyDataChanged with no properties the previous adapter stays in use.
     */
    ProductDetailBuyTypeAdapter mProductDetailBuyTypeAdapter;

    public ProductDetailBuyPopupWindow(Activity context, ProductDetailInfoList productDetailInfoList, Type type) {
        super(context);
        mActivity = context;
        mType = type;
        View view = LayoutInflater.from(mActivity).inflate(R.layout.product_detail_buy_window, null);

        this.mProductDetailInfoList = productDetailInfoList;

        initViews(view);
        setContentView(view);
        initDatas();
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(CommonUtil.dip2px(mActivity, 450));
        setFocusable(true);
        setTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
        setOutsideTouchable(false);
        setAnimationStyle(R.style.AnimBottom);
    }

    private void initViews(View view) {
        mProductDetailBuyCloseButton = (Button) view.findViewById(R.id.product_detail_buy_close_button);
        mProductItemImage = (ImageView) view.findViewById(R.id.product_item_image);
        mProductItemNameTv = (TextView) view.findViewById(R.id.product_item_name_tv);
        mProductItemPriceTv = (TextView) view.findViewById(R.id.product_item_yaApple_price_tv);
        mProductItemMarketPriceTv = (TextView) view.findViewById(R.id.product_item_markPrice_tv);
        mProductDetailNumberTv = (TextView) view.findViewById(R.id.product_detail_number_tv);
        mProductDetailConfirmButton = (Button) view.findViewById(R.id.product_detail_buy_confirm_button);
        mProductDetailBuyTypeRv = (RecyclerView) view.findViewById(R.id.product_detail_buy_type_rv);

        mLinearLayoutManager = new LinearLayoutManager(mActivity);
        mProductDetailBuyTypeRv.setLayoutManager(mLinearLayoutManager);
    }

    private void initDatas() {
        mProductDetailBuyCloseButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Stays 0 when there is no current item, and that 0 is what the adapter then receives.
        int buyCount = 0;
        if (mProductDetailInfoList != null) {

            final ProductDetailInfo currentItemInfo = mProductDetailInfoList.getCurrentItemInfo();
            if (currentItemInfo != null) {
                ImageLoader.getInstance().displayImage(currentItemInfo.getResourceName(), mProductItemImage, CommonUtil.getImageOption());
                mProductItemNameTv.setText(currentItemInfo.getName());
                // A null or non-numeric price throws here, which stops the rest of initDatas,
                // including the sale-property list.
                float priceF = Float.parseFloat(currentItemInfo.getPrice());
                DecimalFormat df = new DecimalFormat();
                // At least one integer digit and exactly two decimals, so 1299.5 formats as
                // "1299.50" and 0.5 as "0.50".
                String style = "#####0.00";
                df.applyPattern(style);
                float marketPriceF = Float.parseFloat(currentItemInfo.getMarketPrice());
                // For "￥1299.50" the 12dp size goes to the "￥" and to the "50" after the point,
                // leaving "1299." at the view's own size.
                addFontSpan("￥" + df.format(priceF), mProductItemPriceTv, CommonUtil.dip2px(mActivity, 12));

                mProductItemMarketPriceTv.setText("￥" + df.format(marketPriceF));
                // 16 is Paint.STRIKE_THRU_TEXT_FLAG; setFlags replaces the whole flag set rather
                // than adding to it.
                mProductItemMarketPriceTv.getPaint().setFlags(16);
                String maxBuyStockStr = currentItemInfo.getMaxBuyStock();
                // Parsed as an int and passed to the adapter as its buyCount; a non-integer string
                // throws NumberFormatException.
                buyCount = Integer.parseInt(maxBuyStockStr);
                mProductDetailNumberTv.setText(mActivity.getResources().getString(R.string.product_detail_number) + currentItemInfo.getItemCode());
                mProductDetailConfirmButton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        switch (mType) {
                            case BUY:
                                // Product type 2 reports BUY; any other type falls to the ADD_CART
                                // branch below.
                                if (currentItemInfo.getProductType() == 2) {
                                    if (mBuyOrAddCartListener != null) {
                                        if (mProductDetailBuyTypeAdapter != null) {
                                            mBuyOrAddCartListener.onBuyOrAddCart(BuyOrAddCartListener.Type.BUY, mProductDetailBuyTypeAdapter.getBuyCount());
                                        } else {
                                            mBuyOrAddCartListener.onBuyOrAddCart(BuyOrAddCartListener.Type.BUY, "1");
                                        }
                                    }
                                } else if (mBuyOrAddCartListener != null) {
                                    if (mProductDetailBuyTypeAdapter != null) {
                                        // As in the branch above, a confirm before addBuyListener
                                        // reports nothing.
                                        mBuyOrAddCartListener.onBuyOrAddCart(BuyOrAddCartListener.Type.ADD_CART, mProductDetailBuyTypeAdapter.getBuyCount());
                                    } else {
                                        mBuyOrAddCartListener.onBuyOrAddCart(BuyOrAddCartListener.Type.ADD_CART, "1");
                                    }
                                }
                                break;
                        }

                        // Runs for every mType and also when no listener is set, so confirm always
                        // closes the popup.
                        dismiss();
                    }
                });
            }


            // With a null or empty list the recycler keeps whatever visibility it already has and
            // no adapter is made.
            List<ProductDetailSaleProperty> salePtopertys = mProductDetailInfoList.getSalePtopertys();
            if (salePtopertys != null && salePtopertys.size() > 0) {
                mProductDetailBuyTypeRv.setVisibility(View.VISIBLE);
                // A null current item counts as not seckill.
                mProductDetailBuyTypeAdapter = new ProductDetailBuyTypeAdapter(salePtopertys, buyCount, currentItemInfo != null && currentItemInfo.isSeckill());
                mProductDetailBuyTypeRv.setAdapter(mProductDetailBuyTypeAdapter);
                mProductDetailBuyTypeRv.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {

                    }
                });
            }

        }
    }

    /**
     * Resizes the first character and the two characters after the first '.'; for "￥12.00" the '.'
     * is at index 3, so the second span covers 4 to 6. Content needs at least two characters after
     * its first '.', which the two-decimal format guarantees.
     */
    private void addFontSpan(String content, TextView tv, int size) {
        SpannableString spanString = new SpannableString(content);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(size);
        spanString.setSpan(span, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        AbsoluteSizeSpan span2 = new AbsoluteSizeSpan(size);
        spanString.setSpan(span2, content.indexOf(".") + 1, content.indexOf(".") + 3, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Clearing first and then appending leaves only the spanned string in the view.
        tv.setText(null);
        tv.append(spanString);
    }

    /**
     * Rebinds everything: click handlers are replaced, and a fresh adapter is built if the new
     * list has sale properties.
     */
    public void notifyDataChanged(ProductDetailInfoList productDetailInfoList) {
        this.mProductDetailInfoList = productDetailInfoList;
        initDatas();
    }

    /**
     * Null until addBuyListener is called; while null, confirm only dismisses.
     */
    private BuyOrAddCartListener mBuyOrAddCartListener;

    public void addBuyListener(BuyOrAddCartListener buyOrAddCartListener) {
        this.mBuyOrAddCartListener = buyOrAddCartListener;
    }
}
