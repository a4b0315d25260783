package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RankListPresenter. Each get() builds a new presenter around a BookApi from
 * the provider, then lets the members injector fill any injected members. Construction must come
 * before injection, since injection works on the finished instance.
 */
public final class RankListPresenter_Factory implements Factory<RankListPresenter> {

  private final MembersInjector<RankListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public RankListPresenter_Factory(
      MembersInjector<RankListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RankListPresenter get() {
    RankListPresenter instance = new RankListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static entry point that does the same as calling the constructor directly.
   */
  public static Factory<RankListPresenter> create(
      MembersInjector<RankListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RankListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
