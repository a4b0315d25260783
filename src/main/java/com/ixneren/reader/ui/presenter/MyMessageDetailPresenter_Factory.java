/*
 * Dagger Factory for MyMessageDetailPresenter. It combines constructor injection of a BookApi with
 * a following members-injection pass on the same presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyMessageDetailPresenter_Factory implements Factory<MyMessageDetailPresenter> {

  private final MembersInjector<MyMessageDetailPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyMessageDetailPresenter_Factory(
      MembersInjector<MyMessageDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyMessageDetailPresenter get() {
    // No instance is kept between calls, so each get() returns a separately built presenter.
    MyMessageDetailPresenter instance = new MyMessageDetailPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<MyMessageDetailPresenter> create(
      MembersInjector<MyMessageDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyMessageDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
