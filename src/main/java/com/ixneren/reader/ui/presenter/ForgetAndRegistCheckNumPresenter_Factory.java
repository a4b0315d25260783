/*
 * Dagger factory for ForgetAndRegistCheckNumPresenter: get() takes a BookApi from the provider,
 * passes it to the presenter's constructor, then runs the members injector on the new object
 * before returning it. The factory holds no instance, so each call makes a new one.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgetAndRegistCheckNumPresenter_Factory implements Factory<ForgetAndRegistCheckNumPresenter> {

  private final MembersInjector<ForgetAndRegistCheckNumPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ForgetAndRegistCheckNumPresenter_Factory(
      MembersInjector<ForgetAndRegistCheckNumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // The null checks run only with assertions enabled, so otherwise a null argument fails later
    // in get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForgetAndRegistCheckNumPresenter get() {
    ForgetAndRegistCheckNumPresenter instance = new ForgetAndRegistCheckNumPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ForgetAndRegistCheckNumPresenter> create(
      MembersInjector<ForgetAndRegistCheckNumPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForgetAndRegistCheckNumPresenter_Factory(membersInjector, bookApiProvider);
  }
}
