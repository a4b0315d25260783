/*
 * Fills NoticeCenterActivity's mPresenter with a NoticeCenterPresenter after the supertype
 * injector has run. The injector is built with create or the constructor, then used through
 * injectMembers.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.NoticeCenterPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class NoticeCenterActivity_MembersInjector implements MembersInjector<NoticeCenterActivity> {
  private final MembersInjector<? super NoticeCenterActivity> supertypeInjector;
  /**
   * Queried on each injectMembers call.
   */
  private final Provider<NoticeCenterPresenter> mPresenterProvider;

  public NoticeCenterActivity_MembersInjector(
      MembersInjector<? super NoticeCenterActivity> supertypeInjector, Provider<NoticeCenterPresenter> mPresenterProvider) {
    // Only checked when assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(NoticeCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection comes first so base-class fields are in place before this class's field
    // is assigned.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory, identical to the constructor.
   */
  public static MembersInjector<NoticeCenterActivity> create(
      MembersInjector<? super NoticeCenterActivity> supertypeInjector, Provider<NoticeCenterPresenter> mPresenterProvider) {
    return new NoticeCenterActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
