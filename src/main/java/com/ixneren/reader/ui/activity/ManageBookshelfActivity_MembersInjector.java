/*
 * Fills a ManageBookshelfActivity's injected presenter. injectMembers runs the supertype injector
 * first and then sets mPresenter from its provider, so fields declared higher up the class chain
 * come first. Instances come from the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ManageBookshelfPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ManageBookshelfActivity_MembersInjector implements MembersInjector<ManageBookshelfActivity> {
  private final MembersInjector<? super ManageBookshelfActivity> supertypeInjector;
  private final Provider<ManageBookshelfPresenter> mPresenterProvider;

  public ManageBookshelfActivity_MembersInjector(
      MembersInjector<? super ManageBookshelfActivity> supertypeInjector, Provider<ManageBookshelfPresenter> mPresenterProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise
    // surfaces later as a NullPointerException during injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ManageBookshelfActivity instance) {
    // A null target is rejected before anything is injected.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ManageBookshelfActivity> create(
      MembersInjector<? super ManageBookshelfActivity> supertypeInjector, Provider<ManageBookshelfPresenter> mPresenterProvider) {
    return new ManageBookshelfActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
