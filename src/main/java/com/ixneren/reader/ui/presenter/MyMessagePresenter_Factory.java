/*
 * Supplies MyMessagePresenter objects to Dagger. Each is built through its BookApi constructor and
 * then given members injection.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyMessagePresenter_Factory implements Factory<MyMessagePresenter> {

  private final MembersInjector<MyMessagePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyMessagePresenter_Factory(
      MembersInjector<MyMessagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyMessagePresenter get() {
    MyMessagePresenter instance = new MyMessagePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static shortcut for the constructor, returned as the Factory interface.
   */
  public static Factory<MyMessagePresenter> create(
      MembersInjector<MyMessagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyMessagePresenter_Factory(membersInjector, bookApiProvider);
  }
}
