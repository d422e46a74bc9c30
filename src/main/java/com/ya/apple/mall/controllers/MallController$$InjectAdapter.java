package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.Shop;

import dagger.b;
import dagger.internal.Binding;
import dagger.internal.f;

import java.util.Set;

import javax.inject.Provider;

/**
 * A Dagger binding for MallController that supplies shop and apPinitialization and then injects
 * the SireFragmentController members.
 */
public final class MallController$$InjectAdapter extends Binding<MallController> implements b<MallController>, Provider<MallController> {
  private Binding<Shop> shopBinding;
  private Binding<APPinitialization> apInitializationBinding;
  private Binding<SireFragmentController> fragmentControllerBinding;

  public MallController$$InjectAdapter() {
    super("com.ya.apple.mall.controllers.MallController", "members/com.ya.apple.mall.controllers.MallController", false, MallController.class);
  }

  @Override
  public void a(f linker) {
    // Keys are full class names. They must match the provided types, or linking fails.
    shopBinding = (Binding<Shop>) linker.a("com.ya.apple.mall.models.business.Shop", MallController.class, getClass().getClassLoader());
    apInitializationBinding = (Binding<APPinitialization>) linker.a("com.ya.apple.mall.models.business.APPinitialization", MallController.class, getClass().getClassLoader());
    // "members/" asks for the base class's member injector rather than a provider. The flags
    // passed here are false and true.
    fragmentControllerBinding = (Binding<SireFragmentController>) linker.a("members/com.ya.apple.mall.controllers.SireFragmentController", MallController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void a(Set injectableBindings, Set dependencies) {
    // Declares all three bindings so Dagger links them before injectMembers runs.
    dependencies.add(shopBinding);
    dependencies.add(apInitializationBinding);
    dependencies.add(fragmentControllerBinding);
  }

  @Override
  public MallController b() {
    return newInstance();
  }

  public MallController newInstance() {
    MallController result = new MallController();
    injectMembers(result);
    return result;
  }

  @Override
  public void a(MallController object) {
    injectMembers(object);
  }

  public void injectMembers(MallController object) {
    object.shop = shopBinding.b();
    object.apPinitialization = apInitializationBinding.b();
    // The base class members are injected after this class's own fields.
    fragmentControllerBinding.a(object);
  }
}
