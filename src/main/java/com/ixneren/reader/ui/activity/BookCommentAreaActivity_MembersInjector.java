/*
 * Dagger members injector for BookCommentAreaActivity. injectMembers hands the instance to the
 * supertype injector, then sets mPresenter from mPresenterProvider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BookCommentAreaPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookCommentAreaActivity_MembersInjector implements MembersInjector<BookCommentAreaActivity> {
  private final MembersInjector<? super BookCommentAreaActivity> supertypeInjector;
  private final Provider<BookCommentAreaPresenter> mPresenterProvider;

  public BookCommentAreaActivity_MembersInjector(
      MembersInjector<? super BookCommentAreaActivity> supertypeInjector, Provider<BookCommentAreaPresenter> mPresenterProvider) {
    // Assertions only: with them disabled, null arguments are kept and fail on the first injection
    // instead.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookCommentAreaActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order puts inherited members in place before the presenter field; a null instance throws
    // NullPointerException immediately.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookCommentAreaActivity> create(
      MembersInjector<? super BookCommentAreaActivity> supertypeInjector, Provider<BookCommentAreaPresenter> mPresenterProvider) {
    return new BookCommentAreaActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
