/*
 * Dagger members injector for BookEndPageView. injectMembers writes the bookApi field from the
 * provider passed to the constructor or to create, calling the provider once on each injection,
 * and a null target throws NullPointerException before any field is touched.
 */
package com.lordalio.module.reader.view;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookEndPageView_MembersInjector implements MembersInjector<BookEndPageView> {
  private final Provider<BookApi> bookApiProvider;

  public BookEndPageView_MembersInjector(
      Provider<BookApi> bookApiProvider) {
    // The null check runs only when Java assertions are enabled.
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public void injectMembers(BookEndPageView instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookApi = bookApiProvider.get();
  }

  public static MembersInjector<BookEndPageView> create(
      Provider<BookApi> bookApiProvider) {
    return new BookEndPageView_MembersInjector(bookApiProvider);
  }
}
