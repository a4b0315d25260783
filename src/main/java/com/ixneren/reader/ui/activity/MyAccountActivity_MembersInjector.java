/*
 * Fills a MyAccountActivity's injected presenter. injectMembers runs the supertype injector first
 * and then sets mPresenter from its provider, so inherited fields come before this class's own.
 * Instances come from the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyAccountPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyAccountActivity_MembersInjector implements MembersInjector<MyAccountActivity> {
  private final MembersInjector<? super MyAccountActivity> supertypeInjector;
  private final Provider<MyAccountPresenter> mPresenterProvider;

  public MyAccountActivity_MembersInjector(
      MembersInjector<? super MyAccountActivity> supertypeInjector, Provider<MyAccountPresenter> mPresenterProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise
    // surfaces later as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyAccountActivity instance) {
    // A null target is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<MyAccountActivity> create(
      MembersInjector<? super MyAccountActivity> supertypeInjector, Provider<MyAccountPresenter> mPresenterProvider) {
    return new MyAccountActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
