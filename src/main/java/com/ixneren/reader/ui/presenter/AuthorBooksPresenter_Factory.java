/*
 * Makes one AuthorBooksPresenter per get call. The constructor gets the provider's BookApi, and
 * then the members injector finishes the object. Neither collaborator may be null for get to work.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthorBooksPresenter_Factory implements Factory<AuthorBooksPresenter> {

  private final MembersInjector<AuthorBooksPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public AuthorBooksPresenter_Factory(
      MembersInjector<AuthorBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * No instance is cached, so two calls give two separate presenters, each with the api the
   * provider returned for it.
   */
  @Override
  public AuthorBooksPresenter get() {
    AuthorBooksPresenter instance = new AuthorBooksPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Same as calling new AuthorBooksPresenter_Factory with these arguments, kept as a static entry
   * point.
   */
  public static Factory<AuthorBooksPresenter> create(
      MembersInjector<AuthorBooksPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new AuthorBooksPresenter_Factory(membersInjector, bookApiProvider);
  }
}
