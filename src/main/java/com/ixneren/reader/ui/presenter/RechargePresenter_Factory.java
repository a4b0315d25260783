package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for RechargePresenter. get() constructs the presenter with a BookApi taken from
 * the provider, then runs members injection on it. Each call returns a new instance, because the
 * factory itself stores none.
 */
public final class RechargePresenter_Factory implements Factory<RechargePresenter> {

  private final MembersInjector<RechargePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public RechargePresenter_Factory(
      MembersInjector<RechargePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public RechargePresenter get() {
    RechargePresenter instance = new RechargePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static form of the constructor, returning the factory as its Factory interface type.
   */
  public static Factory<RechargePresenter> create(
      MembersInjector<RechargePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new RechargePresenter_Factory(membersInjector, bookApiProvider);
  }
}
