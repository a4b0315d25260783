/*
 * Dagger members injector for ActivityCenterActivity. injectMembers lets the supertype injector
 * fill inherited fields first, then sets mPresenter from the provider; create only wraps the
 * constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ActivityCenterPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ActivityCenterActivity_MembersInjector implements MembersInjector<ActivityCenterActivity> {
  private final MembersInjector<? super ActivityCenterActivity> supertypeInjector;
  private final Provider<ActivityCenterPresenter> mPresenterProvider;

  public ActivityCenterActivity_MembersInjector(
      MembersInjector<? super ActivityCenterActivity> supertypeInjector, Provider<ActivityCenterPresenter> mPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled, so a null provider otherwise
    // passes here and fails later at the first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ActivityCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Base-class fields are filled before mPresenter, and a null instance throws before either
    // step runs.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ActivityCenterActivity> create(
      MembersInjector<? super ActivityCenterActivity> supertypeInjector, Provider<ActivityCenterPresenter> mPresenterProvider) {
    return new ActivityCenterActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
