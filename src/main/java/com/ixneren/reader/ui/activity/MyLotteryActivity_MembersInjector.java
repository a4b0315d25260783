/*
 * Completes injection of MyLotteryActivity: one call to injectMembers delegates to the supertype
 * injector and then stores a MyLotteryListPresenter from the provider in mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyLotteryListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyLotteryActivity_MembersInjector implements MembersInjector<MyLotteryActivity> {
  private final MembersInjector<? super MyLotteryActivity> supertypeInjector;
  /**
   * Asked once per injectMembers call; whether each call yields a fresh presenter depends on how
   * the provider is bound.
   */
  private final Provider<MyLotteryListPresenter> mPresenterProvider;

  public MyLotteryActivity_MembersInjector(
      MembersInjector<? super MyLotteryActivity> supertypeInjector, Provider<MyLotteryListPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyLotteryActivity instance) {
    // Rejects a null activity with NullPointerException before anything is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyLotteryActivity> create(
      MembersInjector<? super MyLotteryActivity> supertypeInjector, Provider<MyLotteryListPresenter> mPresenterProvider) {
    return new MyLotteryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
