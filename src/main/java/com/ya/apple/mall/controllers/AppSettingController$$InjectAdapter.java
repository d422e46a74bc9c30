/*
 * Builds and fills AppSettingController for Dagger: attach looks up bindings for User,
 * APPinitialization and the member injector of SireController, getDependencies reports all three
 * as member dependencies, and get makes a controller with its no-argument constructor and then
 * injects it. attach must run before get or injectMembers, because both read the binding fields it
 * sets.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AppSettingController$$InjectAdapter extends Binding<AppSettingController>
        implements MembersInjector<AppSettingController>, Provider<AppSettingController> {
    private Binding<User> user;
    private Binding<APPinitialization> appinitialization;
    private Binding<SireController> supertype;

    public AppSettingController$$InjectAdapter() {
        super("com.ya.apple.mall.controllers.AppSettingController", "members/com.ya.apple.mall.controllers.AppSettingController", false, AppSettingController.class);
    }

    @Override
    public void attach(Linker linker) {
        user = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", AppSettingController.class, getClass().getClassLoader());
        appinitialization = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", AppSettingController.class, getClass().getClassLoader());
        // The "members/" key asks for SireController's field injector rather than a provider, so
        // the superclass's own @Inject fields get filled too.
        supertype = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", AppSettingController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        // All three go in the members set and none in getBindings, because the constructor takes
        // no arguments.
        injectMembersBindings.add(user);
        injectMembersBindings.add(appinitialization);
        injectMembersBindings.add(supertype);
    }

    @Override
    public AppSettingController get() {
        AppSettingController result = new AppSettingController();
        injectMembers(result);
        return result;
    }

    @Override
    public void injectMembers(AppSettingController object) {
        object.user = user.get();
        object.appinitialization = appinitialization.get();
        // The superclass fields are filled after this class's two fields.
        supertype.injectMembers(object);
    }

}
