/*
 * Dagger binding that acts as both provider and member injector for SplashController. attach must
 * run before get or injectMembers: it looks up the binding for APPinitialization and the
 * members-only binding of SireController. get constructs a SplashController with the no-argument
 * constructor and then injects it. injectMembers sets the aPPinitialization field, then lets the
 * SireController binding inject the inherited members.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * A binding for com.ya.apple.mall.controllers.SplashController
 *
 */
public final class SplashController$$InjectAdapter extends Binding<SplashController>
    implements Provider<SplashController>, MembersInjector<SplashController>
{
  private Binding<APPinitialization> appInitializerBinding;
  private Binding<SireController> sireControllerBinding;

  public SplashController$$InjectAdapter() {
    // The false flag marks this binding as not a singleton, and get indeed builds a new instance
    // on each call.
    super("com.ya.apple.mall.controllers.SplashController",
        "members/com.ya.apple.mall.controllers.SplashController", false,
        SplashController.class);
  }

  @Override
  public void attach(Linker linker) {
    appInitializerBinding = (Binding<APPinitialization>) linker.requestBinding(
        "com.ya.apple.mall.models.business.APPinitialization",
        SplashController.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the superclass, not for a way to construct
    // it.
    sireControllerBinding = (Binding<SireController>) linker.requestBinding(
        "members/com.ya.apple.mall.controllers.SireController",
        SplashController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    // Both bindings are member-injection dependencies, since each one is used only inside
    // injectMembers.
    injectMembersBindings.add(appInitializerBinding);
    injectMembersBindings.add(sireControllerBinding);
  }

  @Override
  public SplashController get() {
    SplashController result = new SplashController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(SplashController object) {
    object.aPPinitialization = appInitializerBinding.get();
    sireControllerBinding.injectMembers(object);
  }

}
