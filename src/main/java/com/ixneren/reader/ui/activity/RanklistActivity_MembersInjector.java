/*
 * Fills the injected fields of a RanklistActivity for Dagger: injectMembers first passes the
 * instance to the injector of its supertype, so inherited fields are set, then stores a presenter
 * from the provider in rankListPresenter. A null instance throws NullPointerException, and create
 * only wraps the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.RankListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RanklistActivity_MembersInjector implements MembersInjector<RanklistActivity> {
  private final MembersInjector<? super RanklistActivity> supertypeInjector;
  private final Provider<RankListPresenter> rankListPresenterProvider;

  public RanklistActivity_MembersInjector(
      MembersInjector<? super RanklistActivity> supertypeInjector, Provider<RankListPresenter> rankListPresenterProvider) {
    // These null checks run only when Java assertions are enabled; otherwise a null argument shows
    // up later, as a NullPointerException inside injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert rankListPresenterProvider != null;
    this.rankListPresenterProvider = rankListPresenterProvider;
  }

  @Override
  public void injectMembers(RanklistActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.rankListPresenter = rankListPresenterProvider.get();
  }

  public static MembersInjector<RanklistActivity> create(
      MembersInjector<? super RanklistActivity> supertypeInjector, Provider<RankListPresenter> rankListPresenterProvider) {
    return new RanklistActivity_MembersInjector(supertypeInjector, rankListPresenterProvider);
  }
}
