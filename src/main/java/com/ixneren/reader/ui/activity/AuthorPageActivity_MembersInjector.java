/*
 * Dagger members injector for AuthorPageActivity. injectMembers delegates inherited fields to the
 * supertype injector, then puts a presenter from mPresenterProvider into mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.AuthorPagePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthorPageActivity_MembersInjector implements MembersInjector<AuthorPageActivity> {
  private final MembersInjector<? super AuthorPageActivity> supertypeInjector;
  private final Provider<AuthorPagePresenter> mPresenterProvider;

  public AuthorPageActivity_MembersInjector(
      MembersInjector<? super AuthorPageActivity> supertypeInjector, Provider<AuthorPagePresenter> mPresenterProvider) {
    // Only checked with assertions on; otherwise a null is stored and surfaces on the first
    // injectMembers call.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AuthorPageActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The supertype step runs first, so base-class members exist before the presenter is assigned;
    // a null instance is rejected up front.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AuthorPageActivity> create(
      MembersInjector<? super AuthorPageActivity> supertypeInjector, Provider<AuthorPagePresenter> mPresenterProvider) {
    return new AuthorPageActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
