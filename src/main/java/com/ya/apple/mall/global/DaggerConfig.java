/*
 * Dagger 1 module that supplies the app-wide model objects and names the classes allowed to
 * receive injection. Each provide method calls a no-argument constructor, and @Singleton makes the
 * graph reuse the first result, so within a graph every injection point shares one User, Shop,
 * ShoppingCart, APPinitialization, MoneyPay and HealthDataModel. DaggerConfig$$ModuleAdapter
 * repeats these annotations and provider names and must be changed whenever a provider or injected
 * class is added here.
 */
package com.ya.apple.mall.global;

import com.ya.apple.mall.controllers.ActivateCouponController;
import com.ya.apple.mall.controllers.AddressListController;
import com.ya.apple.mall.controllers.AdvertisementController;
import com.ya.apple.mall.controllers.AppSettingController;
import com.ya.apple.mall.controllers.BrandController;
import com.ya.apple.mall.controllers.HealthController;
import com.ya.apple.mall.controllers.HealthyFileController;
import com.ya.apple.mall.controllers.HomeController;
import com.ya.apple.mall.controllers.Html5Controller;
import com.ya.apple.mall.controllers.LoginController;
import com.ya.apple.mall.controllers.MallController;
import com.ya.apple.mall.controllers.MineController;
import com.ya.apple.mall.controllers.NewAddressController;
import com.ya.apple.mall.controllers.OrderConfirmController;
import com.ya.apple.mall.controllers.OrderCouponController;
import com.ya.apple.mall.ui.activity.OrderDetailActivity;
import com.ya.apple.mall.controllers.OrderWaitingPayController;
import com.ya.apple.mall.controllers.ProductDetailController;
import com.ya.apple.mall.controllers.ProductDetailDialogController;
import com.ya.apple.mall.ui.activity.ProductListActivity;
import com.ya.apple.mall.controllers.RecommendCodeController;
import com.ya.apple.mall.controllers.RecommendCollocationController;
import com.ya.apple.mall.controllers.ShopController;
import com.ya.apple.mall.controllers.ShopMainController;
import com.ya.apple.mall.controllers.ShopProductController;
import com.ya.apple.mall.controllers.ShoppingCartController;
import com.ya.apple.mall.controllers.ShoppingCartWrapperController;
import com.ya.apple.mall.controllers.SplashController;
import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.HealthDataModel;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.wxapi.WXEntryActivity;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

/**
 * injects names the entry points for members injection; complete = false lets those classes depend
 * on bindings this module does not provide, and library = true keeps unused provide methods from
 * being reported.
 */
@Module(
        injects = {LoginController.class, WXEntryActivity.class, User.class,
                ShopController.class, ShoppingCartController.class, HomeController.class,
                ProductDetailController.class, LoginController.class, ProductDetailDialogController.class,
                AppSettingController.class,Html5Controller.class,SplashController.class,
                RecommendCodeController.class,ProductListActivity.class,AddressListController.class,
                NewAddressController.class,OrderConfirmController.class,OrderDetailActivity.class,
                HealthyFileController.class,OrderConfirmController.class,OrderDetailActivity.class,
                OrderCouponController.class,ShopMainController.class,ShopProductController.class,
                ProductDetailController.class,ProductDetailDialogController.class,OrderConfirmController.class,
                OrderDetailActivity.class,OrderCouponController.class,AdvertisementController.class,
                HealthController.class,ActivateCouponController.class,BrandController.class,OrderWaitingPayController.class,
                RecommendCollocationController.class,MineController.class,ShoppingCartWrapperController.class,
                MallController.class},
        complete = false,
        library = true
)
public class DaggerConfig {
    // Singleton scope holds per object graph, so a second graph built from this module would hold
    // a different User.
    @Provides
    @Singleton
    User provideUser() {
        return new User();
    }

    // None of the provide methods here take arguments, so no binding depends on another one.
    @Provides
    @Singleton
    Shop provideShop(){
        return new Shop();
    }

    // With one cart per graph, every class that injects ShoppingCart sees the same object and its
    // changes.
    @Provides
    @Singleton
    ShoppingCart provideShoppingCart(){
        return new ShoppingCart();
    }

    // Provide methods are package-private; the adapter in the same package calls them, so they
    // need not be public.
    @Provides
    @Singleton
    APPinitialization provideAppInitialization(){return new APPinitialization();};

    @Provides
    @Singleton
     MoneyPay provideMoneyPay(){return new MoneyPay();};

    // HealthProvidesAdapter calls provideHealth by name, so renaming it means changing the adapter
    // as well.
    @Provides
    @Singleton
    HealthDataModel provideHealth(){return new HealthDataModel();};

}
