/*
 * Injects PublishRanklistActivity: the supertype injector runs first, then rankListPresenter is
 * set from the RankListPresenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.RankListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PublishRanklistActivity_MembersInjector implements MembersInjector<PublishRanklistActivity> {
  private final MembersInjector<? super PublishRanklistActivity> supertypeInjector;
  /**
   * Named after the field it fills, rankListPresenter, and read once per injectMembers call.
   */
  private final Provider<RankListPresenter> rankListPresenterProvider;

  public PublishRanklistActivity_MembersInjector(
      MembersInjector<? super PublishRanklistActivity> supertypeInjector, Provider<RankListPresenter> rankListPresenterProvider) {
    // Effective only with assertions enabled; otherwise a null provider surfaces at the first
    // injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert rankListPresenterProvider != null;
    this.rankListPresenterProvider = rankListPresenterProvider;
  }

  @Override
  public void injectMembers(PublishRanklistActivity instance) {
    // A null activity is rejected before any field is set.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.rankListPresenter = rankListPresenterProvider.get();
  }

  /**
   * Static factory equivalent to the constructor, typed as MembersInjector.
   */
  public static MembersInjector<PublishRanklistActivity> create(
      MembersInjector<? super PublishRanklistActivity> supertypeInjector, Provider<RankListPresenter> rankListPresenterProvider) {
    return new PublishRanklistActivity_MembersInjector(supertypeInjector, rankListPresenterProvider);
  }
}
