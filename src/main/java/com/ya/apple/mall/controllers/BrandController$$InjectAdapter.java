/*
 * Wires a BrandController for Dagger. attach asks the Linker for a binding to Shop and for the
 * members-injection binding of SireController. getDependencies reports both of these as
 * members-injection dependencies. get builds an instance with the no-argument constructor and then
 * fills it. injectMembers sets shop first and then passes the object to the SireController
 * binding. attach must run before get or injectMembers, since both binding fields start out null.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class BrandController$$InjectAdapter extends Binding<BrandController> implements MembersInjector<BrandController>, Provider<BrandController> {
  private Binding<Shop> shop;
  private Binding<SireController> supertype;

  public BrandController$$InjectAdapter() {
    // The arguments are the provider key, the members-injection key and a not-singleton flag, so
    // each call to get returns a new BrandController.
    super("com.ya.apple.mall.controllers.BrandController", "members/com.ya.apple.mall.controllers.BrandController", false, BrandController.class);
  }

  @Override
  public void attach(Linker linker) {
    shop = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", BrandController.class, getClass().getClassLoader());
    supertype = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", BrandController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(shop);
    injectMembersBindings.add(supertype);
  }

  @Override
  public BrandController get() {
    BrandController result = new BrandController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(BrandController object) {
    object.shop = shop.get();
    supertype.injectMembers(object);
  }
}
