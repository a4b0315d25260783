/*
 * Fills the injected presenter of a TopicActivity for Dagger. injectMembers throws on a null
 * instance, runs the supertype's injector first for inherited fields, then assigns mPresenter from
 * its provider. The static create matches the constructor, whose asserts check the arguments only
 * when assertions are enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.TopicPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class TopicActivity_MembersInjector implements MembersInjector<TopicActivity> {
  private final MembersInjector<? super TopicActivity> supertypeInjector;
  private final Provider<TopicPresenter> mPresenterProvider;

  public TopicActivity_MembersInjector(
      MembersInjector<? super TopicActivity> supertypeInjector, Provider<TopicPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(TopicActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The provider is called again on every injection.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<TopicActivity> create(
      MembersInjector<? super TopicActivity> supertypeInjector, Provider<TopicPresenter> mPresenterProvider) {
    return new TopicActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
