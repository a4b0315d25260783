/*
 * Produces a BookshelfPresenter whenever get is called. get passes the provider's BookApi to the
 * constructor and then lets the members injector finish the object. No instance is cached.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookshelfPresenter_Factory implements Factory<BookshelfPresenter> {

  private final MembersInjector<BookshelfPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookshelfPresenter_Factory(
      MembersInjector<BookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookshelfPresenter get() {
    // The provider is asked again on every call, so the api each presenter receives depends on how
    // that provider behaves.
    BookshelfPresenter instance = new BookshelfPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookshelfPresenter> create(
      MembersInjector<BookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookshelfPresenter_Factory(membersInjector, bookApiProvider);
  }
}
