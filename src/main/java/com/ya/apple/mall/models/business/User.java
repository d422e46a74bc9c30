/*
 * Wraps the account-side server calls (verification codes, phone and third-party login, logout,
 * profile, addresses, coupons, points, likes and orders) and delivers every response as an
 * EventBus post. Subscribers tell results apart by their class and, where one class serves several
 * calls, by the postCode set before posting. Each asynchronous call passes a tag to HttpClient and
 * registers the same tag through addRequestTag. Login state starts from the stored token and
 * changes only in the login and logout callbacks. QQ and WeChat logins first get an identity from
 * the vendor SDK, then finish through the shared server login in oAuthLogin.
 */
package com.ya.apple.mall.models.business;

import android.app.Activity;
import android.text.TextUtils;

import com.squareup.okhttp.Request;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.ya.apple.mall.R;
import com.ya.apple.mall.global.SireApp;
import com.ya.apple.mall.models.pojo.ActivationCouponInfor;
import com.ya.apple.mall.models.pojo.AddressListInfor;
import com.ya.apple.mall.models.pojo.AddressListItemInfor;
import com.ya.apple.mall.models.pojo.CouponInfor;
import com.ya.apple.mall.models.pojo.IntegralInfor;
import com.ya.apple.mall.models.pojo.LoginInfor;
import com.ya.apple.mall.models.pojo.MineAccountInfor;
import com.ya.apple.mall.models.pojo.MineLikeListInfor;
import com.ya.apple.mall.models.pojo.MineOrderListInfor;
import com.ya.apple.mall.models.pojo.OrderCouponInfor;
import com.ya.apple.mall.models.pojo.OrderDetailInfor;
import com.ya.apple.mall.models.pojo.OrderNotPayInfor;
import com.ya.apple.mall.models.pojo.ProvinceInfor;
import com.ya.apple.mall.models.pojo.RecommendCodeInfor;
import com.ya.apple.mall.models.pojo.SaveAddressInfor;
import com.ya.apple.mall.models.pojo.UserDetailMsgInfor;
import com.ya.apple.mall.models.pojo.WXUserInfor;
import com.ya.apple.mall.utils.CacheUtils;
import com.ya.apple.mall.utils.CommonUtil;
import com.ya.apple.mall.utils.FileUtils;
import com.ya.apple.mall.utils.HttpClient;
import com.ya.apple.mall.utils.LogUtil;
import com.ya.apple.mall.utils.MoneyFormatter;
import com.ya.apple.mall.utils.PreferenceStore;
import com.ya.apple.mall.utils.ViewUtils;

import de.greenrobot.event.EventBus;
import de.greenrobot.event.Subscribe;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;

import org.json.JSONObject;

/**
 * Builds on BaseModel for getBaseUrl, addRequestTag, onRequestError and release. The instance
 * registers itself on the default EventBus so that it can receive WeChat user info through
 * onEvent.
 */
public class User extends BaseModel {
    /**
     * Private postCode values written into results whose class is shared by several calls.
     * COUPON_FETCHED is used for both the user coupon list and the order coupon list, which have
     * different result classes.
     */
    private static final int ADDRESS_DELETED = 1122;
    private static final int REGION_FETCHED = 1123;
    private static final int VOICE_CODE_SENT = 1124;
    private static final int COUPON_FETCHED = 1125;
    private static final int VERIFY_CODE_SENT = 1126;
    private static final int PHONE_BOUND = 1127;
    private static final int ADDRESS_DEFAULT_SET = 1128;

