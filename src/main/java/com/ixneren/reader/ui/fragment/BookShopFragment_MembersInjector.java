/*
 * Fills BookShopFragment's injected presenter: injectMembers first runs the supertype injector,
 * then assigns a presenter taken from the provider.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.ui.presenter.BookShopPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookShopFragment_MembersInjector implements MembersInjector<BookShopFragment> {
  private final MembersInjector<? super BookShopFragment> supertypeInjector;
  private final Provider<BookShopPresenter> mPresenterProvider;

  public BookShopFragment_MembersInjector(
      MembersInjector<? super BookShopFragment> supertypeInjector, Provider<BookShopPresenter> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled; otherwise a null provider fails
    // later, in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookShopFragment instance) {
    // A null target fails at once with a NullPointerException, before either injector step runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call takes a fresh get() from the provider, so whether instances are shared depends on
    // that provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookShopFragment> create(
      MembersInjector<? super BookShopFragment> supertypeInjector, Provider<BookShopPresenter> mPresenterProvider) {
    return new BookShopFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
