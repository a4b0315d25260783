/*
 * Dagger factory for DiscoverPresenter: get() constructs the presenter with the provider's BookApi
 * and then runs the members injector on it, so field injection happens only after the constructor
 * has run. Every call makes a new instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class DiscoverPresenter_Factory implements Factory<DiscoverPresenter> {

  private final MembersInjector<DiscoverPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public DiscoverPresenter_Factory(
      MembersInjector<DiscoverPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // The assert checks are skipped unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public DiscoverPresenter get() {
    DiscoverPresenter instance = new DiscoverPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<DiscoverPresenter> create(
      MembersInjector<DiscoverPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new DiscoverPresenter_Factory(membersInjector, bookApiProvider);
  }
}
