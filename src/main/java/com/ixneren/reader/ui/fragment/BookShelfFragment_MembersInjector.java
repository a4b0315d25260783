/*
 * Injects a BookShelfFragment in two steps. The supertype injector fills the fields declared in
 * its supertypes first, then mPresenter gets a fresh BookshelfPresenter from its provider. A null
 * instance throws NullPointerException before either step. The constructor asserts that both
 * dependencies are present, and create is a static shortcut for it.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookShelfFragment_MembersInjector implements MembersInjector<BookShelfFragment> {
  private final MembersInjector<? super BookShelfFragment> supertypeInjector;
  private final Provider<BookshelfPresenter> mPresenterProvider;

  public BookShelfFragment_MembersInjector(
      MembersInjector<? super BookShelfFragment> supertypeInjector, Provider<BookshelfPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookShelfFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the presenter is set, so the inherited fields are filled first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookShelfFragment> create(
      MembersInjector<? super BookShelfFragment> supertypeInjector, Provider<BookshelfPresenter> mPresenterProvider) {
    return new BookShelfFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
