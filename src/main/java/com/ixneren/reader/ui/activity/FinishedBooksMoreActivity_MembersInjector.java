/*
 * Supplies a FinishedBooksMoreActivity with its presenter. The order is fixed: null check,
 * supertype injection, then the mPresenter write from the provider. The asserts in the constructor
 * only check the arguments when Java assertions are switched on.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.FinishedBooksMorePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FinishedBooksMoreActivity_MembersInjector implements MembersInjector<FinishedBooksMoreActivity> {
  private final MembersInjector<? super FinishedBooksMoreActivity> supertypeInjector;
  private final Provider<FinishedBooksMorePresenter> mPresenterProvider;

  public FinishedBooksMoreActivity_MembersInjector(
      MembersInjector<? super FinishedBooksMoreActivity> supertypeInjector, Provider<FinishedBooksMorePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FinishedBooksMoreActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // mPresenter is package-private in the activity, which is what lets this same-package class
    // set it.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FinishedBooksMoreActivity> create(
      MembersInjector<? super FinishedBooksMoreActivity> supertypeInjector, Provider<FinishedBooksMorePresenter> mPresenterProvider) {
    return new FinishedBooksMoreActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
