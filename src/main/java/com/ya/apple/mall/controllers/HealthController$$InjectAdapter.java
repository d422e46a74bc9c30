/*
 * Supplies and fills HealthController instances for the Dagger 1 object graph. attach resolves
 * three bindings by key, and getDependencies reports them so the linker can order and check them.
 * get builds a controller with its no-argument constructor and then runs injectMembers on it.
 * attach must run before get or injectMembers, because both read the binding fields it sets.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.HealthDataModel;
import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HealthController$$InjectAdapter extends Binding<HealthController> implements MembersInjector<HealthController>, Provider<HealthController> {
    private Binding<HealthDataModel> healthBinding;
    private Binding<User> userBinding;
    private Binding<SireFragmentController> fragmentBinding;

    public HealthController$$InjectAdapter() {
        // The first key is the provision key and the second the members-injection key; false marks
        // the binding as not singleton, so each get returns a new controller.
        super("com.ya.apple.mall.controllers.HealthController", "members/com.ya.apple.mall.controllers.HealthController", false, HealthController.class);
    }

    @Override
    public void attach(Linker linker) {
        healthBinding = (Binding<HealthDataModel>) linker.requestBinding("com.ya.apple.mall.models.business.HealthDataModel", HealthController.class, getClass().getClassLoader());
        userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", HealthController.class, getClass().getClassLoader());
        // A members-only request for the superclass, so the fields SireFragmentController declares
        // are filled on the same object; the false flag lets that superclass have no injected
        // members of its own.
        fragmentBinding = (Binding<SireFragmentController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", HealthController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings) {
        // All three go into the members-injection set and none into getBindings, because get calls
        // the plain constructor and needs no constructor arguments.
        injectMembersBindings.add(healthBinding);
        injectMembersBindings.add(userBinding);
        injectMembersBindings.add(fragmentBinding);
    }

    @Override
    public HealthController get() {
        HealthController healthController = new HealthController();
        injectMembers(healthController);
        return healthController;
    }

    @Override
    public void injectMembers(HealthController object) {
        // health and user are set first, then the superclass binding fills the inherited fields on
        // the same object.
        object.health = healthBinding.get();
        object.user = userBinding.get();
        fragmentBinding.injectMembers(object);
    }
}
