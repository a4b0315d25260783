/*
 * Dagger members injector for BookCommentDetailActivity. It runs the supertype injector, then
 * assigns mPresenter a CommentDetailPresenter from its provider; create wraps the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.CommentDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookCommentDetailActivity_MembersInjector implements MembersInjector<BookCommentDetailActivity> {
  private final MembersInjector<? super BookCommentDetailActivity> supertypeInjector;
  private final Provider<CommentDetailPresenter> mPresenterProvider;

  public BookCommentDetailActivity_MembersInjector(
      MembersInjector<? super BookCommentDetailActivity> supertypeInjector, Provider<CommentDetailPresenter> mPresenterProvider) {
    // The null checks are asserts, so they only fire when the runtime has assertions enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookCommentDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled first, and the presenter is assigned last; a null instance stops
    // injection with NullPointerException.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookCommentDetailActivity> create(
      MembersInjector<? super BookCommentDetailActivity> supertypeInjector, Provider<CommentDetailPresenter> mPresenterProvider) {
    return new BookCommentDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
