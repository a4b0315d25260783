/*
 * Dagger Factory for MyCouponListPresenter. Each get() constructs a presenter with a BookApi from
 * the provider, then lets the members injector fill its injected members.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class MyCouponListPresenter_Factory implements Factory<MyCouponListPresenter> {

  private final MembersInjector<MyCouponListPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public MyCouponListPresenter_Factory(
      MembersInjector<MyCouponListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public MyCouponListPresenter get() {
    MyCouponListPresenter instance = new MyCouponListPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * A static shortcut for the constructor. The result is typed as Factory, so callers use only
   * get().
   */
  public static Factory<MyCouponListPresenter> create(
      MembersInjector<MyCouponListPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new MyCouponListPresenter_Factory(membersInjector, bookApiProvider);
  }
}
