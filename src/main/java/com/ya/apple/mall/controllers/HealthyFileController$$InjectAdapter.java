/*
 * Dagger binding that builds and fills a HealthyFileController. attach resolves a User binding and
 * the SireController members binding through the linker. getDependencies reports both as
 * member-injection dependencies. get creates a new controller and then injects it. attach must run
 * before get or injectMembers, because both read the bindings that attach sets.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class HealthyFileController$$InjectAdapter extends Binding<HealthyFileController> implements MembersInjector<HealthyFileController>, Provider<HealthyFileController> {
  private Binding<User> user;
  private Binding<SireController> supertype;

  public HealthyFileController$$InjectAdapter() {
    // The second key is the members-only key; as a() shows, each get call builds a fresh
    // controller.
    super("com.ya.apple.mall.controllers.HealthyFileController", "members/com.ya.apple.mall.controllers.HealthyFileController", false, com.ya.apple.mall.controllers.HealthyFileController.class);
  }

  @Override
  public void attach(Linker linker) {
    user = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", com.ya.apple.mall.controllers.HealthyFileController.class, getClass().getClassLoader());
    // The members/ key asks only for field injection of the parent class, not for a provider of
    // SireController.
    supertype = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", com.ya.apple.mall.controllers.HealthyFileController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(user);
    injectMembersBindings.add(supertype);
  }

  @Override
  public com.ya.apple.mall.controllers.HealthyFileController get() {
    return a();
  }

  public com.ya.apple.mall.controllers.HealthyFileController a() {
    com.ya.apple.mall.controllers.HealthyFileController result = new com.ya.apple.mall.controllers.HealthyFileController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(com.ya.apple.mall.controllers.HealthyFileController object) {
    // User is set first, then the parent's fields are filled.
    object.user = user.get();
    // Delegates to the parent binding so fields declared in SireController are injected too.
    supertype.injectMembers(object);
  }

}
