/*
 * Supplies Dagger with ProductDetailController instances and fills their injected fields. The
 * linker first calls attach, which looks up bindings for Shop, User, ShoppingCart and
 * APPinitialization by their keys, plus a members-only binding for SireController. getDependencies
 * then reports those five bindings for graph validation. get builds a new controller and hands it
 * to injectMembers, which reads each binding into a field. attach must run before get or
 * injectMembers, because every binding field stays null until it does.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.User;
import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * InjectAdapter class for ProductDetailController.
 */
public final class ProductDetailController$$InjectAdapter extends Binding<ProductDetailController> implements MembersInjector<ProductDetailController>, Provider<ProductDetailController> {
    /**
     * Each binding field is set only in attach and read in injectMembers, so neither method may
     * run before linking.
     */
    private Binding<Shop> shopBinding;
    private Binding<User> userBinding;
    private Binding<ShoppingCart> shoppingCartBinding;
    private Binding<APPinitialization> apPinitializationBinding;
    private Binding<SireController> sireControllerBinding;

    public ProductDetailController$$InjectAdapter() {
        // The first key is the provider key used by get, the second is the members key used by
        // injectMembers, and false marks the binding as not a singleton, matching get creating a
        // fresh controller on every call.
        super("com.ya.apple.mall.controllers.ProductDetailController", "members/com.ya.apple.mall.controllers.ProductDetailController", false, ProductDetailController.class);
    }
    @Override
    public void attach(Linker linker) {
        shopBinding = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", ProductDetailController.class, getClass().getClassLoader());
        userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", ProductDetailController.class, getClass().getClassLoader());
        shoppingCartBinding = (Binding<ShoppingCart>) linker.requestBinding("com.ya.apple.mall.models.business.ShoppingCart", ProductDetailController.class, getClass().getClassLoader());
        apPinitializationBinding = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", ProductDetailController.class, getClass().getClassLoader());
        // The members/ key asks only for field injection of SireController's members, not a
        // provider for it. The code passes this controller to that binding's injectMembers, which
        // the Java types allow only if ProductDetailController is a SireController.
        sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", ProductDetailController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
        // All five bindings go into dependencies and nothing into injectable, so the linker
        // validates each one as something this controller needs.
        dependencies.add(shopBinding);
        dependencies.add(userBinding);
        dependencies.add(shoppingCartBinding);
        dependencies.add(apPinitializationBinding);
        dependencies.add(sireControllerBinding);
    }

    @Override
    public ProductDetailController get() {
        // The no-argument constructor is used because nothing is injected through constructor
        // parameters.
        ProductDetailController result = new ProductDetailController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ProductDetailController object) {
        // Each field gets whatever its binding yields at this moment; the controller's own four
        // fields are filled first, then SireController's members.
        object.shop = shopBinding.get();
        object.user = userBinding.get();
        object.shoppingCart = shoppingCartBinding.get();
        object.apPinitialization = apPinitializationBinding.get();
        // Delegating to the SireController members binding fills the fields that type declares on
        // this same object, so they are not assigned here.
        sireControllerBinding.injectMembers(object);
    }

}
