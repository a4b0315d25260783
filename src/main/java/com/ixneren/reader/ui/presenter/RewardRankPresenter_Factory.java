package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RewardRankPresenter. It holds a members injector and a BookApi provider. On
 * every get() it builds a new presenter from the provided BookApi and then injects its members, in
 * that order, because injection needs the constructed object.
 */
public final class RewardRankPresenter_Factory implements Factory<RewardRankPresenter> {

  private final MembersInjector<RewardRankPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public RewardRankPresenter_Factory(
      MembersInjector<RewardRankPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RewardRankPresenter get() {
    RewardRankPresenter instance = new RewardRankPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut around the constructor.
   */
  public static Factory<RewardRankPresenter> create(
      MembersInjector<RewardRankPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RewardRankPresenter_Factory(membersInjector, bookApiProvider);
  }
}
