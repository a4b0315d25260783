/*
 * Dagger factory for HornStep1Presenter: get() builds the presenter from the provider's BookApi,
 * then runs the members injector on it before returning it, so field injection follows
 * construction. Every call makes a new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HornStep1Presenter_Factory implements Factory<HornStep1Presenter> {

  private final MembersInjector<HornStep1Presenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public HornStep1Presenter_Factory(
      MembersInjector<HornStep1Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // The null checks are asserts, which run only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public HornStep1Presenter get() {
    HornStep1Presenter instance = new HornStep1Presenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HornStep1Presenter> create(
      MembersInjector<HornStep1Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new HornStep1Presenter_Factory(membersInjector, bookApiProvider);
  }
}
