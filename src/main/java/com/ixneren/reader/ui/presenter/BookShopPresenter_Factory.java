/*
 * Builds BookShopPresenter instances for Dagger. Each get() constructs a new presenter with a
 * BookApi taken from the provider, then runs the members injector on it before returning it.
 * create() is the static entry point that wires both dependencies into the factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;

import dagger.MembersInjector;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class BookShopPresenter_Factory implements Factory<BookShopPresenter> {

  private final MembersInjector<BookShopPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookShopPresenter_Factory(
      MembersInjector<BookShopPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Assertions only run when enabled with -ea, so a null dependency is otherwise stored without
    // complaint.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookShopPresenter get() {
    BookShopPresenter instance = new BookShopPresenter(bookApiProvider.get());
    // Members are injected only after the constructor returns, so any injected fields are still
    // unset inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookShopPresenter> create(
      MembersInjector<BookShopPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookShopPresenter_Factory(membersInjector, bookApiProvider);
  }
}
