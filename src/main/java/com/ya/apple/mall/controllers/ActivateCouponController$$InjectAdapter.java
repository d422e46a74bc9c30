/*
 * Lets a Dagger 1 graph create and fill an ActivateCouponController. attach resolves one binding
 * for User and one for the members of SireController, and getDependencies reports both as
 * member-injection needs. get builds the controller with its no-argument constructor, then runs
 * injectMembers. injectMembers sets user and hands the same object to the SireController members
 * binding for the inherited fields. attach must run before get or injectMembers, since the
 * bindings stay null until then.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class ActivateCouponController$$InjectAdapter extends Binding<ActivateCouponController> implements Provider<ActivateCouponController>, MembersInjector<ActivateCouponController> {
  private Binding<User> userBinding;
  private Binding<SireController> sireControllerBinding;

  public ActivateCouponController$$InjectAdapter() {
    // The false marks the binding as not a singleton, so every get returns a new controller.
    super("com.ya.apple.mall.controllers.ActivateCouponController", "members/com.ya.apple.mall.controllers.ActivateCouponController", false, ActivateCouponController.class);
  }

  @Override
  public void attach(Linker linker) {
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", ActivateCouponController.class, getClass().getClassLoader());
    sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", ActivateCouponController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userBinding);
    injectMembersBindings.add(sireControllerBinding);
  }

  @Override
  public ActivateCouponController get() {
    ActivateCouponController result = new ActivateCouponController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(ActivateCouponController object) {
    object.user = userBinding.get();
    sireControllerBinding.injectMembers(object);
  }
}
