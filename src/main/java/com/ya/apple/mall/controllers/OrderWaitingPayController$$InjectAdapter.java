/*
 * A Dagger binding that builds an OrderWaitingPayController and fills its injected fields. attach
 * asks the linker for the User and MoneyPay bindings and for the member injector of
 * SireController, and getDependencies reports those same three bindings. get constructs the
 * controller and hands it to injectMembers, which sets user and moneyPay and then lets the
 * supertype binding inject the fields inherited from SireController. attach must run before get or
 * injectMembers, because the three binding fields stay null until then.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class OrderWaitingPayController$$InjectAdapter extends Binding<OrderWaitingPayController>
    implements MembersInjector<OrderWaitingPayController>, Provider<OrderWaitingPayController>
{
    private Binding<MoneyPay> moneyPay;
    private Binding<User> user;
    private Binding<SireController> supertype;

    public OrderWaitingPayController$$InjectAdapter()
    {
        // The first key is the one used to provide the controller. The "members/" key is the one
        // used to inject an existing instance. The false flag marks the binding as not a
        // singleton, so each get call builds a new controller.
        super("com.ya.apple.mall.controllers.OrderWaitingPayController", "members/com.ya.apple.mall.controllers.OrderWaitingPayController", false, OrderWaitingPayController.class);
    }

    @Override
    public void attach(Linker linker)
    {
        this.user = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", OrderWaitingPayController.class, getClass().getClassLoader());
        this.moneyPay = (Binding<MoneyPay>) linker.requestBinding("com.ya.apple.mall.models.business.MoneyPay", OrderWaitingPayController.class, getClass().getClassLoader());
        // The "members/" key asks only for SireController's field injector, not for a provider.
        // The supertype is never constructed on its own.
        this.supertype = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", OrderWaitingPayController.class, getClass().getClassLoader(), false, true);
    }

    @Override
    public void getDependencies(Set getBindings, Set injectMembersBindings)
    {
        injectMembersBindings.add(this.user);
        injectMembersBindings.add(this.moneyPay);
        // All three bindings go into the member-injection set and none into getBindings, because
        // the controller is built with its no-argument constructor.
        injectMembersBindings.add(this.supertype);
    }

    @Override
    public OrderWaitingPayController get()
    {
        OrderWaitingPayController controller = new OrderWaitingPayController();
        injectMembers(controller);
        return controller;
    }

    @Override
    public void injectMembers(OrderWaitingPayController controller)
    {
        controller.user = this.user.get();
        controller.moneyPay = this.moneyPay.get();
        // The subclass fields are set first, then the superclass's injected fields.
        this.supertype.injectMembers(controller);
    }
}
