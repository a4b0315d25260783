/*
 * Sets the injected presenter field of MyKitsActivity for Dagger: fields of supertypes are
 * injected first, then mPresenter is taken from the provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyKitsListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyKitsActivity_MembersInjector implements MembersInjector<MyKitsActivity> {
  private final MembersInjector<? super MyKitsActivity> supertypeInjector;
  private final Provider<MyKitsListPresenter> mPresenterProvider;

  public MyKitsActivity_MembersInjector(
      MembersInjector<? super MyKitsActivity> supertypeInjector, Provider<MyKitsListPresenter> mPresenterProvider) {
    // These asserts only run when the JVM has assertions enabled; otherwise a null argument
    // surfaces later, on first injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyKitsActivity instance) {
    // A null target fails fast with an explicit message instead of inside the supertype injector.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyKitsActivity> create(
      MembersInjector<? super MyKitsActivity> supertypeInjector, Provider<MyKitsListPresenter> mPresenterProvider) {
    return new MyKitsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
