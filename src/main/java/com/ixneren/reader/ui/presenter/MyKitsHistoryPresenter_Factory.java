/*
 * Builds MyKitsHistoryPresenter objects for Dagger. Each get() passes a BookApi to the constructor
 * and then applies members injection to the new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyKitsHistoryPresenter_Factory implements Factory<MyKitsHistoryPresenter> {

  private final MembersInjector<MyKitsHistoryPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyKitsHistoryPresenter_Factory(
      MembersInjector<MyKitsHistoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyKitsHistoryPresenter get() {
    // Construction comes first because members injection needs an existing object. Nothing is
    // cached between calls.
    MyKitsHistoryPresenter instance = new MyKitsHistoryPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyKitsHistoryPresenter> create(
      MembersInjector<MyKitsHistoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyKitsHistoryPresenter_Factory(membersInjector, bookApiProvider);
  }
}
