/*
 * Fills the injected fields of a ForgetPswdPhoneNumActivity: first what the supertype injector
 * sets for its parent classes, then the presenter taken from the provider. A null instance is
 * rejected before either is used.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import com.ixneren.reader.ui.presenter.ForgetAndRegistCheckNumPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ForgetPswdPhoneNumActivity_MembersInjector implements MembersInjector<ForgetPswdPhoneNumActivity> {
  private final MembersInjector<? super ForgetPswdPhoneNumActivity> supertypeInjector;
  private final Provider<ForgetAndRegistCheckNumPresenter> mPresenterProvider;

  public ForgetPswdPhoneNumActivity_MembersInjector(
      MembersInjector<? super ForgetPswdPhoneNumActivity> supertypeInjector, Provider<ForgetAndRegistCheckNumPresenter> mPresenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument fails later,
    // inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ForgetPswdPhoneNumActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Parent-class fields are filled before this class's own.
    supertypeInjector.injectMembers(instance);
    // The provider is asked on each injection, so its scope decides whether activities share one
    // presenter.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ForgetPswdPhoneNumActivity> create(
      MembersInjector<? super ForgetPswdPhoneNumActivity> supertypeInjector, Provider<ForgetAndRegistCheckNumPresenter> mPresenterProvider) {
    return new ForgetPswdPhoneNumActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
