/*
 * Dagger binding that supplies NewAddressController. attach looks up a binding for the injected
 * User and the member injector for SireController, and getDependencies reports both so the linker
 * can check them. get and a build a new controller and pass it to injectMembers, so attach must
 * have run before any of them.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class NewAddressController$$InjectAdapter extends Binding<NewAddressController>
    implements MembersInjector<NewAddressController>, Provider<NewAddressController> {
  private Binding<User> userBinding;
  private Binding<SireController> sireControllerBinding;

  public NewAddressController$$InjectAdapter() {
    // The provide key, the members key and the class come first; false means the binding is not a
    // singleton, so every get creates a new controller.
    super("com.ya.apple.mall.controllers.NewAddressController", "members/com.ya.apple.mall.controllers.NewAddressController", false, NewAddressController.class);
  }

  @Override public void attach(Linker linker) {
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", NewAddressController.class, getClass().getClassLoader());
    // The members/ key asks for the superclass's member injector rather than a provider, so
    // SireController's own injected fields get filled too.
    sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", NewAddressController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Both bindings are member-injection dependencies; nothing is needed to construct the controller
   * itself.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userBinding);
    injectMembersBindings.add(sireControllerBinding);
  }

  @Override public NewAddressController get() {
    return a();
  }

  public NewAddressController a() {
    NewAddressController result = new NewAddressController();
    injectMembers(result);
    return result;
  }

  /**
   * Sets the user field directly, then lets the SireController binding inject the inherited fields
   * on the same object.
   */
  @Override public void injectMembers(NewAddressController object) {
    object.user = userBinding.get();
    sireControllerBinding.injectMembers(object);
  }
}
