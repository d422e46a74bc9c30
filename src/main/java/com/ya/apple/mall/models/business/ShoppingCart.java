/*
 * Wraps the cart and checkout HTTP endpoints. Each public method builds form parameters and sends
 * them through HttpClient, and the parsed answer is posted on the default EventBus instead of
 * being returned. Cart edits all go through sendCartRequest, which stores the returned cart id,
 * marks the answer CODE_CART_FETCH and, except for product choice, posts a sticky MessageInfor
 * with the message count. Submit and order-confirmation answers are posted directly, and failures
 * go to onRequestError with the expected response class.
 */
package com.ya.apple.mall.models.business;

import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.ya.apple.mall.models.pojo.MessageInfor;
import com.ya.apple.mall.models.pojo.OrderConfirmCondition;
import com.ya.apple.mall.models.pojo.OrderConfirmInfor;
import com.ya.apple.mall.models.pojo.ProductsEntity;
import com.ya.apple.mall.models.pojo.ShoppingCartInfor;
import com.ya.apple.mall.utils.HttpClient;
import com.ya.apple.mall.utils.LogUtil;
import com.ya.apple.mall.utils.PreferenceStore;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.List;

public class ShoppingCart extends BaseModel {

    /**
     * Written to postCode on the posted ShoppingCartInfor: -100 for every request through
     * sendCartRequest, -101 for submitCart, so the one event type shows which call produced it.
     */
    public static final int CODE_CART_FETCH = -100;
    public static final int CODE_CART_SUBMIT = -101;

    public static final String FETCH_CART_DATA = "fetchShoppingCartData";
    public static final String NOTIFY_CHOOSING_PRODUCTS = "notifyServerChoosingProducts";
    public static final String CLEAN_SOLD_OUT_PRODUCTS = "cleanSoldOutProducts";
    public static final String DISCARD_PRODUCT = "discardProduct";
    public static final String UPDATE_PRODUCT_COUNT = "updateProductCount";
    public static final String NOTIFY_BATCH_ADD_PRODUCTS = "notifyServerProductBatchAdd";
    public static final String NOTIFY_ADD_PRODUCT_TO_CART = "notifyServerProductAddToCart";
    public static final String FETCH_ORDER_CONFIRM_INFOR = "fetchOrderConfirmInfor";

    /**
     * type is the value chooseProduct sends as the "type" parameter: SINGLE 0, ALL 1, NOT_ALL 2.
     */
    public enum ProductCount {
        SINGLE(0), ALL(1), NOT_ALL(2);

        private int type;

        ProductCount(int type) {
            this.type = type;
        }
    }

    public void fetchShoppingCart() {
        sendCartRequest("/Cart/Get", new HashMap<String, String>(), FETCH_CART_DATA);
        addRequestTag(FETCH_CART_DATA);
    }

    public void chooseProduct(ShoppingCartInfor.ProductsEntity entity, ProductCount pd) {
        HashMap<String, String> params = new HashMap<>();

        // The key is sent only when present; choosing ALL with a null entity sends just type=1.
        if (entity != null && !TextUtils.isEmpty(entity.Key))
            params.put("key", entity.Key);

        params.put("type", String.valueOf(pd.type));
        sendCartRequest("/Cart/Choice", params, NOTIFY_CHOOSING_PRODUCTS);
    }

    /**
     * The tag goes to HttpClient with the request and is recorded through addRequestTag.
     */
    private void sendCartRequest(String urlPart, HashMap<String, String> params, final String tag) {

        HttpClient.post(getBaseUrl() + urlPart, params, new HttpClient.HttpCallback<ShoppingCartInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, ShoppingCartInfor.class);
            }

