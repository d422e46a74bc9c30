/*
 * Wires the Dagger 1 object graph to MineController. attach resolves bindings for User,
 * APPinitialization and MoneyPay, plus the members binding of SireFragmentController. get builds a
 * MineController with its no-argument constructor and then runs injectMembers. injectMembers fills
 * the three @Inject fields and then hands the object to the superclass binding. attach must run
 * before get or injectMembers, because the binding fields stay null until then.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;
import com.ya.apple.mall.models.business.MoneyPay;
import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class MineController$$InjectAdapter extends Binding<MineController>
    implements Provider<MineController>, MembersInjector<MineController> {
  private Binding<User> userBinding;
  private Binding<APPinitialization> apPinitBinding;
  private Binding<MoneyPay> moneyPayBinding;
  private Binding<SireFragmentController> fragmentBinding;

  public MineController$$InjectAdapter() {
    // The first key serves requests for MineController as a type, and the members/ key serves
    // requests that only inject its fields. false marks the binding as not a singleton.
    super("com.ya.apple.mall.controllers.MineController", "members/com.ya.apple.mall.controllers.MineController", false, MineController.class);
  }

  @SuppressWarnings("unchecked")
  @Override
  public void attach(Linker linker) {
    userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", MineController.class, getClass().getClassLoader());
    apPinitBinding = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", MineController.class, getClass().getClassLoader());
    moneyPayBinding = (Binding<MoneyPay>) linker.requestBinding("com.ya.apple.mall.models.business.MoneyPay", MineController.class, getClass().getClassLoader());
    // The superclass is requested by its members key so its own injected fields get filled.
    // mustHaveInjections is false, so a superclass without injected fields is accepted.
    fragmentBinding = (Binding<SireFragmentController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireFragmentController", MineController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set<Binding<?>> injectable, Set<Binding<?>> injectableAndSingletons) {
    injectableAndSingletons.add(userBinding);
    injectableAndSingletons.add(apPinitBinding);
    injectableAndSingletons.add(moneyPayBinding);
    injectableAndSingletons.add(fragmentBinding);
  }

  @Override
  public MineController get() {
    MineController result = new MineController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(MineController object) {
    object.user = userBinding.get();
    object.apPinitialization = apPinitBinding.get();
    object.moneyPay = moneyPayBinding.get();
    // Runs after the three fields are set, so the fields MineController inherits are filled
    // through the superclass binding.
    fragmentBinding.injectMembers(object);
  }

}
