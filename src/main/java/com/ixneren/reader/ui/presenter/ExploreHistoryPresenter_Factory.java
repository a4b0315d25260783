/*
 * Dagger factory for ExploreHistoryPresenter: get() takes a BookApi from the provider, passes it
 * to the constructor, runs the members injector on the result and returns it. Nothing is cached,
 * so two calls give two presenters.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ExploreHistoryPresenter_Factory implements Factory<ExploreHistoryPresenter> {

  private final MembersInjector<ExploreHistoryPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ExploreHistoryPresenter_Factory(
      MembersInjector<ExploreHistoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // The null checks are Java asserts, which run only when assertions are enabled on the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ExploreHistoryPresenter get() {
    ExploreHistoryPresenter instance = new ExploreHistoryPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ExploreHistoryPresenter> create(
      MembersInjector<ExploreHistoryPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ExploreHistoryPresenter_Factory(membersInjector, bookApiProvider);
  }
}
