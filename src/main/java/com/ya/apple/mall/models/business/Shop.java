/*
 * Every asynchronous method follows one pattern: it starts a request through HttpClient with a
 * fixed tag, records the tag for release(), and answers only by posting the parsed result on the
 * event bus, with failures sent to onRequestError. reload and loadData also keep their OK answers
 * in mallDataCache and shopDataCache and post the kept copy on failure; getMallInfor and
 * getCachedInfor read those copies. The two product-detail methods block and return their answer
 * instead of posting it. The barrage answer is posted sticky and read by BarrageStats, which
 * removes messages from it as they are shown.
 */
package com.ya.apple.mall.models.business;

import com.squareup.okhttp.Request;
import com.ya.apple.mall.models.pojo.AllBarndInfor;
import com.ya.apple.mall.models.pojo.BarrageInfor;
import com.ya.apple.mall.models.pojo.MallDataCache;
import com.ya.apple.mall.models.pojo.MallInfor;
import com.ya.apple.mall.models.pojo.MallRecommendInfor;
import com.ya.apple.mall.models.pojo.PraiseInfor;
import com.ya.apple.mall.models.pojo.ProductDetaiInfor;
import com.ya.apple.mall.models.pojo.RecommandCollectionInfor;
import com.ya.apple.mall.models.pojo.ShopCarefullyChoosenInfor;
import com.ya.apple.mall.models.pojo.ShopDataCache;
import com.ya.apple.mall.models.pojo.ShopProductTabSearchCondition;
import com.ya.apple.mall.models.pojo.ShopProductTabsInfor;
import com.ya.apple.mall.models.pojo.UserSearchHistory;
import com.ya.apple.mall.utils.HttpClient;
import com.ya.apple.mall.utils.LogUtil;

import de.greenrobot.event.EventBus;

import java.util.HashMap;
import java.util.Map;

/**
 * The shop's catalogue: mall page, shop page and its tabs, brands, recommended bundles, likes, product
 * details, purchase barrage and the search history. The mall and shop pages are kept in memory; when a
 * refresh fails, the kept page is posted again, or, with none kept, a result marked noNetAndCacheData.
 */
public class Shop extends BaseModel {
    /**
     * There is one tag per kind of request; a repeated call of one kind reuses its tag, and
     * addRequestTag stores it only once.
     */
    public static final String FETCH_MALL_INFOR = "fetchMallInfor";
    public static final String FETCH_MALL_RECOMMEND = "fetchMallRecommend";
    public static final String FETCH_SHOP_INFOR = "fetchShopInfor";
    public static final String FETCH_TAB_PRODUCTS = "fetchTabProducts";
    public static final String FETCH_BRANDS = "fetchBrands";
    public static final String FETCH_RECOMMEND_COLLECTION = "fetchRecommendCollection";
    public static final String SET_FAVOR = "setFavor";
    public static final String FETCH_PRODUCT_DETAIL = "fetchProductDetail";
    public static final String FETCH_BARRAGE = "fetchBarrage";

    /**
     * In-memory copies of the mall and shop pages; each Shop instance has its own pair.
     */
    private final MallDataCache mallDataCache = new MallDataCache();
    private final ShopDataCache shopDataCache = new ShopDataCache();

