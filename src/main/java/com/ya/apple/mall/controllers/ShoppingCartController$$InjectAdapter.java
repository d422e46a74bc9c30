/*
 * Supplies ShoppingCartController instances to Dagger's runtime graph and fills their injected
 * fields. attach looks up four bindings by key through the Linker. getDependencies reports all
 * four as members-injection dependencies. get builds a controller with the no-argument constructor
 * and then runs injectMembers on it. attach must run before get or injectMembers, because both
 * read the binding fields that attach sets.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.HealthDataModel;
import com.ya.apple.mall.models.business.ShoppingCart;
import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger Adapter,Do not change this class
 *
 */
public final class ShoppingCartController$$InjectAdapter extends Binding<ShoppingCartController> implements MembersInjector<ShoppingCartController>, Provider<ShoppingCartController> {
    private Binding<ShoppingCart> shoppingCartBinding;
    private Binding<User> userBinding;
    private Binding<HealthDataModel> healthBinding;
    private Binding<SireFragmentController> controllerBinding;

    public ShoppingCartController$$InjectAdapter() {
        // The first key names the provided type and the second is the members-injection key; false
        // marks this binding as not a singleton, so each get builds a new controller.
        super("com.ya.apple.mall.controllers.ShoppingCartController", "members/com.ya.apple.mall.controllers.ShoppingCartController", false, ShoppingCartController.class);
    }

    @Override
    public void attach(Linker injectBinder) {
        shoppingCartBinding = (Binding<ShoppingCart>) injectBinder.requestBinding("com.ya.apple.mall.models.business.ShoppingCart", ShoppingCartController.class, getClass().getClassLoader());
        userBinding = (Binding<User>) injectBinder.requestBinding("com.ya.apple.mall.models.business.User", ShoppingCartController.class, getClass().getClassLoader());
        healthBinding = (Binding<HealthDataModel>) injectBinder.requestBinding("com.ya.apple.mall.models.business.HealthDataModel", ShoppingCartController.class, getClass().getClassLoader());
        // The superclass is requested by its "members/" key, so this binding injects the inherited
        // fields into an existing object instead of providing an instance.
        controllerBinding = (Binding<SireFragmentController>) injectBinder.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", ShoppingCartController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All four go into the members set and none into the get set, because the controller is
        // built with a plain constructor that takes no injected parameters.
        injectMembersBindings.add(shoppingCartBinding);
        injectMembersBindings.add(userBinding);
        injectMembersBindings.add(healthBinding);
        injectMembersBindings.add(controllerBinding);
    }

    @Override
    public ShoppingCartController get() {
        ShoppingCartController result = new ShoppingCartController();
        // Fields are filled right after construction, so a controller returned by get is fully
        // injected.
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(ShoppingCartController target) {
        // Each field takes a fresh get from its binding, so scoping is decided by those bindings,
        // not here.
        target.shoppingCart = shoppingCartBinding.get();
        target.user = userBinding.get();
        target.health = healthBinding.get();
        // Inherited fields are injected last, through the superclass binding, on the same target
        // object.
        controllerBinding.injectMembers(target);
    }
}
