/*
 * Dagger factory that produces ReaderBookCommentPresenter instances. get() passes the provider's
 * BookApi to the constructor, then runs members injection on the result before returning it.
 * Because nothing is stored, each call creates a separate presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderBookCommentPresenter_Factory implements Factory<ReaderBookCommentPresenter> {

  private final MembersInjector<ReaderBookCommentPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ReaderBookCommentPresenter_Factory(
      MembersInjector<ReaderBookCommentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderBookCommentPresenter get() {
    ReaderBookCommentPresenter instance = new ReaderBookCommentPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static equivalent of the constructor, with the same null assertions applied inside it.
   */
  public static Factory<ReaderBookCommentPresenter> create(
      MembersInjector<ReaderBookCommentPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ReaderBookCommentPresenter_Factory(membersInjector, bookApiProvider);
  }
}
