package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A {@code Binding<ShopController >} implementation which satisfies Dagger's
 * infrastructure requirements including: <ul>
 * <li>Injecting the annotated fields.
 * <li>Copying {@link #injectMembers injectMembers()} to the
 * superclass's binding for injecting the superclass's fields.
 * </ul>
 * @generated
 */
public final class ShopController$$InjectAdapter extends Binding<ShopController> implements Provider<ShopController>, MembersInjector<ShopController> {
  private Binding<Shop> shopBinding;
  private Binding<SireFragmentController> superBinding;

  public ShopController$$InjectAdapter() {
    super("com.ya.apple.mall.controllers.ShopController", "members/com.ya.apple.mall.controllers.ShopController", false, ShopController.class);
  }

  /**
   * Links {@code ShopController} eagerly.
   * Injects references to other objects that {@code ShopController} needs.
   * @see Linker#requestBinding
   */
  @Override
  public void attach(Linker linker) {
    shopBinding = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", ShopController.class, getClass().getClassLoader());
    superBinding = (Binding<SireFragmentController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", ShopController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Adds the dependencies of {@code ShopController} to {@code getBindings}.
   * Includes injected bindings and bindings from the superclass chain.
   */
  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(shopBinding);
    injectMembersBindings.add(superBinding);
  }

  /**
   * Returns a fully injected instance of {@code ShopController}.
   */
  @Override
  public ShopController get() {
    ShopController result = new ShopController();
    injectMembers(result);
    return result;
  }

  /**
   * Injects the fields of {@code ShopController}.
   */
  @Override
  public void injectMembers(ShopController members) {
    members.shop = shopBinding.get();
    superBinding.injectMembers(members);
  }
}
