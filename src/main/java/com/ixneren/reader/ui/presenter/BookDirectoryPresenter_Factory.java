/*
 * Creates a BookDirectoryPresenter on each get by giving the constructor a BookApi from the
 * provider. It then runs the members injector on the new object. The factory does not change after
 * construction and holds only those two collaborators.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookDirectoryPresenter_Factory implements Factory<BookDirectoryPresenter> {

  private final MembersInjector<BookDirectoryPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookDirectoryPresenter_Factory(
      MembersInjector<BookDirectoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookDirectoryPresenter get() {
    // The order matters, because the object must exist before its members can be set.
    BookDirectoryPresenter instance = new BookDirectoryPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry that only forwards both arguments to the constructor.
   */
  public static Factory<BookDirectoryPresenter> create(
      MembersInjector<BookDirectoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookDirectoryPresenter_Factory(membersInjector, bookApiProvider);
  }
}