    public void reload() {
        HttpClient.get(getBaseUrl() + "/Mall/Index", new HashMap<String, String>(), new HttpClient.HttpCallback<MallInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // This reads the MallInfor kept by the last OK answer; with none, a new one with
                // Code 1 and noNetAndCacheData set is posted instead, so the screen gets an event
                // on every failure.
                MallInfor infor = mallDataCache.readShopCarefullyChoosenInforFromMemory();
                if (infor == null) {
                    infor = new MallInfor();
                    infor.Code = 1;
                    infor.noNetAndCacheData = true;
                }
                EventBus.getDefault().post(infor);
            }

            @Override
            public void onSuccess(MallInfor result) {
                LogUtil.debug("MallInfor:" + result);
                // Only OK answers replace the kept page; others are still posted.
                if (result.isResultOK()) {
                    mallDataCache.memoryCacheShopCarefullyChoosenInfor(result);
                }
                EventBus.getDefault().post(result);
            }
        }, FETCH_MALL_INFOR);
        // Recording the tag after the call is enough here, because the call only starts the
        // request.
        addRequestTag(FETCH_MALL_INFOR);
    }

    public void loadPage(int pageIndex) {
        HashMap<String, String> param = new HashMap<>();
        // The page number travels as text, so 2 becomes "2". A failure here posts no kept page,
        // only the NetInfor from onRequestError.
        param.put("pageIndex", pageIndex + "");
        HttpClient.get(getBaseUrl() + "/Mall/RecommendList?", param, new HttpClient.HttpCallback<MallRecommendInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, MallRecommendInfor.class);
            }

            @Override
            public void onSuccess(MallRecommendInfor result) {
                EventBus.getDefault().post(result);
            }
        }, FETCH_MALL_RECOMMEND);
        addRequestTag(FETCH_MALL_RECOMMEND);
    }

    public void loadData() {
        HttpClient.get(getBaseUrl() + "/Shop/Index", new HashMap<String, String>(), new HttpClient.HttpCallback<ShopCarefullyChoosenInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Same fallback as reload, using the shop cache.
                ShopCarefullyChoosenInfor infor = shopDataCache.readShopCarefullyChoosenInforFromMemory();
                if (infor == null) {
                    infor = new ShopCarefullyChoosenInfor();
                    infor.Code = 1;
                    infor.noNetAndCacheData = true;
                }
                EventBus.getDefault().post(infor);
            }

            @Override
            public void onSuccess(ShopCarefullyChoosenInfor result) {
                if (result.isResultOK()) {
                    shopDataCache.memoryCacheShopCarefullyChoosenInfor(result);
                }
                EventBus.getDefault().post(result);
            }
        }, FETCH_SHOP_INFOR);
        addRequestTag(FETCH_SHOP_INFOR);
    }

    public void loadTabProducts(ShopProductTabSearchCondition condition) {
        // The condition supplies the whole query map, so which tab and filters are asked for is
        // decided by ShopProductTabSearchCondition.
        HttpClient.get(getBaseUrl() + "/Shop/TabProducts?", condition.toRequestParams(), new HttpClient.HttpCallback<ShopProductTabsInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, ShopProductTabsInfor.class);
            }

            @Override
            public void onSuccess(ShopProductTabsInfor result) {
                EventBus.getDefault().post(result);
            }
        }, FETCH_TAB_PRODUCTS);
        addRequestTag(FETCH_TAB_PRODUCTS);
    }

    public void requestBrands(String typeId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("typeId", typeId);
        // Unlike reload, the brand, recommendation and like requests keep nothing, so a failure
        // gives the screen only a NetInfor.
        HttpClient.get(getBaseUrl() + "/Brand/List?", param, new HttpClient.HttpCallback<AllBarndInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, AllBarndInfor.class);
            }

            @Override
            public void onSuccess(AllBarndInfor result) {
                EventBus.getDefault().post(result);
            }
        }, FETCH_BRANDS);
        addRequestTag(FETCH_BRANDS);
    }

    public void loadRecommendCollection(String cartId) {
        HashMap<String, String> param = new HashMap<>();
        // CartId is the only query parameter; the answer is posted without an OK check, so
        // subscribers must make that check themselves.
        param.put("CartId", cartId);
        HttpClient.get(getBaseUrl() + "/Cart/RecommendCollection?", param, new HttpClient.HttpCallback<RecommandCollectionInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, RecommandCollectionInfor.class);
            }

            @Override
            public void onSuccess(RecommandCollectionInfor result) {
                EventBus.getDefault().post(result);
            }
        }, FETCH_RECOMMEND_COLLECTION);
        addRequestTag(FETCH_RECOMMEND_COLLECTION);
    }

    /**
     * @param isFavor 1 likes the product, 0 takes the like back
     */
    public void setFavor(String itemCode, int isFavor) {
        HashMap<String, String> param = new HashMap<>();
        param.put("ItemCode", itemCode);
        // isFavor becomes text, so 0 sends IsFavor=0 to take a like back; unlike the loads, this
        // request is a POST.
        param.put("IsFavor", isFavor + "");
        HttpClient.post(getBaseUrl() + "/Praise/SetFavor", param, new HttpClient.HttpCallback<PraiseInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, PraiseInfor.class);
            }

            @Override
            public void onSuccess(PraiseInfor result) {
                EventBus.getDefault().post(result);
            }
        }, SET_FAVOR);
        addRequestTag(SET_FAVOR);
    }

    /**
     * Synchronous; param is the query of the product page, e.g. "sku=1539101&from=home". Null when the
     * request fails.
     */
    public ProductDetaiInfor fetchProductDetail(String param) {
        // The tag is recorded before the call here, because getSync returns only when the request
        // has ended; both detail methods share FETCH_PRODUCT_DETAIL.
        addRequestTag(FETCH_PRODUCT_DETAIL);
        // param is appended after the "?", so "sku=1539101&from=home" gives
        // /Product/ItemDetail?sku=1539101&from=home, and the map stays empty.
        return HttpClient.getSync(getBaseUrl() + "/Product/ItemDetail?" + param, new HashMap<String, String>(), ProductDetaiInfor.class, FETCH_PRODUCT_DETAIL);
    }

    /**
     * Synchronous, like fetchProductDetail, with the query given as a map.
     */
    public ProductDetaiInfor getProductDetail(Map<String, String> params) {
        addRequestTag(FETCH_PRODUCT_DETAIL);
        // Here the query comes from the map instead, so the URL itself ends at the "?".
        return HttpClient.getSync(getBaseUrl() + "/Product/ItemDetail?", params, ProductDetaiInfor.class, FETCH_PRODUCT_DETAIL);
    }

    /**
     * Loads the purchase messages newer than msgId; the list is kept as the sticky BarrageInfor event.
     */
    public void setBarrageMsgId(String msgId) {
        // BarrageStats stores the MsgId of each shown message under LAST_MSG_ID_KEY.
        HashMap<String, String> param = new HashMap<>();
        param.put("MsgId", msgId);
        HttpClient.get(getBaseUrl() + "/Product/Barrage?", param, new HttpClient.HttpCallback<BarrageInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                // Without the list the product page shows no barrage.
            }

            @Override
            public void onSuccess(BarrageInfor result) {
                // Non-OK answers are dropped, which leaves any earlier list in place for
                // BarrageStats to keep using.
                if (result.isResultOK()) {
                    // A later OK answer replaces the earlier sticky list, since the event bus
                    // keeps one sticky event per class.
                    EventBus.getDefault().postSticky(result);
                }
            }
        }, FETCH_BARRAGE);
        addRequestTag(FETCH_BARRAGE);
    }

    /**
     * Reads the memory copy only; nothing is fetched.
     */
    public MallInfor getMallInfor() {
        return mallDataCache.readShopCarefullyChoosenInforFromMemory();
    }

    public ShopCarefullyChoosenInfor getCachedInfor() {
        return shopDataCache.readShopCarefullyChoosenInforFromMemory();
    }

    /**
     * The first call with nothing kept creates an empty history and stores it, so later calls and
     * saveSearchKeyword work on that same object.
     */
    public UserSearchHistory getSearchHistory() {
        UserSearchHistory history = shopDataCache.readUserSearchHistoryFromMemory();
        if (history == null) {
            history = new UserSearchHistory();
            shopDataCache.memoryCacheUserSearchHistory(history);
        }
        return history;
    }

    public void saveSearchKeyword(String keyword) {
        // This goes through getSearchHistory, so the keyword lands in the kept history even on the
        // first call.
        getSearchHistory().add(keyword);
    }

    /**
     * Writes the kept mall page to the disk cache and drops it from memory.
     */
    public void clearCache() {
        mallDataCache.cacheData();
    }

    /**
     * Writes the kept shop page and search history to the disk cache and drops them from memory.
     */
    public void reset() {
        shopDataCache.cacheData();
    }
}
