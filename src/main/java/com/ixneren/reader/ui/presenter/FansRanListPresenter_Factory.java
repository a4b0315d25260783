/*
 * Dagger factory for FansRanListPresenter: each get() call builds a new presenter from the
 * provider's BookApi, then runs the members injector on it before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FansRanListPresenter_Factory implements Factory<FansRanListPresenter> {

  private final MembersInjector<FansRanListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public FansRanListPresenter_Factory(
      MembersInjector<FansRanListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FansRanListPresenter get() {
    FansRanListPresenter instance = new FansRanListPresenter(bookApiProvider.get());
    // Injection comes after construction, so the constructor cannot rely on any field-injected
    // value.
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create only wraps the constructor.
   */
  public static Factory<FansRanListPresenter> create(
      MembersInjector<FansRanListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FansRanListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
