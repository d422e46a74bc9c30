/*
 * Builds RecommendCollocationController instances and fills their injected fields for the Dagger
 * object graph. attach must run first: it looks up the bindings for Shop, ShoppingCart and the
 * SireController supertype, which get and injectMembers then read. get creates a new controller
 * and passes it to injectMembers, which sets shop and shoppingCart and then hands the object to
 * the supertype's members binding so the inherited injections are filled as well.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.Shop;
import com.ya.apple.mall.models.business.ShoppingCart;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecommendCollocationController$$InjectAdapter extends Binding<RecommendCollocationController> implements MembersInjector<RecommendCollocationController>, Provider<RecommendCollocationController> {
    private Binding<Shop> shopBinding;
    private Binding<ShoppingCart> shoppingCartBinding;
    private Binding<SireController> sireControllerBinding;

    public RecommendCollocationController$$InjectAdapter() {
        // Registers the provide key and the members key for the class; the false flag marks the
        // binding as not a singleton, so each get call builds a new controller.
        super("com.ya.apple.mall.controllers.RecommendCollocationController", "members/com.ya.apple.mall.controllers.RecommendCollocationController", false, RecommendCollocationController.class);
    }

    @Override
    public void attach(Linker injectBinder) {
        this.shopBinding = (Binding<Shop>) injectBinder.requestBinding("com.ya.apple.mall.models.business.Shop", RecommendCollocationController.class, getClass().getClassLoader());
        this.shoppingCartBinding = (Binding<ShoppingCart>) injectBinder.requestBinding("com.ya.apple.mall.models.business.ShoppingCart", RecommendCollocationController.class, getClass().getClassLoader());
        // The members/ key asks for a binding that injects the supertype's fields into an existing
        // object rather than one that creates an instance.
        this.sireControllerBinding = (Binding<SireController>) injectBinder.requestBinding("members/com.ya.apple.mall.controllers.SireController", RecommendCollocationController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go into the members set and none into the get set, because get uses the
        // no-argument constructor and takes no injected parameters.
        injectMembersBindings.add(this.shopBinding);
        injectMembersBindings.add(this.shoppingCartBinding);
        injectMembersBindings.add(this.sireControllerBinding);
    }

    @Override
    public RecommendCollocationController get() {
        RecommendCollocationController result = new RecommendCollocationController();
        injectMembers(result);
        return result;
    }

    public void injectMembers(RecommendCollocationController object) {
        object.shop = this.shopBinding.get();
        object.shoppingCart = this.shoppingCartBinding.get();
        this.sireControllerBinding.injectMembers(object);
    }
}
