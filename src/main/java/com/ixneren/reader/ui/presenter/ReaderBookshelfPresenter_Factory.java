/*
 * Dagger factory for ReaderBookshelfPresenter. Each get() constructs the presenter with a BookApi
 * from the provider and then lets the members injector complete it. The order matters:
 * injectMembers needs the constructed instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderBookshelfPresenter_Factory implements Factory<ReaderBookshelfPresenter> {

  private final MembersInjector<ReaderBookshelfPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ReaderBookshelfPresenter_Factory(
      MembersInjector<ReaderBookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts are checked only when assertions are enabled in the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderBookshelfPresenter get() {
    ReaderBookshelfPresenter instance = new ReaderBookshelfPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReaderBookshelfPresenter> create(
      MembersInjector<ReaderBookshelfPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ReaderBookshelfPresenter_Factory(membersInjector, bookApiProvider);
  }
}
