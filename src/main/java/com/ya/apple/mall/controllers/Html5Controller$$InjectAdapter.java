/*
 * Dagger binding that builds Html5Controller and fills its injected fields. attach must run first:
 * it asks the linker for the User binding and for SireController's members binding, and
 * getDependencies then reports both as member-injection dependencies. get creates the controller
 * with its no-argument constructor and passes it to injectMembers, which sets user and then lets
 * the SireController binding inject the inherited fields.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class Html5Controller$$InjectAdapter extends Binding<Html5Controller> implements Provider<Html5Controller>, MembersInjector<Html5Controller> {
private Binding<User> userBinding;
    private Binding<SireController> sireControllerBinding;
    
    public Html5Controller$$InjectAdapter() {
        super("com.ya.apple.mall.controllers.Html5Controller", "members/com.ya.apple.mall.controllers.Html5Controller", false, Html5Controller.class);
    }
    
    @Override
    public void attach(Linker linker) {
        userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", Html5Controller.class, getClass().getClassLoader());
        // The members/ key asks for field injection into the superclass rather than a way to
        // construct a SireController.
        sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", Html5Controller.class, getClass().getClassLoader(), false, true);
    }
    
    @Override
    public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
        injectMembersBindings.add(userBinding);
        injectMembersBindings.add(sireControllerBinding);
    }
    
    @Override
    public Html5Controller get() {
        Html5Controller result = new Html5Controller();
        injectMembers(result);
        return result;
    }
    
    @Override
    public void injectMembers(Html5Controller object) {
        object.user = userBinding.get();
        sireControllerBinding.injectMembers(object);
    }
}
