/*
 * Supplies HomeController instances to Dagger and fills their injected fields. attach must run
 * first, because it resolves the three bindings that get and injectMembers later read; until then
 * those fields are null. getDependencies reports all three bindings as members-injection
 * dependencies. injectMembers sets this class's two fields, then hands the same object to the
 * SireController members binding so the inherited fields are filled too.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A <code>MembersInjector</code> to inject the dependencies of {@link HomeController}, and
 * to inject the injectable members of super classes.
 */
public final class HomeController$$InjectAdapter extends Binding<HomeController> implements MembersInjector<HomeController>, Provider<HomeController> {
  private Binding<APPinitialization> apInitializationBinding;
  private Binding<User> userBinding;
  private Binding<SireController> sireControllerBinding;

  public HomeController$$InjectAdapter() {
    // The arguments are the provide key, the members key and the owning class; the false marks the
    // binding as not a singleton, so each get builds a new controller.
    super("com.ya.apple.mall.controllers.HomeController", "members/com.ya.apple.mall.controllers.HomeController", false, HomeController.class);
  }

  /**
   * Used internally to link bindings together.
   */
  @Override public void attach(Linker linker) {
    apInitializationBinding = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", HomeController.class, getClass().getClassLoader());
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", HomeController.class, getClass().getClassLoader());
    // The "members/" key asks for a binding that only injects SireController's fields, which is
    // how the superclass part of HomeController gets filled.
    sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", HomeController.class, getClass().getClassLoader(), false, true);
  }

  /**
   * Used internally to collect the bindings needed for the members injection of this Binding.
   */
  @Override public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Nothing is added to getBindings because get builds the object with the no-arg constructor,
    // so only field injection needs other bindings.
    injectMembersBindings.add(apInitializationBinding);
    injectMembersBindings.add(userBinding);
    injectMembersBindings.add(sireControllerBinding);
  }

  @Override public HomeController get() {
    HomeController result = new HomeController();
    injectMembers(result);
    return result;
  }

  @Override public void injectMembers(HomeController object) {
      object.apPinitialization = apInitializationBinding.get();
      object.user = userBinding.get();
      // Superclass fields are injected last, into the same object that already has its own two
      // fields set.
      sireControllerBinding.injectMembers(object);
  }
}
