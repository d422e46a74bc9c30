/*
 * Registers the DaggerConfig module with Dagger 1: it names the module, lists the types it may
 * inject and adds one provides binding per model type. Each nested adapter wraps the module
 * instance and forwards get to one provide method, while the graph finds that binding by the fully
 * qualified type name. The flags passed to ModuleAdapter and to each binding must stay in step
 * with the annotation values on DaggerConfig.
 */
package com.ya.apple.mall.global;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.HealthDataModel;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.User;

import dagger.internal.BindingsGroup;
import dagger.internal.ModuleAdapter;
import dagger.internal.ProvidesBinding;

import javax.inject.Provider;

public final class DaggerConfig$$ModuleAdapter extends ModuleAdapter<DaggerConfig> {
    /**
     * Members-injection keys are the prefix members/ followed by the class name; this list mirrors
     * the injects list on DaggerConfig.
     */
    private static final String[] INJECTABLE_TYPES = {"members/com.ya.apple.mall.controllers.LoginController", "members/com.ya.apple.mall.wxapi.WXEntryActivity", "members/com.ya.apple.mall.models.business.User", "members/com.ya.apple.mall.controllers.ShopController", "members/com.ya.apple.mall.controllers.ShoppingCartController", "members/com.ya.apple.mall.controllers.HomeController", "members/com.ya.apple.mall.controllers.ProductDetailController", "members/com.ya.apple.mall.controllers.LoginController", "members/com.ya.apple.mall.controllers.ProductDetailDialogController", "members/com.ya.apple.mall.controllers.AppSettingController", "members/com.ya.apple.mall.controllers.Html5Controller", "members/com.ya.apple.mall.controllers.SplashController", "members/com.ya.apple.mall.controllers.RecommendCodeController", "members/com.ya.apple.mall.ui.activity.ProductListActivity", "members/com.ya.apple.mall.controllers.AddressListController", "members/com.ya.apple.mall.controllers.NewAddressController", "members/com.ya.apple.mall.controllers.OrderConfirmController", "members/com.ya.apple.mall.ui.activity.OrderDetailActivity", "members/com.ya.apple.mall.controllers.HealthyFileController", "members/com.ya.apple.mall.controllers.OrderConfirmController", "members/com.ya.apple.mall.ui.activity.OrderDetailActivity", "members/com.ya.apple.mall.controllers.OrderCouponController", "members/com.ya.apple.mall.controllers.ShopMainController", "members/com.ya.apple.mall.controllers.ShopProductController", "members/com.ya.apple.mall.controllers.ProductDetailController", "members/com.ya.apple.mall.controllers.ProductDetailDialogController", "members/com.ya.apple.mall.controllers.OrderConfirmController", "members/com.ya.apple.mall.ui.activity.OrderDetailActivity", "members/com.ya.apple.mall.controllers.OrderCouponController", "members/com.ya.apple.mall.controllers.AdvertisementController", "members/com.ya.apple.mall.controllers.HealthController", "members/com.ya.apple.mall.controllers.ActivateCouponController", "members/com.ya.apple.mall.controllers.BrandController", "members/com.ya.apple.mall.controllers.OrderWaitingPayController", "members/com.ya.apple.mall.controllers.RecommendCollocationController", "members/com.ya.apple.mall.controllers.MineController", "members/com.ya.apple.mall.controllers.ShoppingCartWrapperController", "members/com.ya.apple.mall.controllers.MallController"};
    /**
     * With no static injections and no included modules, this adapter contributes only its own
     * bindings.
     */
    private static final Class<?>[] STATIC_INJECTIONS = {};
    private static final Class<?>[] INCLUDES = {};

    public DaggerConfig$$ModuleAdapter() {
        // The arguments after the type arrays are overrides false, complete false and library
        // true, matching the @Module attributes; complete false lets injected types depend on
        // bindings this module does not supply.
        super(DaggerConfig.class, INJECTABLE_TYPES, STATIC_INJECTIONS, false, INCLUDES, false, true);
    }

    @Override
    public DaggerConfig newModule() {
        return new DaggerConfig();
    }

