/*
 * Fills the injected field of a SearchActivity for Dagger. injectMembers rejects a null instance,
 * lets the supertype's injector set the inherited fields first, and then sets searchPresenter from
 * its provider. create is a static factory that takes the same arguments as the constructor, whose
 * asserts check only when Java assertions are enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.SearchPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class SearchActivity_MembersInjector implements MembersInjector<SearchActivity> {
  private final MembersInjector<? super SearchActivity> supertypeInjector;
  private final Provider<SearchPresenter> searchPresenterProvider;

  public SearchActivity_MembersInjector(
      MembersInjector<? super SearchActivity> supertypeInjector, Provider<SearchPresenter> searchPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert searchPresenterProvider != null;
    this.searchPresenterProvider = searchPresenterProvider;
  }

  @Override
  public void injectMembers(SearchActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on the provider again, so whether instances are shared depends on
    // that provider.
    instance.searchPresenter = searchPresenterProvider.get();
  }

  public static MembersInjector<SearchActivity> create(
      MembersInjector<? super SearchActivity> supertypeInjector, Provider<SearchPresenter> searchPresenterProvider) {
    return new SearchActivity_MembersInjector(supertypeInjector, searchPresenterProvider);
  }
}
