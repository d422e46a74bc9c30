/*
 * A Dagger 1 binding that builds and injects RecommendCodeController. attach resolves a User
 * binding and the SireController members binding. getDependencies reports both as member-injection
 * dependencies. get constructs a controller and injects it, and injectMembers sets user before
 * handing off to the supertype's injection. attach must run before injection, because both
 * bindings are null until they are linked.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class RecommendCodeController$$InjectAdapter extends Binding<RecommendCodeController> implements MembersInjector<RecommendCodeController>, Provider<RecommendCodeController> {
  private Binding<User> userBinding;

  private Binding<SireController> sireControllerBinding;

  public RecommendCodeController$$InjectAdapter() {
    // Gives the provider key, the members key, and false for not being a singleton, so each get
    // builds a new controller.
    super("com.ya.apple.mall.controllers.RecommendCodeController", "members/com.ya.apple.mall.controllers.RecommendCodeController", false, RecommendCodeController.class);
  }

  @Override
  public void attach(Linker linker) {
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", RecommendCodeController.class, getClass().getClassLoader());
    // Asks for the supertype's members binding so inherited injected fields are filled too.
    sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", RecommendCodeController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userBinding);
    injectMembersBindings.add(sireControllerBinding);
  }

  @Override
  public RecommendCodeController get() {
    RecommendCodeController result = new RecommendCodeController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(RecommendCodeController object) {
    // Fills this class's own field first, then lets the supertype binding fill the inherited ones.
    object.user = userBinding.get();
    sireControllerBinding.injectMembers(object);
  }
}
