/*
 * Dagger Factory for ManageBookshelfPresenter. It constructs a presenter with a BookApi from the
 * provider, applies members injection, and returns a new object on every get() call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ManageBookshelfPresenter_Factory implements Factory<ManageBookshelfPresenter> {

  private final MembersInjector<ManageBookshelfPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ManageBookshelfPresenter_Factory(
      MembersInjector<ManageBookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // This null check is a Java assert. It has no effect unless the runtime enables assertions.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ManageBookshelfPresenter get() {
    ManageBookshelfPresenter instance = new ManageBookshelfPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ManageBookshelfPresenter> create(
      MembersInjector<ManageBookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ManageBookshelfPresenter_Factory(membersInjector, bookApiProvider);
  }
}
