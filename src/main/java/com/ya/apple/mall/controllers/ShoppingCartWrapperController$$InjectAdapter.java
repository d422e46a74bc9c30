/*
 * Supplies Dagger with ShoppingCartWrapperController instances and injects their User field.
 * attach looks up the User binding and the SireController members binding, getDependencies reports
 * both, and get or injectMembers read them, so attach must run first.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShoppingCartWrapperController$$InjectAdapter extends Binding<ShoppingCartWrapperController> implements MembersInjector<ShoppingCartWrapperController>, Provider<ShoppingCartWrapperController> {
  private Binding<User> userBinding;
  private Binding<SireController> superBinding;

  public ShoppingCartWrapperController$$InjectAdapter() {
    // Provision key, members key with the "members/" prefix, and false for not a singleton.
    super("com.ya.apple.mall.controllers.ShoppingCartWrapperController", "members/com.ya.apple.mall.controllers.ShoppingCartWrapperController", false, ShoppingCartWrapperController.class);
  }

  @Override
  public void attach(Linker linker) {
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", ShoppingCartWrapperController.class, getClass().getClassLoader());
    // Requested for members injection only, so it links even when SireController has no injected
    // fields.
    superBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", ShoppingCartWrapperController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
    dependencies.add(userBinding);
    dependencies.add(superBinding);
  }

  @Override
  public ShoppingCartWrapperController get() {
    ShoppingCartWrapperController result = new ShoppingCartWrapperController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShoppingCartWrapperController target) {
    target.user = userBinding.get();
    // The User field is set before the superclass members.
    superBinding.injectMembers(target);
  }
}
