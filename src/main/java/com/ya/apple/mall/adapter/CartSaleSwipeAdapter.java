/*
 * Adapter that fills a RecyclerView with a shopping cart: saleable rows come first, then one title
 * row with a clear button, then sold-out rows. setCartInfo stores the two lists, broadcasts the
 * cart total and drops running countdowns. getItemCount and getItemViewType derive the row layout
 * from the list sizes, and onBindViewHolder wires each row. A saleable row gets its swipe
 * behaviour, checkbox, delete button, badges, flash-sale countdown, a quantity editor that submits
 * after a one-second pause, and a price layout sized from measured widths. Position-keyed maps
 * hold state across rebinds: swipe layouts and their close flags, checkboxes, debounce timers and
 * countdown timers. changeEditStatus opens or closes the recorded swipe layouts, and the listener
 * setters route row actions to the caller.
 */
package com.ya.apple.mall.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.ya.apple.mall.Holder.CartSaleItemHolder;
import com.ya.apple.mall.Holder.CartSaleOutItemHolder;
import com.ya.apple.mall.Holder.CartSaleOutTitleHolder;
import com.ya.apple.mall.R;
import com.ya.apple.mall.callback.CartCountChangeListener;
import com.ya.apple.mall.callback.CartDelProductListener;
import com.ya.apple.mall.callback.CleanSoldOutListener;
import com.ya.apple.mall.callback.OrderConfirmCallback;
import com.ya.apple.mall.callback.ProductChoiceChangeListener;
import com.ya.apple.mall.info.CartInfo;
import com.ya.apple.mall.info.CartProductInfo;
import com.ya.apple.mall.info.CartSaleOutProductInfo;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.ui.activity.ProductDetailActivity;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.CountDownTimer;
import com.ya.apple.mall.view.EditCartNumDialog;
import com.ya.apple.mall.view.SuperRecyclerView.SwipeLayout;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 购物车商品列表适配器(在售商品与失效商品)
 */
