/*
 * Sets the fields of a RanklistTop3Activity for Dagger. injectMembers hands the instance to the
 * supertype's injector first, so inherited fields such as the component setup are filled, then
 * puts a RankListTop3Presenter from the provider into mPresenter. A null instance throws
 * NullPointerException.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.RankListTop3Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RanklistTop3Activity_MembersInjector implements MembersInjector<RanklistTop3Activity> {
  private final MembersInjector<? super RanklistTop3Activity> supertypeInjector;
  private final Provider<RankListTop3Presenter> mPresenterProvider;

  public RanklistTop3Activity_MembersInjector(
      MembersInjector<? super RanklistTop3Activity> supertypeInjector, Provider<RankListTop3Presenter> mPresenterProvider) {
    // The asserts check the arguments only when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RanklistTop3Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype goes first so that the activity's own field is set last.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RanklistTop3Activity> create(
      MembersInjector<? super RanklistTop3Activity> supertypeInjector, Provider<RankListTop3Presenter> mPresenterProvider) {
    return new RanklistTop3Activity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
