/*
 * Gives HornStep2Activity its two dependencies. After rejecting a null target and running the
 * supertype injector, it sets bookApi and then mPresenter, each from its own provider. The
 * constructor asserts on all three arguments only when assertions are enabled. create is a plain
 * wrapper around the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.presenter.HornStep2Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HornStep2Activity_MembersInjector implements MembersInjector<HornStep2Activity> {
  private final MembersInjector<? super HornStep2Activity> supertypeInjector;
  private final Provider<BookApi> bookApiProvider;
  private final Provider<HornStep2Presenter> mPresenterProvider;

  public HornStep2Activity_MembersInjector(
      MembersInjector<? super HornStep2Activity> supertypeInjector, Provider<BookApi> bookApiProvider, Provider<HornStep2Presenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HornStep2Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Both fields are written directly, so neither may be private in the activity.
    instance.bookApi = bookApiProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HornStep2Activity> create(
      MembersInjector<? super HornStep2Activity> supertypeInjector, Provider<BookApi> bookApiProvider, Provider<HornStep2Presenter> mPresenterProvider) {
    return new HornStep2Activity_MembersInjector(supertypeInjector, bookApiProvider, mPresenterProvider);
  }
}
