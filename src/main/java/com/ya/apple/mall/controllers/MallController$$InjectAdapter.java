/*
 * Lets the dependency graph create and fill MallController objects. attach looks up bindings for
 * the two injected fields and for the superclass's members, and getDependencies reports those
 * three bindings. get and newInstance build a MallController with its no-argument constructor and
 * then run injectMembers. attach must run before any injection, since the binding fields stay null
 * until then.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.Shop;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MallController$$InjectAdapter extends Binding<MallController> implements MembersInjector<MallController>, Provider<MallController> {
  private Binding<Shop> shopBinding;
  private Binding<APPinitialization> apInitializationBinding;
  private Binding<SireFragmentController> fragmentControllerBinding;

  public MallController$$InjectAdapter() {
    // The first key provides new instances and the second injects members of an existing one;
    // false marks the binding as not a singleton, so each get call builds a new controller.
    super("com.ya.apple.mall.controllers.MallController", "members/com.ya.apple.mall.controllers.MallController", false, MallController.class);
  }

  @Override
  public void attach(Linker linker) {
    shopBinding = (Binding<Shop>) linker.requestBinding("com.ya.apple.mall.models.business.Shop", MallController.class, getClass().getClassLoader());
    apInitializationBinding = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", MallController.class, getClass().getClassLoader());
    fragmentControllerBinding = (Binding<SireFragmentController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", MallController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectableBindings, Set<Binding<?>> dependencies) {
    dependencies.add(shopBinding);
    dependencies.add(apInitializationBinding);
    dependencies.add(fragmentControllerBinding);
  }

  @Override
  public MallController get() {
    return newInstance();
  }

  public MallController newInstance() {
    MallController result = new MallController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MallController object) {
    object.shop = shopBinding.get();
    object.apPinitialization = apInitializationBinding.get();
    // Superclass fields are filled through the SireFragmentController members binding, after this
    // class's own two fields are set.
    fragmentControllerBinding.injectMembers(object);
  }
}
