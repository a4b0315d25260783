/*
 * Builds TodayFreePresenter instances for the injection graph: each get() makes a new presenter
 * from a BookApi taken from the provider, then fills its injected fields through the members
 * injector.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TodayFreePresenter_Factory implements Factory<TodayFreePresenter> {

  private final MembersInjector<TodayFreePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public TodayFreePresenter_Factory(
      MembersInjector<TodayFreePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These null checks run only when the JVM has assertions enabled; otherwise a null is stored
    // and fails later in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public TodayFreePresenter get() {
    TodayFreePresenter instance = new TodayFreePresenter(bookApiProvider.get());
    // Field injection runs after the constructor, so the constructor cannot rely on injected
    // fields.
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TodayFreePresenter> create(
      MembersInjector<TodayFreePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new TodayFreePresenter_Factory(membersInjector, bookApiProvider);
  }
}
