package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RewardPresenter. Each get() builds the presenter around a BookApi from the
 * provider and then calls injectMembers on it before returning. Both dependencies are fixed when
 * the factory is constructed.
 */
public final class RewardPresenter_Factory implements Factory<RewardPresenter> {

  private final MembersInjector<RewardPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  /**
   * Arguments are checked for null only when the JVM runs with assertions enabled.
   */
  public RewardPresenter_Factory(
      MembersInjector<RewardPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RewardPresenter get() {
    RewardPresenter instance = new RewardPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<RewardPresenter> create(
      MembersInjector<RewardPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RewardPresenter_Factory(membersInjector, bookApiProvider);
  }
}
