/*
 * Produces BookListPresenter objects. get constructs one with the provider's BookApi, runs the
 * members injector and returns it. Each call yields a separate presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookListPresenter_Factory implements Factory<BookListPresenter> {

  private final MembersInjector<BookListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookListPresenter_Factory(
      MembersInjector<BookListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Both arguments are checked only if assertions are enabled, and the fields are final.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookListPresenter get() {
    // The api comes from the provider at each call instead of being kept in this factory.
    BookListPresenter instance = new BookListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookListPresenter> create(
      MembersInjector<BookListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
