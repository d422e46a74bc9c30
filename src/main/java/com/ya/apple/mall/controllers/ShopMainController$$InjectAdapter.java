/*
 * Supplies Dagger with ShopMainController instances and fills the injected fields of existing
 * ones. attach looks up three bindings by key through the Linker, and getDependencies reports them
 * so the graph can be checked. get and injectMembers then read from those bindings, so attach must
 * run before either of them. Members declared by SireFragmentController are injected through the
 * superclass binding, after the two fields of this class.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ShopMainController$$InjectAdapter extends Binding<ShopMainController> implements MembersInjector<ShopMainController>, Provider<ShopMainController> {
  private Binding<Shop> shopBinding;
  private Binding<APPinitialization> apPinitialization;
  private Binding<SireFragmentController> superBinding;

  public ShopMainController$$InjectAdapter() {
    // The first key names the provided type and the "members/" key names members injection, which
    // ShopMainController.onViewReady relies on when it injects itself; false marks the binding as
    // not a singleton.
    super("com.ya.apple.mall.controllers.ShopMainController", "members/com.ya.apple.mall.controllers.ShopMainController", false, ShopMainController.class);
  }

  @Override
  public void attach(Linker linker) {
    shopBinding = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", ShopMainController.class, getClass().getClassLoader());
    apPinitialization = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", ShopMainController.class, getClass().getClassLoader());
    // The superclass is requested only for members injection, with the extra false and true flags,
    // so it links even if SireFragmentController declares no injected fields.
    superBinding = (Binding<SireFragmentController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", ShopMainController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> dependencies) {
    dependencies.add(shopBinding);
    dependencies.add(apPinitialization);
    dependencies.add(superBinding);
  }

  @Override
  public ShopMainController get() {
    // A new instance comes from the no-argument constructor and is then injected like any existing
    // one.
    ShopMainController result = new ShopMainController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ShopMainController target) {
    target.shop = shopBinding.get();
    target.apPinitialization = apPinitialization.get();
    // The superclass members are injected after the subclass fields are set.
    superBinding.injectMembers(target);
  }
}
