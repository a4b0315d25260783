/*
 * Dagger factory for FinishedBooksMorePresenter: get() obtains a BookApi from the provider,
 * constructs the presenter with it, then passes the new object to the members injector and returns
 * it. Each call produces a separate instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FinishedBooksMorePresenter_Factory implements Factory<FinishedBooksMorePresenter> {

  private final MembersInjector<FinishedBooksMorePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public FinishedBooksMorePresenter_Factory(
      MembersInjector<FinishedBooksMorePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts take effect only when assertions are enabled, so otherwise a null argument
    // passes here and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FinishedBooksMorePresenter get() {
    FinishedBooksMorePresenter instance = new FinishedBooksMorePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<FinishedBooksMorePresenter> create(
      MembersInjector<FinishedBooksMorePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FinishedBooksMorePresenter_Factory(membersInjector, bookApiProvider);
  }
}