    // tags passed along with each request
    public static final String SEND_VERIFY_SMS_FOR = "sendVerifySMSFor";
    /**
     * Each tag is passed as the last argument of its HttpClient call and also given to
     * addRequestTag right after the request is issued.
     */
    public static final String LOGIN = "login";
    public static final String FETCH_VOICE_VERIFY_CODE_FOR = "fetchVoiceVerifyCodeFor";
    public static final String OAUTH_LOGIN = "oAuthLogin";
    public static final String FETCH_USER_ACCOUNT_INFO = "fetchUserAccountInfor";
    public static final String DROPOUT = "dropout";
    public static final String VERIFY_RECOMMEND_CODE = "verifyRecommendCode";
    public static final String FETCH_ADDRESS_LIST_DATA = "fetchAddressListData";
    public static final String FETCH_ORDER_LIST_INFO = "fetchOrderListInfor";
    public static final String SAVE_ADDRESS = "saveAddress";
    public static final String FETCH_AREA_DATA = "fetchAreaData";
    public static final String PROVINCE_INFO = "provinceinfor";
    public static final String FETCH_ORDER_DETAIL_INFO = "fetchOrderDetailInfor";
    public static final String NOTIFY_ORDER_ADDRESS_CHANGED = "notifyServerOrderAddressChanged";
    public static final String DEL_ADDRESS = "delAddress";
    public static final String FETCH_USER_COUPON_LIST = "fetchUserCouponList";
    public static final String VERIFY_COUPONS_CODE = "verifyCouponsCode";
    public static final String SAVE_USER_MSG = "saveUserMsg";
    public static final String FETCH_LIKE_LIST = "fetchLikeList";
    public static final String BIND_PHONE = "bindPhone";
    public static final String NOTIFY_RECEIPT_CHANGED = "notifyServerReceiptChanged";
    public static final String NOTIFY_ORDER_CANCELED = "notifyServerOrderCanceled";
    public static final String FETCH_USER_DETAIL_DATA = "fetchUserDetailData";
    public static final String FETCH_USER_INTEGRAL_DATA = "fetchUserIntegralData";
    public static final String SET_ADDRESS_IS_DEFAULT = "setAddressIsDefault";
    public static final String FETCH_ORDER_COUPON_LIST = "fetchOrderCouponList";
    public static final String FETCH_NOT_PAY_ORDER = "fetchNotPayOrder";

    // whether the user is logged in.
    private LoginState loginState = LoginState.OFFLINE;

    /**
     * Set by login and bindPhone before any request is built. loginWithPhone, oAuthLogin and
     * bindPhone read its flag and passwordType, so a WeChat result arriving through onEvent uses
     * whatever type was set last.
     */
    private LoginType loginType;

    /**
     * Public inputs that the caller must fill before login with PHONE or bindPhone, since those
     * methods read these fields instead of taking parameters.
     */
    public String mobile;
    public String verifyCode;

    /**
     * Registers on the bus before reading the token, so the instance can already receive a
     * WXUserInfor when construction finishes.
     */
    public User() {
        EventBus.getDefault().register(this);
        initLoginState();
    }

    private void initLoginState() {
        // Reads the same "Token" key that saveToken writes, so a token stored by an earlier login
        // restores the ONLING state on a new instance.
        String token = PreferenceStore.getString("Token");
        // TextUtils.isEmpty treats both null and "" as empty, so a missing key and an empty stored
        // token both give OFFLINE.
        loginState = TextUtils.isEmpty(token) ? LoginState.OFFLINE : LoginState.ONLING;
    }

    public boolean isLoggedIn() {
        return loginState == LoginState.ONLING;
    }

    /**
     * Asks the server to send an SMS code. Apart from VerCodeType "0" instead of "1" and a
     * different postCode and tag, this is the same request as sendVoiceVerifyCode.
     */
    public void sendVerifySms(String phoneNum, String funcType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("Mobile", phoneNum);
        param.put("VerCodeType", "0");
        param.put("VerCodeFuncType", funcType);
        HttpClient.post(getBaseUrl() + "/vercode/send/", param, new HttpClient.HttpCallback<LoginInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, LoginInfor.class);
            }

