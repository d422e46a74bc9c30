/*
 * Supplies OrderCouponController instances to a Dagger object graph and fills in their injected
 * fields. attach resolves two bindings by key through the Linker, and getDependencies reports both
 * of them as member-injection dependencies. get builds a controller with the no-argument
 * constructor and passes it through injectMembers. injectMembers sets the user field and then
 * hands the object to the SireController members binding for inherited fields. attach must run
 * before get or injectMembers, because both binding fields start out null.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OrderCouponController$$InjectAdapter extends Binding<OrderCouponController> implements MembersInjector<OrderCouponController>, Provider<OrderCouponController> {
  private Binding<User> userBinding;
  private Binding<SireController> sireControllerBinding;

  public OrderCouponController$$InjectAdapter() {
    // The false flag marks the binding as not a singleton, so each call to get builds a new
    // controller.
    super("com.ya.apple.mall.controllers.OrderCouponController", "members/com.ya.apple.mall.controllers.OrderCouponController", false, OrderCouponController.class);
  }

  @Override
  public void attach(Linker linker) {
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", OrderCouponController.class, getClass().getClassLoader());
    // The members/ key asks only for the superclass's field injection, not for a provider that
    // constructs a SireController.
    sireControllerBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", OrderCouponController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(userBinding);
    injectMembersBindings.add(sireControllerBinding);
  }

  @Override
  public OrderCouponController get() {
    OrderCouponController result = new OrderCouponController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrderCouponController object) {
    object.user = userBinding.get();
    // Fields declared in SireController are filled after user has been set.
    sireControllerBinding.injectMembers(object);
  }

}
