/*
 * Dagger binding that creates OrderConfirmController and fills its injected fields. attach must
 * run first: it asks the Linker for the ShoppingCart and MoneyPay bindings and for the members
 * binding of SireController, and getDependencies reports all three as members-injection
 * dependencies. get builds the controller with its no-argument constructor and then calls
 * injectMembers. injectMembers sets shoppingCart and moneyPay from their bindings, then hands the
 * object to the SireController binding so that inherited fields are injected too.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.ShoppingCart;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

/**
 * Dagger的注入类
 */
public final class OrderConfirmController$$InjectAdapter extends Binding<OrderConfirmController> implements MembersInjector<OrderConfirmController>, Provider<OrderConfirmController> {
  private Binding<ShoppingCart> shoppingCart;
  private Binding<MoneyPay> moneyPay;
  private Binding<SireController> supertype;

  public OrderConfirmController$$InjectAdapter() {
    // The provide key is the class name and the members key is that name prefixed with members/.
    // The false flag marks this binding as not a singleton.
    super("com.ya.apple.mall.controllers.OrderConfirmController", "members/com.ya.apple.mall.controllers.OrderConfirmController", false, OrderConfirmController.class);
  }

  @Override
  public void attach(Linker linker) {
    shoppingCart = (Binding<ShoppingCart>) linker.requestBinding("com.ya.apple.mall.models.business.ShoppingCart", OrderConfirmController.class, getClass().getClassLoader());
    moneyPay = (Binding<MoneyPay>) linker.requestBinding("com.ya.apple.mall.models.business.MoneyPay", OrderConfirmController.class, getClass().getClassLoader());
    supertype = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", OrderConfirmController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings) {
    injectMembersBindings.add(shoppingCart);
    injectMembersBindings.add(moneyPay);
    injectMembersBindings.add(supertype);
  }

  @Override
  public OrderConfirmController get() {
    OrderConfirmController result = new OrderConfirmController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(OrderConfirmController object) {
    object.shoppingCart = shoppingCart.get();
    object.moneyPay = moneyPay.get();
    supertype.injectMembers(object);
  }

}
