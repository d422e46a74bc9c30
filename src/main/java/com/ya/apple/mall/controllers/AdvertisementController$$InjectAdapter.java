/*
 * Supplies AdvertisementController instances and fills their injected fields for the object graph.
 * attach must run first: it looks up the APPinitialization binding and SireController's members
 * binding, and getDependencies reports both so the graph can link and check them. get builds a
 * controller with the no-argument constructor and then runs injectMembers. That sets
 * aPPinitialization and passes the object on to the supertype's injector.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.APPinitialization;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AdvertisementController$$InjectAdapter extends Binding<AdvertisementController>
  implements MembersInjector<AdvertisementController>, Provider<AdvertisementController>
{
  private Binding<APPinitialization> appInitBinding;
  private Binding<SireController> superBinding;

  public AdvertisementController$$InjectAdapter()
  {
    // The first key names the provided type and the second its members injection. false means each
    // get call builds a new controller rather than sharing one.
    super("com.ya.apple.mall.controllers.AdvertisementController", "members/com.ya.apple.mall.controllers.AdvertisementController", false, AdvertisementController.class);
  }

  public void attach(Linker linker)
  {
    this.appInitBinding = (Binding<APPinitialization>) linker.requestBinding("com.ya.apple.mall.models.business.APPinitialization", AdvertisementController.class, getClass().getClassLoader());
    this.superBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", AdvertisementController.class, getClass().getClassLoader(), false, true);
  }

  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Both bindings go only into the members set, because construction itself needs nothing from
    // the graph.
    injectMembersBindings.add(this.appInitBinding);
    injectMembersBindings.add(this.superBinding);
  }

  public AdvertisementController get()
  {
    AdvertisementController controller = new AdvertisementController();
    injectMembers(controller);
    return controller;
  }

  public void injectMembers(AdvertisementController controller)
  {
    controller.aPPinitialization = this.appInitBinding.get();
    // This fills the fields declared on SireController, which this adapter does not set.
    this.superBinding.injectMembers(controller);
  }
}