            @Override
            public void onSuccess(LoginInfor result) {
                // The postCode lets subscribers tell this LoginInfor apart from the login, logout,
                // voice-code and bind-phone results, which use the same class.
                result.postCode = VERIFY_CODE_SENT;
                EventBus.getDefault().post(result);
            }
        }, SEND_VERIFY_SMS_FOR);
        addRequestTag(SEND_VERIFY_SMS_FOR);
    }

    /**
     * <p>Save modified user's profile to server</p>
     *
     * @param userDetailInfo user's profile
     * @param imgFile optional user's portrait image file
     */
    public void saveUserProfile(UserDetailMsgInfor.ResultEntity userDetailInfo, File imgFile) {
        // Without a picture the profile is sent as a plain form post. With a picture the same four
        // fields go into a multipart upload, with the file under the "headPortrait" part name.
        if (imgFile == null) {
            HashMap<String, String> param = new HashMap<>();
            param.put("nick", userDetailInfo.nick);
            // The gender is turned into a string by concatenation because every form value must be
            // a String.
            param.put("gender", userDetailInfo.gender + "");
            param.put("birthday", userDetailInfo.birthday);
            param.put("want", userDetailInfo.want);
            HttpClient.post(getBaseUrl() + "/Account/EditProfile", param, new HttpClient.HttpCallback<LoginInfor>() {
                @Override
                public void onFailure(Request request, Exception e) {
                    onRequestError(request, e, LoginInfor.class);
                }

                @Override
                public void onSuccess(LoginInfor result) {
                    // No postCode is set here, so subscribers get a LoginInfor that carries
                    // whatever postCode it was parsed with.
                    EventBus.getDefault().post(result);
                }
            }, SAVE_USER_MSG);
        } else {
            HttpClient.NameValue[] immutableParams = {
                    new HttpClient.NameValue("nick", userDetailInfo.nick),
                    new HttpClient.NameValue("gender", userDetailInfo.gender + ""),
                    new HttpClient.NameValue("birthday", userDetailInfo.birthday),
                    new HttpClient.NameValue("want", userDetailInfo.want)
            };

            HttpClient.getInstance().upload(    getBaseUrl() + "/Account/EditProfile",
                                        "headPortrait",
                                        imgFile,
                                        immutableParams,
                                        new HttpClient.HttpCallback<LoginInfor>() {
                                            @Override
                                            public void onFailure(Request request, Exception e) {
                                                onRequestError(request, e, LoginInfor.class);
                                            }

                                            @Override
                                            public void onSuccess(LoginInfor result) {
                                                EventBus.getDefault().post(result);
                                            }
                                        }, SAVE_USER_MSG);

        }
        // Both branches use the same SAVE_USER_MSG tag, so one registration after the if/else
        // covers whichever request was sent.
        addRequestTag(SAVE_USER_MSG);
    }

    public void login(Activity activity, LoginType loginType) {
        // Stored first because the login helpers read this.loginType and not a parameter. A null
        // loginType makes the switch throw a NullPointerException.
        this.loginType = loginType;
        switch (loginType) {
            case PHONE:
                // Completes in postLogin. The QQ and WeChat branches first wait for an SDK
                // callback and only then reach postLogin through oAuthLogin.
                loginWithPhone();
                break;
            case THIRD_PARTY_QQ:
                loginQq(activity);
                break;
            case THIRD_PARTY_WX:
                loginWeChat(activity);
                break;
        }
    }

    private void loginWithPhone() {
        HashMap<String, String> param = new HashMap<>();
        param.put("LoginType", loginType.flag);
        param.put("UserMphone", mobile);
        // The name of the verification-code parameter is not fixed. It comes from the string
        // resource held in PHONE.passwordType.
        param.put(loginType.passwordType, verifyCode);
        postLogin(param, LOGIN);
        addRequestTag(LOGIN);
    }

    /**
     * Shared by phone and OAuth login. dataCacheUrl is only passed on as the request tag, so the
     * two paths differ only in their parameters and tag.
     */
    private void postLogin(HashMap<String, String> param, String dataCacheUrl) {
        HttpClient.post(getBaseUrl() + "/Member/Login", param, new HttpClient.HttpCallback<LoginInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, LoginInfor.class);
            }

            @Override
            public void onSuccess(LoginInfor result) {
                LogUtil.debug("LoginResult:" + result);
                // On success the state and token are updated before the post, so subscribers that
                // call isLoggedIn or read the stored token see the new session. A rejected login
                // is posted unchanged and leaves the state as it was.
                if (result.isResultOK()) {
                    loginState = LoginState.ONLING;
                    saveToken(result);
                    EventBus.getDefault().post(result);
                } else {
                    EventBus.getDefault().post(result);
                }
            }
        }, dataCacheUrl);
    }

    /**
     * Sends a coupon code to be bound to the account. The ActivationCouponInfor result is posted
     * without a postCode.
     */
    public void verifyCouponCode(String couponCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("CouponCode", couponCode);
        HttpClient.post(getBaseUrl() + "/account/BindCode", param, new HttpClient.HttpCallback<ActivationCouponInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, ActivationCouponInfor.class);
            }

            @Override
            public void onSuccess(ActivationCouponInfor result) {
                LogUtil.debug("ActivationCouponInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, VERIFY_COUPONS_CODE);
        addRequestTag(VERIFY_COUPONS_CODE);
    }

    /**
     * Fetches the unpaid orders grouped under one unique order number and posts the result as
     * OrderNotPayInfor.
     */
    public void fetchNotPayOrder(String uniqueSoNumber) {
        HashMap<String, String> param = new HashMap<>();
        param.put("UniqueSoNumber", uniqueSoNumber);
        HttpClient.get(getBaseUrl() + "/Account/ToBePayUniqueOrderList?", param, new HttpClient.HttpCallback<OrderNotPayInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderNotPayInfor.class);
            }

            @Override
            public void onSuccess(OrderNotPayInfor result) {
                LogUtil.debug("OrderNotPayInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_NOT_PAY_ORDER);
        addRequestTag(FETCH_NOT_PAY_ORDER);
    }

    /**
     * pageIndex is sent as-is, so paging starts at whatever index the server expects. The caller
     * keeps track of the page.
     */
    public void fetchLikeList(int pageIndex) {
        HashMap<String, String> param = new HashMap<>();
        param.put("pageIndex", pageIndex + "");
        HttpClient.get(getBaseUrl() + "/Praise/MyList?", param, new HttpClient.HttpCallback<MineLikeListInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, MineLikeListInfor.class);
            }

            @Override
            public void onSuccess(MineLikeListInfor result) {
                LogUtil.debug("LikeInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_LIKE_LIST);
        addRequestTag(FETCH_LIKE_LIST);
    }

    /**
     * The server reply is tagged ADDRESS_DELETED, so subscribers can tell it apart from the
     * setDefaultAddress reply, which uses the same AddressListItemInfor class.
     */
    public void deleteAddress(int addressId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("ID", String.valueOf(addressId));
        HttpClient.post(getBaseUrl() + "/account/DeleteAddress", param, new HttpClient.HttpCallback<AddressListItemInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, AddressListItemInfor.class);
            }

            @Override
            public void onSuccess(AddressListItemInfor result) {
                result.postCode = ADDRESS_DELETED;
                LogUtil.debug("AddressListItemInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, DEL_ADDRESS);
        addRequestTag(DEL_ADDRESS);
    }

    public void setDefaultAddress(int addressId) {
        HashMap<String, String> param = new HashMap<>();
        // This endpoint takes a lowercase "id" key, while deleteAddress sends "ID".
        param.put("id", String.valueOf(addressId));
        HttpClient.post(getBaseUrl() + "/Account/AddressSetDefault", param, new HttpClient.HttpCallback<AddressListItemInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, AddressListItemInfor.class);
            }

            @Override
            public void onSuccess(AddressListItemInfor result) {
                result.postCode = ADDRESS_DEFAULT_SET;
                LogUtil.debug("AddressListItemInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, SET_ADDRESS_IS_DEFAULT);
        addRequestTag(SET_ADDRESS_IS_DEFAULT);
    }

    public void fetchCouponList(int pageIndex) {
        HashMap<String, String> param = new HashMap<>();
        // The page size is fixed at 20. For example, page 2 asks the server for the third block of
        // 20 if indexing starts at 0, or the second block if it starts at 1.
        param.put("PageSize", "20");
        param.put("PageIndex", pageIndex + "");
        HttpClient.get(getBaseUrl() + "/account/CouponList?", param, new HttpClient.HttpCallback<CouponInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, CouponInfor.class);
            }

            @Override
            public void onSuccess(CouponInfor result) {
                result.postCode = COUPON_FETCHED;
                LogUtil.debug("CouponInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_USER_COUPON_LIST);
        addRequestTag(FETCH_USER_COUPON_LIST);
    }

    /**
     * Asks which coupons can be used for the goods in couponID and goods. Both are passed to the
     * server unchanged as "CouponId" and "Items".
     */
    public void fetchOrderCoupons(String couponID, String goods) {
        HashMap<String, String> param = new HashMap<>();
        param.put("CouponId", couponID);
        param.put("Items", goods);
        HttpClient.get(getBaseUrl() + "/checkout/GetCanUseCouponList?", param, new HttpClient.HttpCallback<OrderCouponInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderCouponInfor.class);
            }

            @Override
            public void onSuccess(OrderCouponInfor result) {
                result.postCode = COUPON_FETCHED;
                LogUtil.debug("OrderCouponInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_ORDER_COUPON_LIST);
        addRequestTag(FETCH_ORDER_COUPON_LIST);
    }


    /**
     * <p>Fetch province items info modeled by {@link ProvinceInfor},
     * posts the result, which is a ProvinceInfor object, via event. </p>
     */
    public void fetchRegions(String pid) {
        HashMap<String, String> param = new HashMap<>();
        // The parent region id goes under the key "dv". Calling this again with a returned id
        // walks down one level of the region tree.
        param.put("dv", pid);
        HttpClient.get(getBaseUrl() + "/Account/GetRegion?", param, new HttpClient.HttpCallback<ProvinceInfor>() {
            // These overrides have no @Override annotation, but they still implement
            // HttpClient.HttpCallback, the same as in the other methods.
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, ProvinceInfor.class);
            }

            public void onSuccess(ProvinceInfor result) {
                result.postCode = REGION_FETCHED;
                EventBus.getDefault().post(result);
            }
        }, FETCH_AREA_DATA);
        addRequestTag(FETCH_AREA_DATA);
    }

    /**
     * Tries the file store first and writes to CacheUtils only when FileUtils.write returns false,
     * so a value normally lives in one store, not both.
     */
    private void updateCache(String key, String data) {
        if (!FileUtils.write(data, FileUtils.getFile(key), false)) {
            CacheUtils.put(key, false, data);
        }
    }

    private String getCache(String key) {
        // Falls back to CacheUtils when the file read gives null or "", which matches updateCache
        // writing there only when the file write fails.
        String data = (String) FileUtils.read(key);
        if (TextUtils.isEmpty(data)) {
            data = CacheUtils.get(key, false);
        }
        return data;
    }

    /**
     * Sends the mobile and verifyCode fields to change the bound phone number. VerCodeFuncType is
     * fixed at "20" here, while the send-code methods take it from the caller.
     */
    public void bindPhone(LoginType loginType) {
        this.loginType = loginType;
        HashMap<String, String> param = new HashMap<>();
        // Uses the passwordType of the given login type as the parameter name, so binding with a
        // type whose passwordType differs sends the code under a different key.
        param.put(loginType.passwordType, verifyCode);
        param.put("Mobile", mobile);
        param.put("VerCodeFuncType", "20");
        HttpClient.post(getBaseUrl() + "/Account/ModifyMobile", param, new HttpClient.HttpCallback<LoginInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, LoginInfor.class);
            }

            @Override
            public void onSuccess(LoginInfor result) {
                result.postCode = PHONE_BOUND;
                LogUtil.debug("LoginInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, BIND_PHONE);
        addRequestTag(BIND_PHONE);
    }


    /**
     * <p>Fetch user's address list modeled by {@link AddressListInfor},
     * posts the result, which is a AddressListInfor object, via event. </p>
     */
    public void fetchAddressList() {
        // The parameter map is empty, so the address list depends only on the session the
        // HttpClient sends.
        HashMap<String, String> param = new HashMap<>();
        HttpClient.get(getBaseUrl() + "/account/AddressList", param, new HttpClient.HttpCallback<AddressListInfor>() {
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, AddressListInfor.class);
            }

            public void onSuccess(AddressListInfor result) {
                LogUtil.debug("AddressListInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_ADDRESS_LIST_DATA);
        addRequestTag(FETCH_ADDRESS_LIST_DATA);
    }

    /**
     * <p>Fetch user's profile from server. </p>
     */
    public UserDetailMsgInfor fetchUserDetail() {
        // Unlike the other methods, this one returns the parsed profile to the caller instead of
        // posting it. The tag is registered before the call because getSync returns only when it
        // has a result.
        HashMap<String, String> param = new HashMap<String, String>();
        addRequestTag(FETCH_USER_DETAIL_DATA);
        return HttpClient.getSync(getBaseUrl() + "/Account/Profile?", param, UserDetailMsgInfor.class, FETCH_USER_DETAIL_DATA);
    }

    public void saveAddress(AddressListInfor.ResultEntity info) {
        HashMap<String, String> param = new HashMap<>();
        param.put("Id", String.valueOf(info.Id));
        param.put("Consignee", info.Consignee);
        // info.Area must not be null, because its Id is read without a check.
        param.put("AreaId", info.Area.Id);
        param.put("address", info.Detail);
        param.put("Identity", info.Identity);
        // The key is written "Moblie", matching the field name of the address entity.
        param.put("Moblie", info.Moblie);
        HttpClient.post(getBaseUrl() + "/Account/EditAddress", param, new HttpClient.HttpCallback<SaveAddressInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, SaveAddressInfor.class);
            }

            @Override
            public void onSuccess(SaveAddressInfor result) {
                LogUtil.debug("SaveAddressInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, SAVE_ADDRESS);
        addRequestTag(SAVE_ADDRESS);
    }

    /**
     * The code is sent as "AllianceCode". The RecommendCodeInfor result is posted without a
     * postCode, so its class alone identifies it.
     */
    public void verifyRecommendCode(String recommendCode) {
        HashMap<String, String> param = new HashMap<>();
        param.put("AllianceCode", recommendCode);
        HttpClient.get(getBaseUrl() + "/Checkout/VerifyAllianceCode?", param, new HttpClient.HttpCallback<RecommendCodeInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, RecommendCodeInfor.class);
            }

            @Override
            public void onSuccess(RecommendCodeInfor result) {
                LogUtil.debug("RecommendCodeInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, VERIFY_RECOMMEND_CODE);
        addRequestTag(VERIFY_RECOMMEND_CODE);
    }

    public void dropOut() {
        HashMap<String, String> param = new HashMap<>();
        HttpClient.post(getBaseUrl() + "/Member/LoginOut", param, new HttpClient.HttpCallback<LoginInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, LoginInfor.class);
            }

            @Override
            public void onSuccess(LoginInfor result) {
                LogUtil.debug("DropOutResult:" + result);
                // On a successful logout the state becomes OFFLINE and the token fields in the
                // logout response overwrite the stored ones. If those are empty, initLoginState
                // will read OFFLINE on the next start.
                if (result.isResultOK()) {
                    loginState = LoginState.OFFLINE;
                    saveToken(result);
                    EventBus.getDefault().post(result);
                } else {
                    EventBus.getDefault().post(result);
                }
            }
        }, DROPOUT);
        addRequestTag(DROPOUT);
    }


    /**
     * Stores the token and customer id of the result locally, also where the YaApple screens read them.
     */
    private void saveToken(LoginInfor loginInfo) {
        // Stores the values both in PreferenceStore, where initLoginState reads the token, and
        // through CommonUtil. loginInfo.Result must not be null, since its fields are read
        // directly.
        PreferenceStore.put("Token", loginInfo.Result.Token);
        PreferenceStore.put("CustomerId", loginInfo.Result.CustomerId);
        CommonUtil.setToken(loginInfo.Result.Token, SireApp.getApplication());
        CommonUtil.setCustomerId(SireApp.getApplication(), loginInfo.Result.CustomerId);
    }

    /**
     * Same endpoint and parameters as sendVerifySms, but with VerCodeType "1". accountDetail is
     * sent as the VerCodeFuncType.
     */
    public void sendVoiceVerifyCode(String phoneNo, String accountDetail) {
        HashMap<String, String> param = new HashMap<>();
        param.put("Mobile", phoneNo);
        param.put("VerCodeType", "1");
        param.put("VerCodeFuncType", accountDetail);
        HttpClient.post(getBaseUrl() + "/vercode/send/", param, new HttpClient.HttpCallback<LoginInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, LoginInfor.class);
            }

            @Override
            public void onSuccess(LoginInfor result) {
                result.postCode = VOICE_CODE_SENT;
                EventBus.getDefault().post(result);
            }
        }, FETCH_VOICE_VERIFY_CODE_FOR);
        addRequestTag(FETCH_VOICE_VERIFY_CODE_FOR);
    }

    public void fetchOrderList(int pageIndex, int orderType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("PageIndex", pageIndex + "");
        // orderType goes to the server as the "Type" filter and pageIndex as the page number, both
        // turned into strings by concatenation.
        param.put("Type", orderType + "");
        HttpClient.get(getBaseUrl() + "/Account/OrderList?", param, new HttpClient.HttpCallback<MineOrderListInfor>() {
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, MineOrderListInfor.class);
            }

            public void onSuccess(MineOrderListInfor result) {
                LogUtil.debug("MineOrderListInfor reponse:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_ORDER_LIST_INFO);
        addRequestTag(FETCH_ORDER_LIST_INFO);
    }

    public void fetchIntegral(int pageIndex) {
        HashMap<String, String> param = new HashMap<>();
        // Fetches one page of point records. Only the page index is sent, so the page size is
        // decided by the server.
        param.put("PageIndex", pageIndex+"");
        HttpClient.get(getBaseUrl() + "/Account/MyPoint?", param, new HttpClient.HttpCallback<IntegralInfor>() {
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, IntegralInfor.class);
            }

            public void onSuccess(IntegralInfor result) {
                LogUtil.debug("IntegralInfor reponse:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_USER_INTEGRAL_DATA);
        addRequestTag(FETCH_USER_INTEGRAL_DATA);
    }

    public void fetchOrderDetail(String soNo) {
        // The query map comes from MoneyFormatter.buildOrderParams instead of being built here.
        // This result is posted without setting a postCode.
        HashMap<String, String> param = MoneyFormatter.buildOrderParams(soNo);
        HttpClient.get(getBaseUrl() + "/Account/OrderDetail?", param, new HttpClient.HttpCallback<OrderDetailInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderDetailInfor.class);
            }

            @Override
            public void onSuccess(OrderDetailInfor result) {
                LogUtil.debug("OrderDetailInfor:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_ORDER_DETAIL_INFO);
        addRequestTag(FETCH_ORDER_DETAIL_INFO);
    }

    public void notifyOrderAddressChanged(String newId, String orderId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("addId", newId);
        param.put("soNum", orderId);
        HttpClient.post(getBaseUrl() + "/Account/EditOrderAddress", param, new HttpClient.HttpCallback<OrderDetailInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderDetailInfor.class);
            }

            @Override
            public void onSuccess(OrderDetailInfor result) {
                // The three order-change calls all post OrderDetailInfor, and their postCodes 5,
                // 10 and 9 let subscribers tell them apart from each other and from
                // fetchOrderDetail.
                result.postCode = 5;
                EventBus.getDefault().post(result);
            }
        }, NOTIFY_ORDER_ADDRESS_CHANGED);
        addRequestTag(NOTIFY_ORDER_ADDRESS_CHANGED);
    }

    public void notifyOrderCanceled(String orderId) {
        HashMap<String, String> params = new HashMap<>();
        params.put("soNum", orderId);
        HttpClient.post(getBaseUrl() + "/Account/CancelOrder", params, new HttpClient.HttpCallback<OrderDetailInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderDetailInfor.class);
            }

            @Override
            public void onSuccess(OrderDetailInfor result) {
                result.postCode = 10;
                EventBus.getDefault().post(result);
            }
        }, NOTIFY_ORDER_CANCELED);
        addRequestTag(NOTIFY_ORDER_CANCELED);
    }

    /**
     * type, orderId and recipient are sent as "type", "soNum" and "title" to change the order's
     * invoice.
     */
    public void notifyReceiptChanged(String type, String orderId, String recipient) {
        HashMap<String, String> param = new HashMap<>();
        param.put("type", type);
        param.put("soNum", orderId);
        param.put("title", recipient);

        HttpClient.post(getBaseUrl() + "/Account/EditInvoice", param, new HttpClient.HttpCallback<OrderDetailInfor>() {
            @Override
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, OrderDetailInfor.class);
            }

            @Override
            public void onSuccess(OrderDetailInfor result) {
                result.postCode = 9;
                EventBus.getDefault().post(result);
            }
        }, NOTIFY_RECEIPT_CHANGED);
        addRequestTag(NOTIFY_RECEIPT_CHANGED);
    }

    public void fetchAccountInfo() {
        // A raw empty HashMap is posted, so the request carries only what HttpClient adds itself.
        HttpClient.post(getBaseUrl() + "/Account/myhome", new HashMap(), new HttpClient.HttpCallback<MineAccountInfor>() {
            public void onFailure(Request request, Exception e) {
                onRequestError(request, e, MineAccountInfor.class);
            }

            public void onSuccess(MineAccountInfor result) {
                LogUtil.debug("MineControllerResult:" + result);
                EventBus.getDefault().post(result);
            }
        }, FETCH_USER_ACCOUNT_INFO);
        addRequestTag(FETCH_USER_ACCOUNT_INFO);
    }

    /**
     * Finishes a QQ or WeChat login by sending the vendor identity to the same endpoint as phone
     * login. this.loginType must already be set, because its flag is read here.
     */
    private void oAuthLogin(String oAuthId, String headPath, String nickName, String oAuthType) {
        HashMap<String, String> param = new HashMap<>();
        param.put("LoginType", loginType.flag);
        param.put("OpenId", oAuthId);
        param.put("ThirdPartyType", oAuthType);
        param.put("OAuthPortrait", headPath);
        param.put("OAuthNickName", nickName);
        postLogin(param, OAUTH_LOGIN);
        addRequestTag(OAUTH_LOGIN);
    }

    private void loginWeChat(Activity activity) {
        // The request only starts authorization. The user info comes back later through the
        // WXUserInfor event that onEvent handles, so nothing is posted from here.
        final IWXAPI wxapi = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID", true);
        wxapi.registerApp("YOUR_WECHAT_APP_ID");

        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo";
        wxapi.sendReq(req);

        // Writes false under "isLogined" as soon as the request is sent, before any reply arrives.
        PreferenceStore.put("isLogined", false);
    }

    private void loginQq(final Activity activity) {
        // The Tencent instance is captured by the listener so that onQqAuthorized can check its
        // session and read its token.
        final Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);

        IUiListener loginListener = new IUiListener() {
            @Override
            public void onCancel() {}

            @Override
            public void onComplete(Object response) {
                onQqAuthorized(response, tencent, activity);
            }

            @Override
            public void onError(UiError e) {}
        };

        tencent.login(activity, "all", loginListener);
    }

    /**
     * A two-step chain: the login reply supplies the openid, and a second UserInfo call supplies
     * the avatar and nickname before oAuthLogin runs.
     */
    private void onQqAuthorized(Object response, Tencent tencent, final Activity activity) {
        JSONObject obj = (JSONObject)response;
        // optString gives "" when "openid" is missing, so an empty id can still reach oAuthLogin.
        final String openId = obj.optString("openid");
        // Without a valid session the user-info call is skipped and only an error is logged, so no
        // login result is posted.
        if (tencent != null && tencent.isSessionValid()) {
            IUiListener listener = new IUiListener() {

                @Override
                public void onError(UiError e) {
                }

                @Override
                public void onComplete(final Object response) {
                    LogUtil.debug("QQ login response:" + response.toString());
                    JSONObject obj = (JSONObject) response;
                    String headImg = obj.optString("figureurl_qq_2");
                    String name = obj.optString("nickname");
                    // "9" is sent as the ThirdPartyType for the QQ path, and onEvent sends "15"
                    // for WeChat.
                    oAuthLogin(openId, headImg, name, "9");
                }

                @Override
                public void onCancel() {}
            };

            UserInfo info = new UserInfo(activity, tencent.getQQToken());
            info.getUserInfo(listener);

        } else {
            LogUtil.error("tencent create failed!");
        }
    }

    /**
     * Called for every WXUserInfor posted on the default bus while this instance is registered. It
     * finishes the WeChat login that loginWeChat started.
     */
    @Subscribe
    public void onEvent(WXUserInfor info) {
        oAuthLogin(info.openid, info.headimgurl, info.nickname, "15");
    }

    @Override
    public void release() {
        super.release();
    }

    ///////////////////////////////////////////////////////////////////////////
    //  Helper enums
    ///////////////////////////////////////////////////////////////////////////
    public enum LoginType {
        /**
         * The labels are read from resources through ViewUtils.getContext() when the enum class
         * first loads, so that context must be ready before any code first refers to LoginType.
         */
        PHONE(ViewUtils.getContext().getResources().getString(R.string.phone_login),
                ViewUtils.getContext().getResources().getString(R.string.phone_number),
                ViewUtils.getContext().getResources().getString(R.string.phone_verify),
                ViewUtils.getContext().getResources().getString(R.string.veryfycode),
                ViewUtils.getContext().getResources().getString(R.string.phone_type)),

        /**
         * The third-party types have empty title, user name and password labels and use their
         * fourth argument for passwordType and their fifth for flag.
         */
        THIRD_PARTY_QQ("", "", "",
                ViewUtils.getContext().getString(R.string.QQ),
                ViewUtils.getContext().getString(R.string.third_party)),

        THIRD_PARTY_WX("", "", "",
                ViewUtils.getContext().getString(R.string.wx_login),
                ViewUtils.getContext().getString(R.string.third_party));

        public String title;
        public String userName;
        public String password;
        /**
         * Used as the request parameter name that carries the verification code in loginWithPhone
         * and bindPhone.
         */
        public String passwordType;
        /**
         * Sent as the "LoginType" value on every login request.
         */
        public String flag;

        LoginType(String title, String userName, String password, String passwordType, String flag) {
            this.title = title;
            this.userName = userName;
            this.password = password;
            this.passwordType = passwordType;
            this.flag = flag;
        }
    };

    /**
     * Serializable, so the state can travel in a Bundle or an Intent. ONLING is the logged-in
     * value that isLoggedIn checks.
     */
    public enum LoginState implements Serializable {
        ONLING, OFFLINE
    };
}
