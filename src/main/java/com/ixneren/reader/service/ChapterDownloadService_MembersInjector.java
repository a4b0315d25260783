/*
 * Dagger injector that fills ChapterDownloadService's bookApi field. injectMembers runs the
 * supertype injector first for inherited members, then sets bookApi from its provider. Each call
 * takes a new get() from that provider.
 */
package com.ixneren.reader.service;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChapterDownloadService_MembersInjector implements MembersInjector<ChapterDownloadService> {
  private final MembersInjector<? super ChapterDownloadService> supertypeInjector;
  private final Provider<BookApi> bookApiProvider;

  public ChapterDownloadService_MembersInjector(
      MembersInjector<? super ChapterDownloadService> supertypeInjector, Provider<BookApi> bookApiProvider) {
    // Checked only when assertions are enabled; otherwise a null is caught only when injectMembers
    // uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public void injectMembers(ChapterDownloadService instance) {
    // A null instance is rejected before either injector touches it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are set before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.bookApi = bookApiProvider.get();
  }

  public static MembersInjector<ChapterDownloadService> create(
      MembersInjector<? super ChapterDownloadService> supertypeInjector, Provider<BookApi> bookApiProvider) {
    return new ChapterDownloadService_MembersInjector(supertypeInjector, bookApiProvider);
  }
}
