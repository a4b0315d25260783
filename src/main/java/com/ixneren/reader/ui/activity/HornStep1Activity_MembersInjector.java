/*
 * Gives HornStep1Activity its presenter. A null instance throws before any work is done. Otherwise
 * the supertype injector fills inherited fields and mPresenter then takes a value from its
 * provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.HornStep1Presenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class HornStep1Activity_MembersInjector implements MembersInjector<HornStep1Activity> {
  private final MembersInjector<? super HornStep1Activity> supertypeInjector;
  private final Provider<HornStep1Presenter> mPresenterProvider;

  public HornStep1Activity_MembersInjector(
      MembersInjector<? super HornStep1Activity> supertypeInjector, Provider<HornStep1Presenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(HornStep1Activity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A plain field write that depends on mPresenter being non-private in this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<HornStep1Activity> create(
      MembersInjector<? super HornStep1Activity> supertypeInjector, Provider<HornStep1Presenter> mPresenterProvider) {
    return new HornStep1Activity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
