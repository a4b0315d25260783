/*
 * Fills the injected presenter of a TodayFreeActivity for Dagger. injectMembers throws on a null
 * instance, runs the supertype's injector first so inherited fields exist, then assigns mPresenter
 * from its provider. create is a static factory equal to the constructor, whose asserts check for
 * null arguments only when assertions are enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.TodayFreePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TodayFreeActivity_MembersInjector implements MembersInjector<TodayFreeActivity> {
  private final MembersInjector<? super TodayFreeActivity> supertypeInjector;
  private final Provider<TodayFreePresenter> mPresenterProvider;

  public TodayFreeActivity_MembersInjector(
      MembersInjector<? super TodayFreeActivity> supertypeInjector, Provider<TodayFreePresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TodayFreeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each call asks the provider again rather than reusing an earlier value.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TodayFreeActivity> create(
      MembersInjector<? super TodayFreeActivity> supertypeInjector, Provider<TodayFreePresenter> mPresenterProvider) {
    return new TodayFreeActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
