/*
 * Supplies AddressListController instances and fills their injected fields for the object graph.
 * attach must run before anything else: it looks up the User binding and SireController's members
 * binding, and getDependencies reports both so the graph can link and check them. get builds a
 * controller with the no-argument constructor and runs injectMembers, which sets user and then
 * passes the same object on to the supertype's injector.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class AddressListController$$InjectAdapter extends Binding<AddressListController>
  implements MembersInjector<AddressListController>, Provider<AddressListController>
{
  private Binding<User> userBinding;
  private Binding<SireController> superBinding;

  public AddressListController$$InjectAdapter()
  {
    // The first key names the provided type and the second its members injection. false marks the
    // binding as not a singleton, so each get call returns a new controller.
    super("com.ya.apple.mall.controllers.AddressListController", "members/com.ya.apple.mall.controllers.AddressListController", false, AddressListController.class);
  }

  public void attach(Linker linker)
  {
    this.userBinding = (Binding<User>) linker.requestBinding("com.ya.apple.mall.models.business.User", AddressListController.class, getClass().getClassLoader());
    this.superBinding = (Binding<SireController>) linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", AddressListController.class, getClass().getClassLoader(), false, true);
  }

  public void getDependencies(Set<Binding<?>> getBindings, Set<Binding<?>> injectMembersBindings)
  {
    // Both bindings go only into the members set, because the no-argument constructor needs
    // nothing from the graph.
    injectMembersBindings.add(this.userBinding);
    injectMembersBindings.add(this.superBinding);
  }

  public AddressListController get()
  {
    AddressListController controller = new AddressListController();
    injectMembers(controller);
    return controller;
  }

  public void injectMembers(AddressListController controller)
  {
    controller.user = this.userBinding.get();
    // This call fills the fields declared on SireController, which this adapter does not set
    // itself.
    this.superBinding.injectMembers(controller);
  }
}
