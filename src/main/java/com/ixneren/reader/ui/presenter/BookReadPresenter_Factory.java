/*
 * Builds a BookReadPresenter for each get call, constructing it around a BookApi from the
 * provider. The members injector then completes it. The two collaborators are set once and stay
 * fixed.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookReadPresenter_Factory implements Factory<BookReadPresenter> {

  private final MembersInjector<BookReadPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookReadPresenter_Factory(
      MembersInjector<BookReadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookReadPresenter get() {
    // Members are injected after construction, so any field the injector fills is still unset
    // inside the constructor itself.
    BookReadPresenter instance = new BookReadPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookReadPresenter> create(
      MembersInjector<BookReadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookReadPresenter_Factory(membersInjector, bookApiProvider);
  }
}
