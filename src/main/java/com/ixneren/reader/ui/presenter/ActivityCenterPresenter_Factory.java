/*
 * Produces ActivityCenterPresenter objects. get builds one around the BookApi from its provider,
 * runs the members injector on it and returns it. The factory holds only the two collaborators
 * given to create or the constructor.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ActivityCenterPresenter_Factory implements Factory<ActivityCenterPresenter> {

  private final MembersInjector<ActivityCenterPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ActivityCenterPresenter_Factory(
      MembersInjector<ActivityCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * The two steps run in a fixed order: construct with the api, then inject members. Returning
   * before the second step would leave the presenter's injected members unset.
   */
  @Override
  public ActivityCenterPresenter get() {
    ActivityCenterPresenter instance = new ActivityCenterPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut, the same as calling the constructor with these two arguments.
   */
  public static Factory<ActivityCenterPresenter> create(
      MembersInjector<ActivityCenterPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ActivityCenterPresenter_Factory(membersInjector, bookApiProvider);
  }
}
