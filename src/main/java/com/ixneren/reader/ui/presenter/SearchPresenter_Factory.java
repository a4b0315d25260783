package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SearchPresenter. get() creates the presenter with the provider's BookApi and
 * then runs injectMembers on it. Every call yields a newly built, fully injected instance.
 */
public final class SearchPresenter_Factory implements Factory<SearchPresenter> {

  private final MembersInjector<SearchPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  /**
   * Only the constructor stores the dependencies; the BookApi provider is first called in get().
   */
  public SearchPresenter_Factory(
      MembersInjector<SearchPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SearchPresenter get() {
    SearchPresenter instance = new SearchPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SearchPresenter> create(
      MembersInjector<SearchPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new SearchPresenter_Factory(membersInjector, bookApiProvider);
  }
}
