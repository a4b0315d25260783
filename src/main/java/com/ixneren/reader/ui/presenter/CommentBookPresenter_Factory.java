/*
 * Dagger factory for CommentBookPresenter: get() builds the presenter from the provider's BookApi,
 * runs the members injector on it and returns it. A new instance is made on each call.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class CommentBookPresenter_Factory implements Factory<CommentBookPresenter> {

  private final MembersInjector<CommentBookPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public CommentBookPresenter_Factory(
      MembersInjector<CommentBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts take effect only when assertions are enabled, so a null provider may surface
    // first inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public CommentBookPresenter get() {
    CommentBookPresenter instance = new CommentBookPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create is a static shortcut for the constructor.
   */
  public static Factory<CommentBookPresenter> create(
      MembersInjector<CommentBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new CommentBookPresenter_Factory(membersInjector, bookApiProvider);
  }
}
