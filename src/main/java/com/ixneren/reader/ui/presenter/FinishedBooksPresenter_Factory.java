/*
 * Dagger factory for FinishedBooksPresenter: get() builds the presenter from the provider's
 * BookApi, then runs the members injector on it, so field injection happens after the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class FinishedBooksPresenter_Factory implements Factory<FinishedBooksPresenter> {

  private final MembersInjector<FinishedBooksPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public FinishedBooksPresenter_Factory(
      MembersInjector<FinishedBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These are Java asserts and run only when assertions are enabled on the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public FinishedBooksPresenter get() {
    FinishedBooksPresenter instance = new FinishedBooksPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create is a static shortcut for the constructor, and each get() on the result returns a new
   * presenter.
   */
  public static Factory<FinishedBooksPresenter> create(
      MembersInjector<FinishedBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new FinishedBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