    @Override
    public void getBindings(BindingsGroup bindingsGroup, DaggerConfig module) {
        // Each key is the plain qualified type name with no members/ prefix, so a request for that
        // type resolves to the provide method of this same module instance.
        bindingsGroup.contributeProvidesBinding("com.ya.apple.mall.models.business.User", new UserProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.ya.apple.mall.models.business.Shop", new ShopProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.ya.apple.mall.models.business.ShoppingCart", new ShoppingCartProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.ya.apple.mall.models.business.APPinitialization", new AppInitProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.ya.apple.mall.models.business.MoneyPay",new MoneyPayProvidesAdapter(module));
        bindingsGroup.contributeProvidesBinding("com.ya.apple.mall.models.business.HealthDataModel",new HealthProvidesAdapter(module));
    }

    /**
     * Every adapter here follows one pattern: the super call passes the key, true for singleton so
     * the graph keeps the first object get returns, and the module class and method name that
     * identify its source; setLibrary(true) keeps the binding from being reported as unused.
     */
    public static final class HealthProvidesAdapter extends ProvidesBinding<HealthDataModel> implements Provider<HealthDataModel>{
        private final DaggerConfig module;
        public HealthProvidesAdapter(DaggerConfig module){
            super("com.ya.apple.mall.models.business.HealthDataModel", true, "com.ya.apple.mall.global.DaggerConfig", "provideHealth");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public HealthDataModel get() {
            // Calls the module directly; any reuse of the result comes from the singleton flag in
            // the graph, not from this method.
            return module.provideHealth();
        }
    }

    public static final class MoneyPayProvidesAdapter extends ProvidesBinding<MoneyPay> implements Provider<MoneyPay> {
        private final DaggerConfig module;
        public MoneyPayProvidesAdapter(DaggerConfig module){
            super("com.ya.apple.mall.models.business.MoneyPay", true, "com.ya.apple.mall.global.DaggerConfig", "provideMoneyPay");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public MoneyPay get() {return module.provideMoneyPay();}
    }

    /**
     * The key keeps the type's own capitalisation, APPinitialization, and must match the class
     * name exactly for lookups to find it.
     */
    public static final class AppInitProvidesAdapter extends ProvidesBinding<APPinitialization> implements Provider<APPinitialization> {
        private final DaggerConfig module;
        public AppInitProvidesAdapter(DaggerConfig module){
            super("com.ya.apple.mall.models.business.APPinitialization", true, "com.ya.apple.mall.global.DaggerConfig", "provideAppInitialization");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public APPinitialization get() {
            return module.provideAppInitialization();
        }
    }

    /**
     * The method-name string only describes the binding's source; get calls provideShoppingCart
     * directly, so a rename must change both.
     */
    public static final class ShoppingCartProvidesAdapter extends ProvidesBinding<ShoppingCart> implements Provider<ShoppingCart> {
        private final DaggerConfig module;
        public ShoppingCartProvidesAdapter(DaggerConfig module){
            super("com.ya.apple.mall.models.business.ShoppingCart", true, "com.ya.apple.mall.global.DaggerConfig", "provideShoppingCart");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public ShoppingCart get() {
            return module.provideShoppingCart();
        }
    }

    public static final class ShopProvidesAdapter extends ProvidesBinding<Shop> implements Provider<Shop> {
        private final DaggerConfig module;
        public ShopProvidesAdapter(DaggerConfig module){
            super("com.ya.apple.mall.models.business.Shop", true, "com.ya.apple.mall.global.DaggerConfig", "provideShop");
            this.module = module;
            setLibrary(true);
        }
        @Override
        public Shop get() {
            return module.provideShop();
        }
    }

    /**
     * User is also listed above as a members-injection type, so a User can be provided and also
     * have its own fields injected.
     */
    public static final class UserProvidesAdapter extends ProvidesBinding<User> implements Provider<User> {
        private final DaggerConfig module;

        public UserProvidesAdapter(DaggerConfig module) {
            super("com.ya.apple.mall.models.business.User", true, "com.ya.apple.mall.global.DaggerConfig", "provideUser");
            this.module = module;
            setLibrary(true);
        }

        @Override
        public User get() {
            // provideUser builds a new User on each call; one shared User results only from the
            // singleton flag on this binding.
            return module.provideUser();
        }
    }
}
