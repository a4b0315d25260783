/*
 * Dagger Factory for MyKitsListPresenter. It constructs each presenter with a BookApi from the
 * provider, then runs members injection on it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyKitsListPresenter_Factory implements Factory<MyKitsListPresenter> {

  private final MembersInjector<MyKitsListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyKitsListPresenter_Factory(
      MembersInjector<MyKitsListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // A Java assert, checked only when assertions are enabled; otherwise a null is stored
    // unchecked.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyKitsListPresenter get() {
    MyKitsListPresenter instance = new MyKitsListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyKitsListPresenter> create(
      MembersInjector<MyKitsListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyKitsListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
