/*
 * Fills the injected presenter of a ForgetPswdChangeActivity for Dagger. injectMembers throws on a
 * null instance, runs the supertype's injector first so inherited fields are set, then assigns
 * mPresenter from its provider. The static create builds the same object as the constructor, whose
 * asserts reject null arguments only when Java assertions are enabled.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import com.ixneren.reader.ui.presenter.ForgetPswdChangePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetPswdChangeActivity_MembersInjector implements MembersInjector<ForgetPswdChangeActivity> {
  private final MembersInjector<? super ForgetPswdChangeActivity> supertypeInjector;
  private final Provider<ForgetPswdChangePresenter> mPresenterProvider;

  public ForgetPswdChangeActivity_MembersInjector(
      MembersInjector<? super ForgetPswdChangeActivity> supertypeInjector, Provider<ForgetPswdChangePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForgetPswdChangeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider's get() runs on every call, so sharing depends on how that provider is bound.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ForgetPswdChangeActivity> create(
      MembersInjector<? super ForgetPswdChangeActivity> supertypeInjector, Provider<ForgetPswdChangePresenter> mPresenterProvider) {
    return new ForgetPswdChangeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
