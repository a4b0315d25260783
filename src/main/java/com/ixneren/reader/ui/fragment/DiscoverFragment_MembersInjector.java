/*
 * Fills DiscoverFragment's presenter field: injectMembers runs the supertype injector first, then
 * assigns presenter from the provider; a null target throws.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.ui.presenter.DiscoverPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class DiscoverFragment_MembersInjector implements MembersInjector<DiscoverFragment> {
  private final MembersInjector<? super DiscoverFragment> supertypeInjector;
  private final Provider<DiscoverPresenter> presenterProvider;

  public DiscoverFragment_MembersInjector(
      MembersInjector<? super DiscoverFragment> supertypeInjector, Provider<DiscoverPresenter> presenterProvider) {
    // These asserts run only when Java assertions are enabled, so a null provider is otherwise
    // caught only at injection time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(DiscoverFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // The target field here is named presenter, not mPresenter.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Static factory that just calls the constructor with the same arguments.
   */
  public static MembersInjector<DiscoverFragment> create(
      MembersInjector<? super DiscoverFragment> supertypeInjector, Provider<DiscoverPresenter> presenterProvider) {
    return new DiscoverFragment_MembersInjector(supertypeInjector, presenterProvider);
  }
}
