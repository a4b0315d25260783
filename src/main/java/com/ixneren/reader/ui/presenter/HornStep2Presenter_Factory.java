/*
 * Dagger factory for HornStep2Presenter: get() takes a BookApi from the provider, passes it to the
 * constructor, then runs the members injector on the new presenter. Nothing is cached between
 * calls, so each call returns a new instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class HornStep2Presenter_Factory implements Factory<HornStep2Presenter> {

  private final MembersInjector<HornStep2Presenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public HornStep2Presenter_Factory(
      MembersInjector<HornStep2Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts are ignored unless assertions are enabled on the JVM.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public HornStep2Presenter get() {
    HornStep2Presenter instance = new HornStep2Presenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<HornStep2Presenter> create(
      MembersInjector<HornStep2Presenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new HornStep2Presenter_Factory(membersInjector, bookApiProvider);
  }
}
