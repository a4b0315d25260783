/*
 * Dagger factory for ChapterDownloadPresenter: get() takes a BookApi from the provider, passes it
 * to the constructor, then runs the members injector on the new object before returning it, so
 * each call yields a new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ChapterDownloadPresenter_Factory implements Factory<ChapterDownloadPresenter> {

  private final MembersInjector<ChapterDownloadPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ChapterDownloadPresenter_Factory(
      MembersInjector<ChapterDownloadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Java assertions run only when enabled on the JVM, so otherwise a null argument passes here
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ChapterDownloadPresenter get() {
    ChapterDownloadPresenter instance = new ChapterDownloadPresenter(bookApiProvider.get());
    // Members are injected after construction, so the constructor cannot rely on field-injected
    // values.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ChapterDownloadPresenter> create(
      MembersInjector<ChapterDownloadPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ChapterDownloadPresenter_Factory(membersInjector, bookApiProvider);
  }
}
