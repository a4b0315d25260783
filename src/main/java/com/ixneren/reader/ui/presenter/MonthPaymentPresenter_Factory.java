/*
 * Builds MonthPaymentPresenter objects for Dagger. Each one is constructed with a BookApi from the
 * provider, then receives members injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MonthPaymentPresenter_Factory implements Factory<MonthPaymentPresenter> {

  private final MembersInjector<MonthPaymentPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MonthPaymentPresenter_Factory(
      MembersInjector<MonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MonthPaymentPresenter get() {
    // A new presenter is built on every call; this factory keeps no instance between calls.
    MonthPaymentPresenter instance = new MonthPaymentPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MonthPaymentPresenter> create(
      MembersInjector<MonthPaymentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MonthPaymentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
