/*
 * Supplies BookRoomTwoLevelPresenter objects. get passes the value from the BookApi provider to
 * the constructor, then runs the members injector on the new presenter. The factory keeps only its
 * two final collaborators, which come in through create or the public constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookRoomTwoLevelPresenter_Factory implements Factory<BookRoomTwoLevelPresenter> {

  private final MembersInjector<BookRoomTwoLevelPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookRoomTwoLevelPresenter_Factory(
      MembersInjector<BookRoomTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These null checks run only with assertions enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookRoomTwoLevelPresenter get() {
    // Construction with the api comes first, and member injection then completes the object.
    BookRoomTwoLevelPresenter instance = new BookRoomTwoLevelPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookRoomTwoLevelPresenter> create(
      MembersInjector<BookRoomTwoLevelPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookRoomTwoLevelPresenter_Factory(membersInjector, bookApiProvider);
  }
}
