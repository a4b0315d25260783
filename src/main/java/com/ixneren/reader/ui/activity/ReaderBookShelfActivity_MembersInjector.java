/*
 * Does Dagger's field injection for ReaderBookShelfActivity. injectMembers lets the supertype's
 * injector handle inherited fields first, then assigns a ReaderBookshelfPresenter from the
 * provider to mPresenter. create is a static factory that wraps the constructor, and a null
 * instance is refused with NullPointerException.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ReaderBookshelfPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReaderBookShelfActivity_MembersInjector implements MembersInjector<ReaderBookShelfActivity> {
  private final MembersInjector<? super ReaderBookShelfActivity> supertypeInjector;
  private final Provider<ReaderBookshelfPresenter> mPresenterProvider;

  public ReaderBookShelfActivity_MembersInjector(
      MembersInjector<? super ReaderBookShelfActivity> supertypeInjector, Provider<ReaderBookshelfPresenter> mPresenterProvider) {
    // The null checks take effect only when assertions are enabled at run time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReaderBookShelfActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ReaderBookShelfActivity> create(
      MembersInjector<? super ReaderBookShelfActivity> supertypeInjector, Provider<ReaderBookshelfPresenter> mPresenterProvider) {
    return new ReaderBookShelfActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
