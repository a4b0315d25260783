/*
 * Dagger factory for HonorFansPresenter: each get() creates a presenter around the provider's
 * current BookApi, then lets the members injector fill its fields before returning it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HonorFansPresenter_Factory implements Factory<HonorFansPresenter> {

  private final MembersInjector<HonorFansPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public HonorFansPresenter_Factory(
      MembersInjector<HonorFansPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Java asserts like these run only when assertions are enabled on the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public HonorFansPresenter get() {
    HonorFansPresenter instance = new HonorFansPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * create only forwards its arguments to the constructor.
   */
  public static Factory<HonorFansPresenter> create(
      MembersInjector<HonorFansPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new HonorFansPresenter_Factory(membersInjector, bookApiProvider);
  }
}
