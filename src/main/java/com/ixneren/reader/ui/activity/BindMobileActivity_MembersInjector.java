/*
 * Dagger members injector for BindMobileActivity. It calls the supertype injector, then assigns
 * mPresenter a BindMobilPresenter from the provider; create just calls the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BindMobilPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindMobileActivity_MembersInjector implements MembersInjector<BindMobileActivity> {
  private final MembersInjector<? super BindMobileActivity> supertypeInjector;
  private final Provider<BindMobilPresenter> mPresenterProvider;

  public BindMobileActivity_MembersInjector(
      MembersInjector<? super BindMobileActivity> supertypeInjector, Provider<BindMobilPresenter> mPresenterProvider) {
    // The asserts are skipped unless assertions are enabled, so null arguments are not rejected in
    // a normal run.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BindMobileActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass members are injected before this class's field; a null instance throws before
    // anything is touched.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BindMobileActivity> create(
      MembersInjector<? super BindMobileActivity> supertypeInjector, Provider<BindMobilPresenter> mPresenterProvider) {
    return new BindMobileActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
