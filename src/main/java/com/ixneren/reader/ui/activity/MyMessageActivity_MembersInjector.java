/*
 * Hands MyMessageActivity its MyMessagePresenter: injectMembers runs the supertype injector on the
 * instance, then assigns mPresenter from the provider it was built with.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyMessagePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyMessageActivity_MembersInjector implements MembersInjector<MyMessageActivity> {
  private final MembersInjector<? super MyMessageActivity> supertypeInjector;
  /**
   * Source of the presenter; it is read on every injectMembers call rather than once at
   * construction.
   */
  private final Provider<MyMessagePresenter> mPresenterProvider;

  public MyMessageActivity_MembersInjector(
      MembersInjector<? super MyMessageActivity> supertypeInjector, Provider<MyMessagePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyMessageActivity instance) {
    // Null is refused up front, so neither the supertype injector nor the provider is consulted
    // for it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyMessageActivity> create(
      MembersInjector<? super MyMessageActivity> supertypeInjector, Provider<MyMessagePresenter> mPresenterProvider) {
    return new MyMessageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
