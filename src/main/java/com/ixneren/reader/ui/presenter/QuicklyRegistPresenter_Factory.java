/*
 * Dagger factory for QuicklyRegistPresenter. get() pulls a BookApi from the provider, constructs
 * the presenter with it and then runs members injection on the new object. The static create
 * method is the other way to obtain the same factory.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class QuicklyRegistPresenter_Factory implements Factory<QuicklyRegistPresenter> {

  private final MembersInjector<QuicklyRegistPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public QuicklyRegistPresenter_Factory(
      MembersInjector<QuicklyRegistPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored and fails later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public QuicklyRegistPresenter get() {
    QuicklyRegistPresenter instance = new QuicklyRegistPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<QuicklyRegistPresenter> create(
      MembersInjector<QuicklyRegistPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new QuicklyRegistPresenter_Factory(membersInjector, bookApiProvider);
  }
}
