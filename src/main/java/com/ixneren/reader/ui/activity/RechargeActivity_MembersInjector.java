/*
 * Performs Dagger's member injection for RechargeActivity. The supertype's injector runs on the
 * instance first, then mPresenter receives a RechargePresenter from the provider. create simply
 * calls the constructor, and a null instance throws NullPointerException.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.RechargePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RechargeActivity_MembersInjector implements MembersInjector<RechargeActivity> {
  private final MembersInjector<? super RechargeActivity> supertypeInjector;
  private final Provider<RechargePresenter> mPresenterProvider;

  public RechargeActivity_MembersInjector(
      MembersInjector<? super RechargeActivity> supertypeInjector, Provider<RechargePresenter> mPresenterProvider) {
    // These checks run only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RechargeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RechargeActivity> create(
      MembersInjector<? super RechargeActivity> supertypeInjector, Provider<RechargePresenter> mPresenterProvider) {
    return new RechargeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
