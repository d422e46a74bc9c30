/*
 * Creates LoginController instances and fills their injected fields for Dagger's object graph.
 * attach must run before get or injectMembers, because it resolves the User binding and
 * SireController's members binding that both calls use. injectMembers sets user first, then passes
 * the object to the supertype binding so SireController's own fields are injected too.
 */
package com.ya.apple.mall.controllers;

import com.ya.apple.mall.models.business.User;

import dagger.MembersInjector;
import dagger.internal.Binding;
import dagger.internal.Linker;

import java.util.Set;

import javax.inject.Provider;

public final class LoginController$$InjectAdapter extends Binding<LoginController> implements MembersInjector<LoginController>, Provider<LoginController> {
  private Binding<User> user;
  private Binding<SireController> supertype;

  public LoginController$$InjectAdapter() {
    // The second key is the members-only key, and false marks the binding as not a singleton, so
    // each get builds a new instance.
    super("com.ya.apple.mall.controllers.LoginController", "members/com.ya.apple.mall.controllers.LoginController", false, LoginController.class);
  }

  @Override
  public void attach(Linker linker) {
    user = (Binding<User>)linker.requestBinding("com.ya.apple.mall.models.business.User", LoginController.class, getClass().getClassLoader());
    supertype = (Binding<SireController>)linker.requestBinding("members/com.ya.apple.mall.controllers.SireController", LoginController.class, getClass().getClassLoader(), false, true);
  }

  @Override
  public void getDependencies(Set bindings, Set dependencies) {
    dependencies.add(user);
    dependencies.add(supertype);
  }

  @Override
  public LoginController get() {
    LoginController result = new LoginController();
    injectMembers(result);
    return result;
  }

  @Override
  public void injectMembers(LoginController object) {
    object.user = user.get();
    supertype.injectMembers(object);
  }
}
