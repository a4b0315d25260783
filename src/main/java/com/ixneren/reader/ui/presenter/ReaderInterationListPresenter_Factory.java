/*
 * Dagger factory for ReaderInterationListPresenter. It keeps a members injector and a BookApi
 * provider. On each get() it builds a new presenter from the provided BookApi, then injects its
 * members, so the constructor argument is always in place before member injection runs.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderInterationListPresenter_Factory implements Factory<ReaderInterationListPresenter> {

  private final MembersInjector<ReaderInterationListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ReaderInterationListPresenter_Factory(
      MembersInjector<ReaderInterationListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Null arguments are rejected here only when assertions are enabled; otherwise they surface in
    // get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderInterationListPresenter get() {
    ReaderInterationListPresenter instance = new ReaderInterationListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ReaderInterationListPresenter> create(
      MembersInjector<ReaderInterationListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ReaderInterationListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
