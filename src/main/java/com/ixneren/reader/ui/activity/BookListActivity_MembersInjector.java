/*
 * Dagger members injector for BookListActivity. injectMembers runs the supertype injector, then
 * stores a BookListPresenter from the provider in mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BookListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookListActivity_MembersInjector implements MembersInjector<BookListActivity> {
  private final MembersInjector<? super BookListActivity> supertypeInjector;
  private final Provider<BookListPresenter> mPresenterProvider;

  public BookListActivity_MembersInjector(
      MembersInjector<? super BookListActivity> supertypeInjector, Provider<BookListPresenter> mPresenterProvider) {
    // Only asserted: with assertions off, null arguments are kept and fail on first use.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class members come before the presenter field; a null instance throws
    // NullPointerException first.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookListActivity> create(
      MembersInjector<? super BookListActivity> supertypeInjector, Provider<BookListPresenter> mPresenterProvider) {
    return new BookListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
