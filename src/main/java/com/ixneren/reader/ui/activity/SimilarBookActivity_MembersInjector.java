/*
 * Fills the injected presenter of a SimilarBookActivity for Dagger. injectMembers throws on a null
 * instance, lets the supertype's injector set inherited fields first, then assigns mPresenter from
 * its provider. The static create gives the same result as the constructor, whose asserts check
 * the two arguments only when assertions are enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.SimilarBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SimilarBookActivity_MembersInjector implements MembersInjector<SimilarBookActivity> {
  private final MembersInjector<? super SimilarBookActivity> supertypeInjector;
  private final Provider<SimilarBookPresenter> mPresenterProvider;

  public SimilarBookActivity_MembersInjector(
      MembersInjector<? super SimilarBookActivity> supertypeInjector, Provider<SimilarBookPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(SimilarBookActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called on every injection, not once at construction.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<SimilarBookActivity> create(
      MembersInjector<? super SimilarBookActivity> supertypeInjector, Provider<SimilarBookPresenter> mPresenterProvider) {
    return new SimilarBookActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
