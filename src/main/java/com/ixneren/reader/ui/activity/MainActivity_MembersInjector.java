/*
 * Fills a MainActivity's two injected fields. injectMembers runs the supertype injector first and
 * then sets mPresenter and mBookApi from their providers, so inherited fields are set before this
 * class's own. Instances come from the static create factory, which simply passes its three
 * arguments to the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.presenter.MainActivityPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  private final MembersInjector<? super MainActivity> supertypeInjector;
  private final Provider<MainActivityPresenter> mPresenterProvider;
  private final Provider<BookApi> mBookApiProvider;

  public MainActivity_MembersInjector(
      MembersInjector<? super MainActivity> supertypeInjector, Provider<MainActivityPresenter> mPresenterProvider, Provider<BookApi> mBookApiProvider) {
    // These asserts are checked only when assertions are enabled. A null provider otherwise fails
    // later, inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
    assert mBookApiProvider != null;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public void injectMembers(MainActivity instance) {
    // A null target is rejected before any injector runs, so no field is set on a partial basis.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on the providers, so whether the presenter or the API object is
    // shared depends on their bindings.
    instance.mPresenter = mPresenterProvider.get();
    instance.mBookApi = mBookApiProvider.get();
  }

  public static MembersInjector<MainActivity> create(
      MembersInjector<? super MainActivity> supertypeInjector, Provider<MainActivityPresenter> mPresenterProvider, Provider<BookApi> mBookApiProvider) {
    return new MainActivity_MembersInjector(supertypeInjector, mPresenterProvider, mBookApiProvider);
  }
}
