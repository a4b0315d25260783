/*
 * Hands out BindMobilPresenter objects. Each get call constructs one around the provider's
 * BookApi, then passes it through the members injector. create and the public constructor take the
 * same two collaborators.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BindMobilPresenter_Factory implements Factory<BindMobilPresenter> {

  private final MembersInjector<BindMobilPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BindMobilPresenter_Factory(
      MembersInjector<BindMobilPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public BindMobilPresenter get() {
    // Each call makes a fresh presenter, and it takes its api reference from the provider each
    // time rather than from a field here.
    BindMobilPresenter instance = new BindMobilPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BindMobilPresenter> create(
      MembersInjector<BindMobilPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BindMobilPresenter_Factory(membersInjector, bookApiProvider);
  }
}
