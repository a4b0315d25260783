/*
 * Dagger Factory for MonthPaymentTwoLevelPresenter. get() builds the presenter through its BookApi
 * constructor, runs the members injector on the result, and returns it. Every call yields a new
 * instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MonthPaymentTwoLevelPresenter_Factory implements Factory<MonthPaymentTwoLevelPresenter> {

  private final MembersInjector<MonthPaymentTwoLevelPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MonthPaymentTwoLevelPresenter_Factory(
      MembersInjector<MonthPaymentTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Both asserts take effect only when Java assertions are enabled. Otherwise a null argument
    // surfaces as an exception from get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MonthPaymentTwoLevelPresenter get() {
    MonthPaymentTwoLevelPresenter instance = new MonthPaymentTwoLevelPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MonthPaymentTwoLevelPresenter> create(
      MembersInjector<MonthPaymentTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MonthPaymentTwoLevelPresenter_Factory(membersInjector, bookApiProvider);
  }
}