public class CartSaleSwipeAdapter extends
        BaseSwipeAdapter<RecyclerView.ViewHolder> {

    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder; any other
     * code gets the title layout.
     */
    private static final int sSALING = 1;
    private static final int sSALEOUT = 2;
    private static final int sSALEOUT_TITLE = 3;

    /**
     * Used to send the broadcast, start the detail screen, build the count dialog and, by a cast,
     * to read the screen width, so it has to be an Activity.
     */
    private Context mContext;
    private CartInfo mCartInfo;
    /**
     * setCartInfo leaves this null rather than empty, so the position maths in getItemViewType and
     * onBindViewHolder only has to test for null.
     */
    private List<CartProductInfo> mCartProductInfos;
    /**
     * Position to java.util.Timer used to delay a quantity change until typing pauses; each Timer
     * runs its tasks on its own background thread, not the main thread.
     */
    private HashMap<Integer, Timer> timerHashMap = new HashMap<>();
    /**
     * May be null; its indexes are offset from adapter positions by the saleable rows and the
     * title row.
     */
    private List<CartSaleOutProductInfo> mCartSaleOutProductInfos;// 失效的商品列表
    private int mPreCount;
    /**
     * Recomputed from scratch on every getItemCount call.
     */
    private int mCount;
    private Thread mThread;

    private CleanSoldOutListener mCleanSoldOutListener;
    /**
     * Position to the checkbox seen at that position's first bind; a later view bound at the same
     * position does not replace it. The whole map is handed to the choice listener.
     */
    private HashMap<Integer, CheckBox> mCheckboxMap = new HashMap<>();
    private ProductChoiceChangeListener mProductChoiceChangeListener;
    private CartDelProductListener mCartDelProductListener;
    private CartCountChangeListener mCartCountChangeListener;
    private int mPosition;

    /**
     * The context must be an Activity, because binding casts it to one to read the screen width.
     */
    public CartSaleSwipeAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * A null cartInfo leaves both lists and the stored CartInfo untouched, but the countdown state
     * is still reset. The method does not notify the RecyclerView itself.
     */
    public void setCartInfo(CartInfo cartInfo) {
        if (cartInfo != null) {
            List<CartProductInfo> cartProductInfos = cartInfo
                    .getCartProductInfos();
            List<CartSaleOutProductInfo> cartSaleOutProductInfos = cartInfo
                    .getCartSaleOutProductInfos();
            // An empty saleable list clears any earlier list, so no rows from a previous cart
            // are shown. The sold-out list is always replaced as well, even with null.
            if (cartProductInfos != null && cartProductInfos.size() > 0) {
                mCartProductInfos = cartProductInfos;
            } else {
                mCartProductInfos = null;
            }
            mCartSaleOutProductInfos = cartSaleOutProductInfos;
            // The total goes out in the "totalInfo" extra of a "com.ya.apple.CART_NUM_CHANGED"
            // broadcast, and only when it is present.
            if (cartInfo.getTotal() != null) {
                Intent intent = new Intent("com.ya.apple.CART_NUM_CHANGED");
                intent.putExtra("totalInfo", cartInfo.getTotal());
                mContext.sendBroadcast(intent);
            }
            this.mCartInfo = cartInfo;
        }
        // Every call starts a fresh countdown reset map, so flags from the previous data set never
        // carry over. Running countdowns are dropped and start again from the new data on bind.
        mCanCountDownMap = new HashMap<>();
        for (CountDownTimer countDownTimer : mCountDownTimerMap.values()) {
            countDownTimer.cancel();
        }
        mCountDownTimerMap.clear();
    }

    /**
     * The final else uses the title layout too, so a holder is always returned, even for a type
     * from super.getItemViewType.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent,
            int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        if (viewType == sSALING) {
            // 创建正在销售的商品holder
            View saleView = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.cart_list_item, parent, false);
            viewHolder = new CartSaleItemHolder(saleView);
        } else if (viewType == sSALEOUT) {
            // 创建销售完的商品holder
            View saleOutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cart_soldout_list_item, parent, false);
            viewHolder = new CartSaleOutItemHolder(saleOutView);
        } else if (viewType == sSALEOUT_TITLE) {
            // 销售完商品的清扫按钮
            View saleOutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cart_soldout_list_title, parent, false);
            viewHolder = new CartSaleOutTitleHolder(saleOutView);
        } else {
            // 销售完商品的清扫按钮
            View saleOutView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.cart_soldout_list_title, parent, false);
            viewHolder = new CartSaleOutTitleHolder(saleOutView);
        }

        return viewHolder;
    }

    /**
     * Position to the first SwipeLayout bound there; changeEditStatus opens every layout recorded
     * here.
     */
    private Map<Integer, SwipeLayout> mSwipeLayoutMap = new HashMap<>();
    /**
     * Read by each row's global layout listener to decide whether to force the row shut.
     */
    private boolean mIsEdit;
    /**
     * Set to true at a position's first bind, reset to false for every position when edit mode
     * starts, and removed when that row's delete is tapped.
     */
    private Map<Integer, Boolean> mSwipeLayoutFinishedMap = new HashMap<>();
    /**
     * False until a layout pass sees the row closed after edit mode ends; while it is false or
     * missing, each layout pass calls close() on that row.
     */
    private Map<Integer, Boolean> mSwipeLayoutCloseFinishedMap = new HashMap<>();
    private boolean mFinished = true;
    /**
     * Keyed by the recycled view, not the position, so the listener a view got for an earlier row
     * is removed before a new one is added.
     */
    private Map<View, ViewTreeObserver.OnGlobalLayoutListener> mLayoutListenerMap = new HashMap<>();
    /**
     * Keyed by the EditText for the same reason, so a recycled field never carries two quantity
     * watchers.
     */
    private Map<View, TextWatcher> mCountWatcherMap = new HashMap<>();

    /**
     * Chooses the row kind by holder class. Saleable rows index mCartProductInfos directly by
     * position; sold-out rows subtract the rows above them.
     */
    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder,
            final int position) {

        if (holder instanceof CartSaleItemHolder) {
            final CartSaleItemHolder cartSaleItemHolder = (CartSaleItemHolder) holder;
            final CartProductInfo cartProductInfo = mCartProductInfos
                    .get(position);

            // 滑动效果相关
            mItemManger.updateConvertView(cartSaleItemHolder, position);
            final SwipeLayout swipeLayout = cartSaleItemHolder.swipeLayout;
            // The hidden actions are pulled in from the right edge.
            swipeLayout.setDragEdge(SwipeLayout.DragEdge.Right);
            swipeLayout.setShowMode(SwipeLayout.ShowMode.PullOut);
            // Only the first layout seen at a position is recorded, so changeEditStatus acts on
            // those views.
            if (!mSwipeLayoutMap.containsKey(position)) {
                mSwipeLayoutMap.put(position, swipeLayout);
            }
            if (!mSwipeLayoutFinishedMap.containsKey(position)) {
                mSwipeLayoutFinishedMap.put(position, true);
            }
            if (!mSwipeLayoutCloseFinishedMap.containsKey(position)) {
                mSwipeLayoutCloseFinishedMap.put(position, false);
            }
            final ViewTreeObserver viewTreeObserver = swipeLayout
                    .getViewTreeObserver();
            ViewTreeObserver.OnGlobalLayoutListener oldLayoutListener = mLayoutListenerMap
                    .get(swipeLayout);
            if (oldLayoutListener != null) {
                viewTreeObserver.removeGlobalOnLayoutListener(oldLayoutListener);
            }
            ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {

                        @Override
                        public void onGlobalLayout() {
                            // In edit mode the listener does nothing, whether the row is open or
                            // not. Outside edit mode it calls close() until the close flag is set;
                            // once the flag is true, later layout passes stop closing the row, so
                            // the user can swipe it open again.
                            if (!swipeLayout.getOpenStatus().equals(
                                    SwipeLayout.Status.Open)
                                    && mIsEdit) {
                                // 没有打开，且是编辑状态
                            } else {
                                if (!mIsEdit) {
                                    // A missing entry counts as not closed, which covers rows
                                    // whose entries the delete button removed.
                                    if (mSwipeLayoutCloseFinishedMap
                                            .get(position) == null
                                            || mSwipeLayoutCloseFinishedMap
                                                    .get(position) == false) {
                                        // 如果没有关闭完成
                                        swipeLayout.close();
                                    }
                                    // 关闭完成
                                    if (swipeLayout.getOpenStatus().equals(
                                            SwipeLayout.Status.Close)) {
                                    	// 在下一次消息中记录关闭完成状态
										new Handler().post(new Runnable() {
											
											@Override
											public void run() {
		                                        mSwipeLayoutCloseFinishedMap.put(position, true);
											}
										});
                                    	
                                    }
                                }
                            }
                        }
                    };
            mLayoutListenerMap.put(swipeLayout, layoutListener);
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener);
            ImageLoader.getInstance().displayImage(cartProductInfo.getImg(),
                    cartSaleItemHolder.cart_product_edit_imageView,
                    CommonUtil.getImageOption());
            ImageLoader.getInstance().displayImage(cartProductInfo.getImg(),
                    cartSaleItemHolder.cart_product_imageView,
                    CommonUtil.getImageOption());
            cartSaleItemHolder.cart_product_edit_title_tv
                    .setText(cartProductInfo.getName());
            cartSaleItemHolder.cart_product_title_tv.setText(cartProductInfo
                    .getName());
            cartSaleItemHolder.cart_product_checkbox.setOnCheckedChangeListener(null);
            cartSaleItemHolder.cart_product_checkbox.setChecked(cartProductInfo
                    .isSelected());
            // The map keeps the first checkbox per position, so after recycling it can hold a view
            // now showing another row.
            if (!mCheckboxMap.containsKey(position)) {
                // 如果没有，就添加一个checkbox
                mCheckboxMap.put(position,
                        cartSaleItemHolder.cart_product_checkbox);
            }
            // The old listener is detached before setChecked above, so restoring the checked
            // state during bind does not notify the choice listener.
            cartSaleItemHolder.cart_product_checkbox
                    .setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                        @Override
                        public void onCheckedChanged(CompoundButton buttonView,
                                boolean isChecked) {
                            // The listener gets every recorded checkbox, the one that changed and
                            // that row's product, so it can recompute selection across the cart.
                            if (mProductChoiceChangeListener != null) {
                                mProductChoiceChangeListener
                                        .onChoiceProductChange(mCheckboxMap,
                                                (CheckBox) buttonView,
                                                cartProductInfo);
                            }
                        }
                    });
            cartSaleItemHolder.cart_product_delete_button
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // Only the product key is passed on; the adapter's own list is not
                            // changed here. Clearing the two swipe entries makes the next bind at
                            // this position start with fresh defaults.
                            if (mCartDelProductListener != null) {
                                mCartDelProductListener
                                        .onDelProduct(cartProductInfo.getKey());

                                // 改变map中的状态
                                if (mSwipeLayoutFinishedMap
                                        .containsKey(position)) {
                                    mSwipeLayoutFinishedMap.remove(position);
                                }
                                if (mSwipeLayoutCloseFinishedMap
                                        .containsKey(position)) {
                                    mSwipeLayoutCloseFinishedMap.remove(position);
                                }
                                
                                // 复位
                                if(mCanCountDownMap.containsKey(position)) {
                            		mCanCountDownMap.put(position, true);
                                }
                            }
                        }
                    });

            // A bonded product shows the bonded badge even if it is also special; only a product
            // that is neither hides the badge.
            if (cartProductInfo.isBonded()) {
                cartSaleItemHolder.cart_product_baoshuizhifa_imageView
                        .setVisibility(View.VISIBLE);
                cartSaleItemHolder.cart_product_baoshuizhifa_imageView
                        .setImageResource(R.drawable.baoshuizhifa);
            } else if (cartProductInfo.isSpecial()) {
                cartSaleItemHolder.cart_product_baoshuizhifa_imageView
                        .setVisibility(View.VISIBLE);
                cartSaleItemHolder.cart_product_baoshuizhifa_imageView
                        .setImageResource(R.drawable.tejia);
            } else {
                cartSaleItemHolder.cart_product_baoshuizhifa_imageView
                        .setVisibility(View.GONE);
            }

            // The countdown is in seconds and the timer takes milliseconds. Example: 90 s becomes
            // 90000 ms with a 1000 ms tick. Any timer still driving this row view is cancelled
            // first, so one row never drives two timers; a rebind at the same position resumes
            // from the time left.
            cancelCountDownOf(cartSaleItemHolder);
            if (cartProductInfo.getCountdown() > 0) {
                cartSaleItemHolder.cart_list_miaosha_ll
                        .setVisibility(View.VISIBLE);
                if (mCountDownTimerMap.containsKey(position)) {
                    mCountDownTimerMap.get(position).cancel();
                	// If the stored end time is 30000 ms after now, the new timer gets 30000 ms
                	// and so keeps the same end time; an end time already passed gives 0 instead
                	// of a negative length.
                	IndexCountDownTimer indexCountDownTimer = new IndexCountDownTimer(position, Math.max(0, ((IndexCountDownTimer) mCountDownTimerMap
                			.get(position)).mEndTime - SystemClock.elapsedRealtime()), 1000,
                			cartSaleItemHolder);
                	indexCountDownTimer.start();
                	mCountDownTimerMap.put(position, indexCountDownTimer) ;
                } else {
                	// A position's first bind starts from the product's full countdown in seconds.
                	IndexCountDownTimer indexCountDownTimer = new IndexCountDownTimer(position, cartProductInfo.getCountdown() * 1000, 1000,
                			cartSaleItemHolder);
                	indexCountDownTimer.start();
                	mCountDownTimerMap.put(position, indexCountDownTimer) ;
                }
            } else {
                cartSaleItemHolder.cart_list_miaosha_ll.setVisibility(View.GONE);
            }
            // Tapping the label shows the tip for 2000 ms; the Handler is created on the main
            // thread in the click, so the hide also runs there.
            if (cartProductInfo.isPriceChange()) {
                cartSaleItemHolder.cart_list_priceChange_tv
                        .setVisibility(View.VISIBLE);
                cartSaleItemHolder.cart_list_priceChange_tv
                        .setOnClickListener(new View.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                // 显示帮助信息
                                cartSaleItemHolder.cart_list_priceChange_tip_tv
                                        .setVisibility(View.VISIBLE);
                                new Handler().postDelayed(new Runnable() {

                                    @Override
                                    public void run() {
                                        cartSaleItemHolder.cart_list_priceChange_tip_tv
                                                .setVisibility(View.GONE);
                                    }
                                }, 2000);
                            }
                        });
            } else {
                cartSaleItemHolder.cart_list_priceChange_tv
                        .setVisibility(View.GONE);
            }
            // The quantity is a string here and is shown as "x" followed by it; the watcher later
            // parses the same string.
            cartSaleItemHolder.cart_product_count_tv.setText("x"
                    + cartProductInfo.getQty());
            // 设置接口(跳转到商品详情)
            swipeLayout.getChildAt(1).setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, ProductDetailActivity.class);
                    intent.putExtra("sku", cartProductInfo.getItemCode());
                    mContext.startActivity(intent);
                }
            });
            // The old watcher is removed before setText, and the new one is added only after it,
            // so showing the stored quantity never starts a submit timer.
            TextWatcher oldWatcher = mCountWatcherMap.get(cartSaleItemHolder.cart_count_edit);
            if (oldWatcher != null) {
                cartSaleItemHolder.cart_count_edit.removeTextChangedListener(oldWatcher);
            }
            cartSaleItemHolder.cart_count_edit.setText(cartProductInfo.getQty());
            // 修改购物车数量
            cartSaleItemHolder.cart_count_edit
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The dialog is limited to the product's max quantity. Only
                            // choiceCompanyName does anything: it writes the chosen value into the
                            // field, which then runs the quantity watcher.
                            EditCartNumDialog dialog = EditCartNumDialog.createDialog(mContext, cartProductInfo
                            		.getMaxQty(), new OrderConfirmCallback() {
								
								@Override
								public void pay(Type type) {
								}
								
								@Override
								public void choiceReceiptOrCoupon(Type type) {
								}
								
								@Override
								public void choiceCoupon(OrderCouponInfor.ResultEntity couponInfo) {
								}
								
								@Override
								public void choiceCompanyName(String companyString) {
								    cartSaleItemHolder.cart_count_edit.setText(companyString);
								}
							});
                            dialog.show();
                        }
                    });

            // A Timer is stored for this position on its first bind; later binds keep it, and a
            // count change replaces it.
            final Timer timer = timerHashMap.containsKey(position) ? timerHashMap.get(position) : new Timer();
            timerHashMap.put(position, timer);

            // Each bind replaces the TextWatcher that an earlier bind left on the same EditText.
            TextWatcher countWatcher = new TextWatcher() {

                        @Override
                        public void onTextChanged(CharSequence s, int start,
                                int before, int count) {
                            // Each text change moves focus to this row's quantity field.
                            cartSaleItemHolder.cart_count_edit.requestFocus();
                            cartSaleItemHolder.cart_count_edit.requestFocusFromTouch();
                            System.out.println("position:"+position) ;
                        }

                        @Override
                        public void beforeTextChanged(CharSequence s,
                                int start, int count, int after) {

                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                                	// Empty text is ignored. Text that does not parse, including a
                                	// number too large for int, becomes Integer.MAX_VALUE and is
                                	// then clamped. Example with maxQty 5 and input "8":
                                	// setText("5") reruns this method, which schedules a task for
                                	// 5; the outer call then cancels that Timer and schedules 5
                                	// again, so exactly one submit of 5 remains.
                                	if(!TextUtils.isEmpty(s.toString()) && s.toString().length() > 0) {
                                    int count = 0;
                                    if (!TextUtils.isEmpty(s.toString())) {
                                        try {
                                            count = Integer.parseInt(s.toString());
                                        } catch (NumberFormatException e) {
                                            count = Integer.MAX_VALUE;
                                        }
                                    }
                                    if (count > cartProductInfo.getMaxQty()) {
                                        count = cartProductInfo.getMaxQty();
                                        cartSaleItemHolder.cart_count_edit
                                                .setText(count + "");
                                    }
                                    final int qty = count;
                                    // 重新计时，1秒内没有再修改才提交数量
                                    Timer timer2 = timerHashMap.get(position);
                                    timer2.cancel();
                                    timer2 = new Timer() ;
                                    timerHashMap.put(position, timer2);
                                  timer2.schedule(new TimerTask() {
                                        public void run() {
                                            // Runs on the Timer thread. The listener is called
                                            // only when the value differs from the product's
                                            // stored quantity, and it must have been set before an
                                            // edit settles.
                                            if (qty != Integer
                                                    .parseInt(cartProductInfo
                                                            .getQty())) {
                                                mCartCountChangeListener
                                                        .onCountChanged(
                                                                qty,
                                                                cartProductInfo
                                                                        .getKey());
                                            }
                                        }
                                    }, 1000);
                                }
                        }
                    };
            mCountWatcherMap.put(cartSaleItemHolder.cart_count_edit, countWatcher);
            cartSaleItemHolder.cart_count_edit.addTextChangedListener(countWatcher);
            // Adds one to the field's value (empty text gives 0). Going over the max is clamped by
            // the watcher when the new text is set.
            cartSaleItemHolder.cart_count_add_tv
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String string = cartSaleItemHolder.cart_count_edit
                                    .getText().toString();
                            int count = 0;
                            if (!TextUtils.isEmpty(string)) {
                                count = Integer.parseInt(string) + 1;
                            }
                            cartSaleItemHolder.cart_count_edit.setText(count
                                    + "");
                        }
                    });
            // Subtracts one but never goes below 1; empty text also gives 1.
            cartSaleItemHolder.cart_count_minus_tv
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            String string = cartSaleItemHolder.cart_count_edit
                                    .getText().toString();
                            int count = 0;
                            if (!TextUtils.isEmpty(string)) {
                                count = Integer.parseInt(string) - 1;
                            }

                            if (count <= 0) {
                                count = 1;
                            }
                            cartSaleItemHolder.cart_count_edit.setText(count
                                    + "");
                        }
                    });

            // The price string is parsed and shown with two decimals, for example 12.5 becomes
            // "￥12.50".
            float totalPrice = Float.parseFloat(cartProductInfo.getPrice());// 单品总价
            DecimalFormat decimalFormat = new DecimalFormat();
            String p = "#####0.00";// 保留两位数
            decimalFormat.applyPattern(p);
            // The same text is set on the normal price view and on the edit-mode price view;
            // addFontSpan sizes the currency sign and the decimals.
            addFontSpan("￥" + decimalFormat.format(totalPrice),
                    cartSaleItemHolder.cart_product__edit_price_tv,
                    CommonUtil.dip2px(mContext, 12));
            addFontSpan("￥" + decimalFormat.format(totalPrice),
                    cartSaleItemHolder.cart_product_price_tv,
                    CommonUtil.dip2px(mContext, 12));
            // measure(0, 0) asks for unspecified sizes, so the measured widths are each view's
            // natural content width before the row is laid out.
            cartSaleItemHolder.cart_product__edit_price_tv.measure(0, 0);
            cartSaleItemHolder.cart_count_box_ll.measure(0, 0);
            cartSaleItemHolder.cart_product_delete_button.measure(0, 0);
            int needMarginWidth = 0;
            
            int editPriceWidth = cartSaleItemHolder.cart_product__edit_price_tv.getMeasuredWidth() ;
            System.out.println("editpricewidth:"+editPriceWidth);
            needMarginWidth = needMarginWidth
                    + cartSaleItemHolder.cart_product__edit_price_tv
                            .getMeasuredWidth();
            int cartBoxWidth = cartSaleItemHolder.cart_count_box_ll.getMeasuredWidth() ;
            System.out.println("cartboxwidth:"+(editPriceWidth + cartBoxWidth));
            needMarginWidth = needMarginWidth
                    + cartSaleItemHolder.cart_count_box_ll.getMeasuredWidth();
            
            needMarginWidth = needMarginWidth
                    + cartSaleItemHolder.cart_product_delete_button
                            .getMeasuredWidth();
            // The edit-mode image takes what remains of the screen width. Example: screen 1080 px,
            // price 200, count box 300, delete 150, and dip2px(80) giving 240 makes 1080 − 650 −
            // 240 = 190 px.
            needMarginWidth = CommonUtil.getScreenWidth((Activity) mContext)
                    - needMarginWidth - CommonUtil.dip2px(mContext, 80);
            ViewGroup.LayoutParams layoutParams = cartSaleItemHolder.cart_product_edit_imageView
                    .getLayoutParams();
            layoutParams.width = needMarginWidth;
            cartSaleItemHolder.cart_product_edit_imageView
                    .setLayoutParams(layoutParams);
            cartSaleItemHolder.cart_product_edit_imageView
                    .setVisibility(View.VISIBLE);
            System.out.println("need width:" + needMarginWidth);

        } else if (holder instanceof CartSaleOutItemHolder) {
            CartSaleOutItemHolder cartSaleOutItemHolder = (CartSaleOutItemHolder) holder;
            if (mCartProductInfos != null) {
                // Skips the saleable rows and the title row. Example: 3 saleable rows and position
                // 5 gives sold-out index 1.
                int temp = position - mCartProductInfos.size() - 1;
                CartSaleOutProductInfo cartSaleOutProductInfo = mCartSaleOutProductInfos
                        .get(temp);
                ImageLoader.getInstance().displayImage(
                        cartSaleOutProductInfo.getImg(),
                        cartSaleOutItemHolder.cart_product_imageView,
                        CommonUtil.getImageOption());
                cartSaleOutItemHolder.cart_product_title_tv
                        .setText(cartSaleOutProductInfo.getName());
            } else {
                // 没有在售商品时，第一行是title
                int temp = position - 1;
                CartSaleOutProductInfo cartSaleOutProductInfo = mCartSaleOutProductInfos
                        .get(temp);
                ImageLoader.getInstance().displayImage(
                        cartSaleOutProductInfo.getImg(),
                        cartSaleOutItemHolder.cart_product_imageView,
                        CommonUtil.getImageOption());
                cartSaleOutItemHolder.cart_product_title_tv
                        .setText(cartSaleOutProductInfo.getName());
            }
        } else if (holder instanceof CartSaleOutTitleHolder) {
            CartSaleOutTitleHolder cartSaleOutTitleHolder = (CartSaleOutTitleHolder) holder;
            // The clear button only tells the listener; removing the sold-out items is up to the
            // caller.
            cartSaleOutTitleHolder.mCartSoldoutCleanTv
                    .setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (mCleanSoldOutListener != null) {
                                mCleanSoldOutListener.notifySoldOut();
                            }
                        }
                    });
        }
    }

    /**
     * The title row is counted only when sold-out items exist. Example: 3 saleable and 2 sold-out
     * give 6 rows; 3 saleable and none sold out give 3; both lists empty or null give 0.
     */
    @Override
    public int getItemCount() {
        mCount = 0;
        if (mCartSaleOutProductInfos != null) {
            mCount = mCartSaleOutProductInfos.size();
        }
        if (mCount > 0) {
            mCount++;// 加上title那一行

        }
        if (mCartProductInfos != null) {
            mCount += mCartProductInfos.size();
        }
        return mCount;
    }

    /**
     * Rows run saleable, then title, then sold-out. With no saleable list the title is position 0.
     * When nothing matches, the type comes from the base class.
     */
    @Override
    public int getItemViewType(int position) {
        int type = -1;
        // 有销售中的商品，則判斷條數，在銷售中的商品條數之內
        if (mCartProductInfos != null
                && position < mCartProductInfos.size()) {
            type = sSALING;
        } else if (mCartProductInfos != null // 有銷售中的商品
                && position == mCartProductInfos.size()) {
            type = sSALEOUT_TITLE;// 中间隔开的那行
        } else if (mCartProductInfos == null
                && mCartSaleOutProductInfos != null
                && mCartSaleOutProductInfos.size() > 0) {
            // 只有销售完了的商品而没有在售商品
            if (position == 0) {
                type = sSALEOUT_TITLE;// title那一行
            } else {
                type = sSALEOUT;
            }
        } else if (mCartProductInfos != null
                && position > mCartProductInfos.size()
                && mCartSaleOutProductInfos != null) {
            type = sSALEOUT;
        } else {
            type = super.getItemViewType(position);
        }
        return type;
    }

    /**
     * Sets the currency sign (index 0) and the two digits after the first '.' to an absolute size
     * of fontSize pixels; the rest keeps the view's own size. Example: "￥12.50" has '.' at 3, so
     * the spans cover 0–1 and 4–6. The text needs a '.' followed by two characters, which the
     * "#####0.00" pattern gives.
     */
    private void addFontSpan(String str, TextView textView, int fontSize) {
        SpannableString msp = new SpannableString(str);
        AbsoluteSizeSpan ass = new AbsoluteSizeSpan(fontSize);
        msp.setSpan(ass, 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 钱的符号
        msp.setSpan(new AbsoluteSizeSpan(fontSize),
                str.indexOf(".") + 1, str.indexOf(".") + 3,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE); // 2位小数
        // Clearing first means append adds to empty text instead of to an earlier bind's price.
        textView.setText(null);
        textView.append(msp);
    }

    /**
     * 清空失效商品回调接口
     * 
     * @param mCleanSoldOutListener
     */
    public void setCleanSoldOutListener(
            CleanSoldOutListener mCleanSoldOutListener) {
        this.mCleanSoldOutListener = mCleanSoldOutListener;
    }

    /**
     * 产品选中情况改变监听器
     * 
     * @param mProductChoiceChangeListener
     */
    public void setProductChoiceChangeListener(
            ProductChoiceChangeListener mProductChoiceChangeListener) {
        this.mProductChoiceChangeListener = mProductChoiceChangeListener;
    }

    /**
     * 删除商品监听器
     * 
     * @param mCartDelProductListener
     */
    public void setCartDelProductListener(
            CartDelProductListener mCartDelProductListener) {
        this.mCartDelProductListener = mCartDelProductListener;
    }

    /**
     * 商品数量改变监听器
     * 
     * @param mCartCountChangeListener
     */
    public void setCartCountChangeListener(
            CartCountChangeListener mCartCountChangeListener) {
        this.mCartCountChangeListener = mCartCountChangeListener;
    }

    /**
     * 编辑按钮的状态发生变化的时候
     * 
     * @param isEdit
     */
    public void changeEditStatus(boolean isEdit) {
        this.mIsEdit = isEdit;
        mFinished = false;
        if (mIsEdit) {
            for (Integer position : mSwipeLayoutFinishedMap.keySet()) {
                mSwipeLayoutFinishedMap.put(position, false);
            }
        } else {
            for (Integer position : mSwipeLayoutCloseFinishedMap.keySet()) {
                mSwipeLayoutCloseFinishedMap.put(position, false);
            }
        }

        if (isEdit && mSwipeLayoutMap.size() > 0) {
            // 当处于编辑按钮的状态时
            for (Integer position : mSwipeLayoutMap.keySet()) {
                mSwipeLayoutMap.get(position).open(false);
            }
        }
    }
    
    /**
     * Set to true when a countdown finishes and reset by the delete button; setCartInfo replaces
     * the whole map.
     */
    private Map<Integer, Boolean> mCanCountDownMap = new HashMap<>() ;
    /**
     * Position to the timer last started for it, kept so a rebind can resume from the remaining
     * time; setCartInfo cancels and clears them all.
     */
    private Map<Integer, CountDownTimer> mCountDownTimerMap = new HashMap<>() ;

	/**
	 * Countdown that writes hours, minutes and seconds into one holder's views. Its end time on
	 * the elapsedRealtime clock lets the adapter rebuild a timer later with the time that is left.
	 */
	class IndexCountDownTimer extends CountDownTimer {

		private int mPosition;
		private CartSaleItemHolder mCartSaleItemHolder;
		private long mEndTime;

		public IndexCountDownTimer(int position, long millisInFuture, long countDownInterval, CartSaleItemHolder cartSaleItemHolder) {
			super(millisInFuture, countDownInterval);
			this.mPosition = position;
			this.mCartSaleItemHolder = cartSaleItemHolder;
			// elapsedRealtime counts from boot and is not changed by wall-clock changes, so the
			// computed time left stays consistent.
			this.mEndTime = SystemClock.elapsedRealtime() + millisInFuture;
		}

		@Override
		public void onFinish() {
			// Hides the countdown block of the holder this timer was built with and flags the
			// position as finished.
			mCartSaleItemHolder.cart_list_miaosha_ll.setVisibility(View.GONE);
			mCanCountDownMap.put(mPosition, true) ;
		}

		@Override
		public void onTick(long millisUntilFinished) {

			// Example: 3725000 ms gives 3725 s, so hour 1, remainder 125, min 2, sec 5, shown as
			// "01", "02", "05". Hours above 99 show three or more digits.
			long miao = millisUntilFinished / 1000;
			long hour = miao / 3600;
			long mod = miao % 3600;
			long min = mod / 60;
			long sec = mod % 60;
			String hourString = String.format("%1$02d", hour);
			String minString = String.format("%1$02d", min);
			String secondString = String.format("%1$02d", sec);
			mCartSaleItemHolder.cart_list_miaosha_hour.setText(hourString);
			mCartSaleItemHolder.cart_list_miaosha_min.setText(minString);
			mCartSaleItemHolder.cart_list_miaosha_second.setText(secondString);
		}
	}

    /**
     * A recycled holder may still be driven by a timer created for another position. Each such
     * timer is cancelled but stays in the map, so binding that position again resumes from its
     * stored end time.
     */
    private void cancelCountDownOf(CartSaleItemHolder holder) {
        for (CountDownTimer countDownTimer : mCountDownTimerMap.values()) {
            if (((IndexCountDownTimer) countDownTimer).mCartSaleItemHolder == holder) {
                countDownTimer.cancel();
            }
        }
    }

    private void setCountDown(final int position, int payOverTime, final CartSaleItemHolder cartSaleItemHolder) {
        long countDownTotalTime = payOverTime * 1000;
        CountDownTimer countDownTimer = null;
        if (countDownTotalTime > 0) {
            countDownTimer = new IndexCountDownTimer(position, countDownTotalTime,
                    1000, cartSaleItemHolder);
            countDownTimer.cancel();
        }
    }
}
