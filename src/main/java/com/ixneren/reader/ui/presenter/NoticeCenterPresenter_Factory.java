/*
 * Dagger Factory for NoticeCenterPresenter. Each get() constructs a presenter from a provided
 * BookApi, then fills its injected members through the members injector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class NoticeCenterPresenter_Factory implements Factory<NoticeCenterPresenter> {

  private final MembersInjector<NoticeCenterPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public NoticeCenterPresenter_Factory(
      MembersInjector<NoticeCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts run only with Java assertions enabled. Without them, a null argument fails
    // later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public NoticeCenterPresenter get() {
    NoticeCenterPresenter instance = new NoticeCenterPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<NoticeCenterPresenter> create(
      MembersInjector<NoticeCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new NoticeCenterPresenter_Factory(membersInjector, bookApiProvider);
  }
}
