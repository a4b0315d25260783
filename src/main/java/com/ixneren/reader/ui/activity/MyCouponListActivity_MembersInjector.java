/*
 * Fills a MyCouponListActivity's injected presenter. injectMembers runs the supertype injector
 * first, filling fields declared higher up the class chain, and then sets mPresenter from its
 * provider. Instances come from the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyCouponListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyCouponListActivity_MembersInjector implements MembersInjector<MyCouponListActivity> {
  private final MembersInjector<? super MyCouponListActivity> supertypeInjector;
  private final Provider<MyCouponListPresenter> mPresenterProvider;

  public MyCouponListActivity_MembersInjector(
      MembersInjector<? super MyCouponListActivity> supertypeInjector, Provider<MyCouponListPresenter> mPresenterProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise fails
    // later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyCouponListActivity instance) {
    // A null target is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyCouponListActivity> create(
      MembersInjector<? super MyCouponListActivity> supertypeInjector, Provider<MyCouponListPresenter> mPresenterProvider) {
    return new MyCouponListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
