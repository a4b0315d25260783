/*
 * Fills BookshelfFragmentNew's injected presenter: injectMembers runs the supertype injector
 * first, then assigns mPresenter from the provider, and a null target throws.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.ui.presenter.BookshelfPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookshelfFragmentNew_MembersInjector implements MembersInjector<BookshelfFragmentNew> {
  private final MembersInjector<? super BookshelfFragmentNew> supertypeInjector;
  private final Provider<BookshelfPresenter> mPresenterProvider;

  public BookshelfFragmentNew_MembersInjector(
      MembersInjector<? super BookshelfFragmentNew> supertypeInjector, Provider<BookshelfPresenter> mPresenterProvider) {
    // These checks apply only when assertions are enabled; the fields are final and set once,
    // here.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookshelfFragmentNew instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Runs after the supertype step, so the presenter set here is the last value written to
    // mPresenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that just calls the constructor with the same two arguments.
   */
  public static MembersInjector<BookshelfFragmentNew> create(
      MembersInjector<? super BookshelfFragmentNew> supertypeInjector, Provider<BookshelfPresenter> mPresenterProvider) {
    return new BookshelfFragmentNew_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
