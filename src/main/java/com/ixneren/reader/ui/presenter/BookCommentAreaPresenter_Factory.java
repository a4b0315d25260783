/*
 * Builds a BookCommentAreaPresenter whenever get is called. The constructor gets the value from
 * the BookApi provider, and then the members injector runs over the new object. The factory itself
 * keeps only those two collaborators.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookCommentAreaPresenter_Factory implements Factory<BookCommentAreaPresenter> {

  private final MembersInjector<BookCommentAreaPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookCommentAreaPresenter_Factory(
      MembersInjector<BookCommentAreaPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These checks run only when assertions are enabled at run time.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BookCommentAreaPresenter get() {
    // Construction comes first and member injection second, since injection needs an object that
    // already exists.
    BookCommentAreaPresenter instance = new BookCommentAreaPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookCommentAreaPresenter> create(
      MembersInjector<BookCommentAreaPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookCommentAreaPresenter_Factory(membersInjector, bookApiProvider);
  }
}
