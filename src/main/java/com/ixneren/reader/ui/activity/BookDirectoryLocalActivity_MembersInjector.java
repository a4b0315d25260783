/*
 * Dagger members injector for BookDirectoryLocalActivity. It uses the same BookDirectoryPresenter
 * type as the online directory, running the supertype injector first and then setting mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BookDirectoryPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookDirectoryLocalActivity_MembersInjector implements MembersInjector<BookDirectoryLocalActivity> {
  private final MembersInjector<? super BookDirectoryLocalActivity> supertypeInjector;
  private final Provider<BookDirectoryPresenter> mPresenterProvider;

  public BookDirectoryLocalActivity_MembersInjector(
      MembersInjector<? super BookDirectoryLocalActivity> supertypeInjector, Provider<BookDirectoryPresenter> mPresenterProvider) {
    // The asserts run only with assertions enabled, so without them null arguments are accepted
    // here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookDirectoryLocalActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members are injected before mPresenter; a null instance throws before anything is
    // injected.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookDirectoryLocalActivity> create(
      MembersInjector<? super BookDirectoryLocalActivity> supertypeInjector, Provider<BookDirectoryPresenter> mPresenterProvider) {
    return new BookDirectoryLocalActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
