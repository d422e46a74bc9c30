/*
 * Supplies Dagger with ShopProductController instances and injects their Shop field. attach looks
 * up the Shop binding and the superclass members binding, getDependencies reports both, and get or
 * injectMembers read them, so attach must run first. Superclass members are injected after the
 * Shop field.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShopProductController$$InjectAdapter extends Binding<ShopProductController> implements MembersInjector<ShopProductController>, Provider<ShopProductController> {
  private Binding<Shop> shopBinding;
  private Binding<SireFragmentController> superBinding;

  public ShopProductController$$InjectAdapter() {
    // Provision key, members key with the "members/" prefix, and false for not a singleton.
    super("com.ya.apple.mall.controllers.ShopProductController", "members/com.ya.apple.mall.controllers.ShopProductController", false, ShopProductController.class);
  }

  @Override
  public void attach(Linker linker) {
    shopBinding = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", ShopProductController.class, getClass().getClassLoader());
    // Requested for members injection only, so it links even when SireFragmentController has no
    // injected fields.
    superBinding = (Binding<SireFragmentController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", ShopProductController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
    dependencies.add(shopBinding);
    dependencies.add(superBinding);
  }

  @Override
  public ShopProductController get() {
    ShopProductController result = new ShopProductController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShopProductController target) {
    target.shop = shopBinding.get();
    // The Shop field is set before the superclass members.
    superBinding.injectMembers(target);
  }
}
