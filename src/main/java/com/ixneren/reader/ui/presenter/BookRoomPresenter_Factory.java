/*
 * Makes BookRoomPresenter objects on request. The constructor gets the provider's BookApi, and the
 * members injector finishes the object before it is returned. The presenters it makes share
 * nothing except what the providers return.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookRoomPresenter_Factory implements Factory<BookRoomPresenter> {

  private final MembersInjector<BookRoomPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookRoomPresenter_Factory(
      MembersInjector<BookRoomPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookRoomPresenter get() {
    // Each call makes one new presenter, and this class keeps no reference to it afterwards.
    BookRoomPresenter instance = new BookRoomPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookRoomPresenter> create(
      MembersInjector<BookRoomPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookRoomPresenter_Factory(membersInjector, bookApiProvider);
  }
}
