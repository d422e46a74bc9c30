/*
 * Supplies ProductDetailDialogController instances to the Dagger 1 object graph and fills their
 * injected fields. attach() must run first, because it asks the linker for the ShoppingCart and
 * Shop bindings that get() and injectMembers() later read. getDependencies() reports both bindings
 * as member-injection dependencies so the graph can link and validate them. get() builds a
 * controller with the no-argument constructor and then runs injectMembers() on it.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ProductDetailDialogController$$InjectAdapter extends Binding<ProductDetailDialogController> implements MembersInjector<ProductDetailDialogController>, Provider<ProductDetailDialogController> {
    private Binding<ShoppingCart> shoppingCart;
    private Binding<Shop> shop;

    public ProductDetailDialogController$$InjectAdapter() {
        // The plain key and the "members/" key let this adapter serve both provision and
        // member-injection requests. The false flag marks it as unscoped, so every get() returns a
        // new controller.
        super("com.ya.apple.mall.controllers.ProductDetailDialogController", "members/com.ya.apple.mall.controllers.ProductDetailDialogController", false, ProductDetailDialogController.class);
    }

    @Override
    public void attach(Linker linker) {
        this.shoppingCart = (Binding<ShoppingCart>) linker.requestBinding("com.ya.apple.mall.models.business.ShoppingCart", ProductDetailDialogController.class, this.getClass().getClassLoader());
        this.shop = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", ProductDetailDialogController.class, this.getClass().getClassLoader());
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(this.shoppingCart);
        injectMembersBindings.add(this.shop);
    }

    @Override
    public ProductDetailDialogController get() {
        ProductDetailDialogController result = new ProductDetailDialogController();
        this.injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProductDetailDialogController object) {
        // Each call reads the current value from the linked binding, so calling this before
        // attach() fails on the still-null binding field.
        object.shoppingCart = this.shoppingCart.get();
        object.shop = this.shop.get();
    }
}
