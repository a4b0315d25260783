/*
 * Dagger factory for HonorBookPresenter: get() asks the provider for a BookApi, constructs the
 * presenter with it, runs the members injector on the result and returns it. Each call builds a
 * separate presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HonorBookPresenter_Factory implements Factory<HonorBookPresenter> {

  private final MembersInjector<HonorBookPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public HonorBookPresenter_Factory(
      MembersInjector<HonorBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts check for null only when assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public HonorBookPresenter get() {
    HonorBookPresenter instance = new HonorBookPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HonorBookPresenter> create(
      MembersInjector<HonorBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new HonorBookPresenter_Factory(membersInjector, bookApiProvider);
  }
}
