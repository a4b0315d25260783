/*
 * Builds OrderRecordPresenter objects for Dagger. It does constructor injection with a BookApi and
 * then members injection on the new object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class OrderRecordPresenter_Factory implements Factory<OrderRecordPresenter> {

  private final MembersInjector<OrderRecordPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public OrderRecordPresenter_Factory(
      MembersInjector<OrderRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public OrderRecordPresenter get() {
    // A new presenter is made on every call, and the provider is queried once per presenter.
    OrderRecordPresenter instance = new OrderRecordPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<OrderRecordPresenter> create(
      MembersInjector<OrderRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new OrderRecordPresenter_Factory(membersInjector, bookApiProvider);
  }
}
