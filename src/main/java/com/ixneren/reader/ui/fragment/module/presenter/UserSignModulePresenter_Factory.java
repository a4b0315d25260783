/*
 * Supplies a UserSignModulePresenter each time get is called. The presenter is constructed around
 * a BookApi drawn from the provider and then passed through the members injector. The two
 * collaborators are fixed at construction and never change.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserSignModulePresenter_Factory implements Factory<UserSignModulePresenter> {

  private final MembersInjector<UserSignModulePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public UserSignModulePresenter_Factory(
      MembersInjector<UserSignModulePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts are skipped unless assertions are enabled, so a null collaborator may be
    // stored and fail only when get runs.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public UserSignModulePresenter get() {
    // The api is fetched on every call, so the presenter gets whatever instance the provider hands
    // out at that moment.
    UserSignModulePresenter instance = new UserSignModulePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserSignModulePresenter> create(
      MembersInjector<UserSignModulePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new UserSignModulePresenter_Factory(membersInjector, bookApiProvider);
  }
}
