/*
 * Dagger factory for ConsumeRecordPresenter: get() builds the presenter around a BookApi taken
 * from the provider, then passes the object through the members injector. The factory caches
 * nothing, so each get() call returns a new presenter.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ConsumeRecordPresenter_Factory implements Factory<ConsumeRecordPresenter> {

  private final MembersInjector<ConsumeRecordPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ConsumeRecordPresenter_Factory(
      MembersInjector<ConsumeRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // The null checks are Java asserts and run only when assertions are enabled on the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ConsumeRecordPresenter get() {
    ConsumeRecordPresenter instance = new ConsumeRecordPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ConsumeRecordPresenter> create(
      MembersInjector<ConsumeRecordPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ConsumeRecordPresenter_Factory(membersInjector, bookApiProvider);
  }
}
