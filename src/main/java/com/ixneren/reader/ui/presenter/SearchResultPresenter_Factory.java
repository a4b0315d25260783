package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SearchResultPresenter. Each get() builds the presenter from a BookApi
 * supplied by the provider, then lets the members injector finish it. The factory keeps no
 * instance, so repeated calls give separate presenters.
 */
public final class SearchResultPresenter_Factory implements Factory<SearchResultPresenter> {

  private final MembersInjector<SearchResultPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public SearchResultPresenter_Factory(
      MembersInjector<SearchResultPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SearchResultPresenter get() {
    SearchResultPresenter instance = new SearchResultPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static method that simply wraps the constructor.
   */
  public static Factory<SearchResultPresenter> create(
      MembersInjector<SearchResultPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new SearchResultPresenter_Factory(membersInjector, bookApiProvider);
  }
}
