/*
 * Gives a QuicklyRegistActivity its injected fields for Dagger. The supertype's injector runs
 * first, and then mPresenter is set from its provider; create only wraps the constructor.
 */
package com.ixneren.reader.ui.activity.forgetPswd;

import com.ixneren.reader.ui.presenter.QuicklyRegistPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class QuicklyRegistActivity_MembersInjector implements MembersInjector<QuicklyRegistActivity> {
  private final MembersInjector<? super QuicklyRegistActivity> supertypeInjector;
  private final Provider<QuicklyRegistPresenter> mPresenterProvider;

  public QuicklyRegistActivity_MembersInjector(
      MembersInjector<? super QuicklyRegistActivity> supertypeInjector, Provider<QuicklyRegistPresenter> mPresenterProvider) {
    // These asserts check only when assertions are enabled; otherwise a null argument is stored
    // and fails later, at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(QuicklyRegistActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields are filled first, so mPresenter is the last field set.
    supertypeInjector.injectMembers(instance);
    // get() is called once per injection, so each activity receives whatever instance the provider
    // returns at that moment.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<QuicklyRegistActivity> create(
      MembersInjector<? super QuicklyRegistActivity> supertypeInjector, Provider<QuicklyRegistPresenter> mPresenterProvider) {
    return new QuicklyRegistActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
