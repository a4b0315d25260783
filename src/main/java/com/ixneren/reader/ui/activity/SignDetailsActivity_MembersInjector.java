/*
 * Fills the injected presenter of a SignDetailsActivity for Dagger. injectMembers throws on a null
 * instance, runs the supertype's injector so inherited fields are set first, then takes mPresenter
 * from its provider. create is a static factory that is equivalent to the constructor, whose
 * asserts catch null arguments only when assertions are enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.UserSignPresnter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SignDetailsActivity_MembersInjector implements MembersInjector<SignDetailsActivity> {
  private final MembersInjector<? super SignDetailsActivity> supertypeInjector;
  private final Provider<UserSignPresnter> mPresenterProvider;

  public SignDetailsActivity_MembersInjector(
      MembersInjector<? super SignDetailsActivity> supertypeInjector, Provider<UserSignPresnter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SignDetailsActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A new get() is made on each call; sharing depends on the provider.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SignDetailsActivity> create(
      MembersInjector<? super SignDetailsActivity> supertypeInjector, Provider<UserSignPresnter> mPresenterProvider) {
    return new SignDetailsActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
