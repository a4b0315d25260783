/*
 * Fills a LoginNoUiActivity's injected presenter. injectMembers runs the supertype injector first
 * and then sets mPresenter from its provider, so inherited fields are ready before this class's
 * own field. Instances come from the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.LoginPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class LoginNoUiActivity_MembersInjector implements MembersInjector<LoginNoUiActivity> {
  private final MembersInjector<? super LoginNoUiActivity> supertypeInjector;
  private final Provider<LoginPresenter> mPresenterProvider;

  public LoginNoUiActivity_MembersInjector(
      MembersInjector<? super LoginNoUiActivity> supertypeInjector, Provider<LoginPresenter> mPresenterProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise shows
    // up later as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(LoginNoUiActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<LoginNoUiActivity> create(
      MembersInjector<? super LoginNoUiActivity> supertypeInjector, Provider<LoginPresenter> mPresenterProvider) {
    return new LoginNoUiActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
