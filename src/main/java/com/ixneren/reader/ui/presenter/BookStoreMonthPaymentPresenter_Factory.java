/*
 * Builds BookStoreMonthPaymentPresenter objects. Each get call constructs one around a BookApi
 * from the provider and then runs the members injector on it. create and the constructor take the
 * same two collaborators, which are final once set.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookStoreMonthPaymentPresenter_Factory implements Factory<BookStoreMonthPaymentPresenter> {

  private final MembersInjector<BookStoreMonthPaymentPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookStoreMonthPaymentPresenter_Factory(
      MembersInjector<BookStoreMonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These are checked only when the JVM has assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookStoreMonthPaymentPresenter get() {
    // Each call makes a new presenter, with constructor injection before member injection.
    BookStoreMonthPaymentPresenter instance = new BookStoreMonthPaymentPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookStoreMonthPaymentPresenter> create(
      MembersInjector<BookStoreMonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookStoreMonthPaymentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
