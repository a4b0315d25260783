/*
 * Injects FinishedBooksActivity's presenter. Null targets are rejected with NullPointerException.
 * The supertype injector then sets inherited fields, and finally mPresenter receives its
 * provider's value. create just forwards to the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.FinishedBooksPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class FinishedBooksActivity_MembersInjector implements MembersInjector<FinishedBooksActivity> {
  private final MembersInjector<? super FinishedBooksActivity> supertypeInjector;
  private final Provider<FinishedBooksPresenter> mPresenterProvider;

  public FinishedBooksActivity_MembersInjector(
      MembersInjector<? super FinishedBooksActivity> supertypeInjector, Provider<FinishedBooksPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(FinishedBooksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Assigned straight into the field, which requires mPresenter to be visible within this
    // package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<FinishedBooksActivity> create(
      MembersInjector<? super FinishedBooksActivity> supertypeInjector, Provider<FinishedBooksPresenter> mPresenterProvider) {
    return new FinishedBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
