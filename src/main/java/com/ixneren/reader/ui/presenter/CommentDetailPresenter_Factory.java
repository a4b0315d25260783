/*
 * Dagger factory for CommentDetailPresenter: get() asks the provider for a BookApi, constructs the
 * presenter with it, then runs the members injector on it before returning. No instance is kept,
 * so each call gives a fresh presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentDetailPresenter_Factory implements Factory<CommentDetailPresenter> {

  private final MembersInjector<CommentDetailPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public CommentDetailPresenter_Factory(
      MembersInjector<CommentDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public CommentDetailPresenter get() {
    CommentDetailPresenter instance = new CommentDetailPresenter(bookApiProvider.get());
    // Injection follows construction, so values set by the members injector are not yet present
    // inside the constructor.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<CommentDetailPresenter> create(
      MembersInjector<CommentDetailPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new CommentDetailPresenter_Factory(membersInjector, bookApiProvider);
  }
}
