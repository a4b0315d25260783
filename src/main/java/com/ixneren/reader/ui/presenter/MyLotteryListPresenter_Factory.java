/*
 * Builds MyLotteryListPresenter objects for Dagger. Every get() constructs one with a BookApi,
 * applies the members injector, and returns the new object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyLotteryListPresenter_Factory implements Factory<MyLotteryListPresenter> {

  private final MembersInjector<MyLotteryListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyLotteryListPresenter_Factory(
      MembersInjector<MyLotteryListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyLotteryListPresenter get() {
    // bookApiProvider.get() runs once per presenter. The instance is then completed by members
    // injection before it is returned.
    MyLotteryListPresenter instance = new MyLotteryListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyLotteryListPresenter> create(
      MembersInjector<MyLotteryListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyLotteryListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
