package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RankListTop3Presenter. get() takes a BookApi from the provider, constructs
 * the presenter and only then calls injectMembers on it. This returns a fully injected, newly
 * created object on every call; this factory holds no instance between calls.
 */
public final class RankListTop3Presenter_Factory implements Factory<RankListTop3Presenter> {

  private final MembersInjector<RankListTop3Presenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  /**
   * The constructor only stores its two arguments; no provider is called until get().
   */
  public RankListTop3Presenter_Factory(
      MembersInjector<RankListTop3Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RankListTop3Presenter get() {
    RankListTop3Presenter instance = new RankListTop3Presenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RankListTop3Presenter> create(
      MembersInjector<RankListTop3Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RankListTop3Presenter_Factory(membersInjector, bookApiProvider);
  }
}
