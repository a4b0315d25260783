/*
 * Dagger members injector for ChapterHelper. injectMembers writes the package-visible bookApi
 * field from the provider given at construction, calling the provider once on each injection.
 */
package com.lordalio.module.read.util;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChapterHelper_MembersInjector implements MembersInjector<ChapterHelper> {
  private final Provider<BookApi> bookApiProvider;

  public ChapterHelper_MembersInjector(
      Provider<BookApi> bookApiProvider) {
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public void injectMembers(ChapterHelper instance) {
    // A null target fails at once with a clear message, before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookApi = bookApiProvider.get();
  }

  public static MembersInjector<ChapterHelper> create(
      Provider<BookApi> bookApiProvider) {
    return new ChapterHelper_MembersInjector(bookApiProvider);
  }
}
