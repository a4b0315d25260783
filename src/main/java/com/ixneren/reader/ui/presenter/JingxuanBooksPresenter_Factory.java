/*
 * Supplies JingxuanBooksPresenter objects to Dagger. It builds each one through its BookApi
 * constructor, then runs members injection on it, and returns it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class JingxuanBooksPresenter_Factory implements Factory<JingxuanBooksPresenter> {

  private final MembersInjector<JingxuanBooksPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public JingxuanBooksPresenter_Factory(
      MembersInjector<JingxuanBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public JingxuanBooksPresenter get() {
    // The constructor has to run first, because members injection needs an existing instance.
    // Nothing is cached here, so every get() returns a new presenter.
    JingxuanBooksPresenter instance = new JingxuanBooksPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<JingxuanBooksPresenter> create(
      MembersInjector<JingxuanBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new JingxuanBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