            @Override
            public void onSuccess(ShoppingCartInfor response) {
                LogUtil.debug("ShoppingCartInfor response:" + response);
                // The cart id is stored before any event is posted.
                saveCartId(response);
                // Marked the same whether the request fetched, added, removed, cleaned or updated
                // products.
                response.postCode = CODE_CART_FETCH;
                EventBus.getDefault().post(response);

                // Choosing products posts no MessageInfor; for the other cart calls the sticky
                // post keeps the latest count for subscribers that register later.
                if (tag != NOTIFY_CHOOSING_PRODUCTS)
                    EventBus.getDefault().postSticky(new MessageInfor(response.getMessageCount()));

            }
        }, tag);

        addRequestTag(tag);
    }

    /**
     * subscriber is copied onto the answer as specialSubscriber so the caller that asked can pick
     * out its submit result. Unlike the cart edits, this call sends no tag, saves no cart id and
     * posts no message count.
     */
    public void submitCart(final int subscriber) {

        HttpClient.get(getBaseUrl() + "/Cart/Submit", new HashMap<String, String>(), new HttpClient.HttpCallback<ShoppingCartInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, ShoppingCartInfor.class);
            }

            @Override
            public void onSuccess(ShoppingCartInfor response) {
                LogUtil.debug("ShoppingCartInfor response:" + response);
                response.specialSubscriber = subscriber;
                response.postCode = CODE_CART_SUBMIT;
                EventBus.getDefault().post(response);
            }
        });
    }

    private void saveCartId(ShoppingCartInfor infor) {
        // Every cart answer carries the cart in Result, a refused one (Code other than 1) too.
        String cartId = infor.Result.CartId;
        // An empty id leaves the stored CartId as it was.
        if (!TextUtils.isEmpty(cartId))
            PreferenceStore.put("CartId", cartId);
    }

    public void cleanSoldOutProducts() {
        sendCartRequest("/Cart/DeleteSold", new HashMap<String, String>(), CLEAN_SOLD_OUT_PRODUCTS);
        addRequestTag(CLEAN_SOLD_OUT_PRODUCTS);
    }

    public void discardProduct(ShoppingCartInfor.ProductsEntity entity) {

        // A null entity sends no request.
        if (entity != null) {
            HashMap<String, String> params = new HashMap<>();
            params.put("key", entity.Key);
            sendCartRequest("/Cart/Remove", params, DISCARD_PRODUCT);
            addRequestTag(DISCARD_PRODUCT);
        }
    }

    public void updateProductCount(String proKey, String from) {

        HashMap<String, String> params = new HashMap<>();
        params.put("key", proKey);
        // The value passed as from is sent as the new quantity "qty".
        params.put("qty", from);
        sendCartRequest("/Cart/Update", params, UPDATE_PRODUCT_COUNT);
        addRequestTag(UPDATE_PRODUCT_COUNT);
    }


    public void batchAddProducts(List<ProductsEntity> products) {

        //params=1539101:1|1539102:1|1539105:3

        StringBuilder sbParams = new StringBuilder();

        // Joins sku:qty pairs with "|", with no separator before the first; an empty list still
        // sends an empty param.
        for (int i = 0; i < products.size(); i++) {
            if (i == 0)
                sbParams.append(products.get(i).Sku + ":" + products.get(i).Qty);
            else
                sbParams.append("|" + products.get(i).Sku + ":" + products.get(i).Qty);
        }

        HashMap<String, String> params = new HashMap<>();
        params.put("param", sbParams.toString());

        sendCartRequest("/Cart/BatchAdd", params, NOTIFY_BATCH_ADD_PRODUCTS);
    }

    public void addProductToCart(String qty, String sku) {

        HashMap<String, String> params = new HashMap<>();
        params.put("qty", qty);
        params.put("sku", sku);
        sendCartRequest("/Cart/Add", params, NOTIFY_ADD_PRODUCT_TO_CART);
    }


    public void fetchOrderConfirmInfor(OrderConfirmCondition condition) {
        // The tag is recorded before the request. On success the OrderConfirmInfor is posted as
        // is, with no postCode set here.
        addRequestTag(FETCH_ORDER_CONFIRM_INFOR);
        HttpClient.get(getBaseUrl() + "/checkout/Index?", condition.toRequestParams()
                , new HttpClient.HttpCallback<OrderConfirmInfor>() {

                    @Override
                    public void onFailure(Request request, Exception e) {
                        onRequestError(request, e, OrderConfirmInfor.class);
                    }

                    @Override
                    public void onSuccess(OrderConfirmInfor response) {
                        EventBus.getDefault().post(response);
                    }
                }, FETCH_ORDER_CONFIRM_INFOR);
    }
}
