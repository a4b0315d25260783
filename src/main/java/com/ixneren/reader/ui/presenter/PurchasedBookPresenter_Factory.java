/*
 * Dagger factory that builds a new PurchasedBookPresenter on every get() call. It takes a BookApi
 * from the provider for the constructor, then passes the fresh object to the members injector so
 * any injected fields or methods are filled before the caller receives it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PurchasedBookPresenter_Factory implements Factory<PurchasedBookPresenter> {

  private final MembersInjector<PurchasedBookPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public PurchasedBookPresenter_Factory(
      MembersInjector<PurchasedBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PurchasedBookPresenter get() {
    // Construction has to come first, because member injection needs a live instance; nothing is
    // cached, so each call yields a separate presenter.
    PurchasedBookPresenter instance = new PurchasedBookPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PurchasedBookPresenter> create(
      MembersInjector<PurchasedBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new PurchasedBookPresenter_Factory(membersInjector, bookApiProvider);
  }
}
