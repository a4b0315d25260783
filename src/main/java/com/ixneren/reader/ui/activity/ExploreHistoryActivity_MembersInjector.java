/*
 * Sets the ExploreHistoryActivity presenter. injectMembers rejects null, delegates inherited
 * fields to the supertype injector, then assigns mPresenter from its provider, in that order. The
 * constructor stores both arguments after assertion checks that only take effect with assertions
 * enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ExploreHistoryPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ExploreHistoryActivity_MembersInjector implements MembersInjector<ExploreHistoryActivity> {
  private final MembersInjector<? super ExploreHistoryActivity> supertypeInjector;
  private final Provider<ExploreHistoryPresenter> mPresenterProvider;

  public ExploreHistoryActivity_MembersInjector(
      MembersInjector<? super ExploreHistoryActivity> supertypeInjector, Provider<ExploreHistoryPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ExploreHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass fields first, so the activity's own field is always the last one set.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ExploreHistoryActivity> create(
      MembersInjector<? super ExploreHistoryActivity> supertypeInjector, Provider<ExploreHistoryPresenter> mPresenterProvider) {
    return new ExploreHistoryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
