/*
 * Supplies MyAccountPresenter objects to Dagger. It uses constructor injection of a BookApi,
 * followed by members injection on the same object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyAccountPresenter_Factory implements Factory<MyAccountPresenter> {

  private final MembersInjector<MyAccountPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyAccountPresenter_Factory(
      MembersInjector<MyAccountPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyAccountPresenter get() {
    // The provider is asked for a BookApi once per presenter, before any members injection runs.
    MyAccountPresenter instance = new MyAccountPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyAccountPresenter> create(
      MembersInjector<MyAccountPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyAccountPresenter_Factory(membersInjector, bookApiProvider);
  }
}
