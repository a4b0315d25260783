/*
 * Fills a MyFillCheckActivity's mPresenter with a MyLotteryListPresenter. injectMembers runs the
 * supertype injector first and then sets that field from its provider, so inherited fields come
 * first. Instances come from the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyFillCheckActivity_MembersInjector implements MembersInjector<MyFillCheckActivity> {
  private final MembersInjector<? super MyFillCheckActivity> supertypeInjector;
  private final Provider<MyLotteryListPresenter> mPresenterProvider;

  public MyFillCheckActivity_MembersInjector(
      MembersInjector<? super MyFillCheckActivity> supertypeInjector, Provider<MyLotteryListPresenter> mPresenterProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise fails
    // later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyFillCheckActivity instance) {
    // A null target is rejected before any injector runs.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyFillCheckActivity> create(
      MembersInjector<? super MyFillCheckActivity> supertypeInjector, Provider<MyLotteryListPresenter> mPresenterProvider) {
    return new MyFillCheckActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
