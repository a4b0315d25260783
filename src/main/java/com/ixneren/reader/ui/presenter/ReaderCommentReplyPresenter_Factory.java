/*
 * Dagger factory for ReaderCommentReplyPresenter. get() first creates the presenter with a BookApi
 * from the provider, then calls injectMembers on that object so any injected members are set
 * before the caller gets it. Nothing is cached, so each call gives a separate instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ReaderCommentReplyPresenter_Factory implements Factory<ReaderCommentReplyPresenter> {

  private final MembersInjector<ReaderCommentReplyPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ReaderCommentReplyPresenter_Factory(
      MembersInjector<ReaderCommentReplyPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ReaderCommentReplyPresenter get() {
    ReaderCommentReplyPresenter instance = new ReaderCommentReplyPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut that wraps the constructor without extra logic.
   */
  public static Factory<ReaderCommentReplyPresenter> create(
      MembersInjector<ReaderCommentReplyPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ReaderCommentReplyPresenter_Factory(membersInjector, bookApiProvider);
  }
}
