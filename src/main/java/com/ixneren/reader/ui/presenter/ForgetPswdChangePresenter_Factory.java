/*
 * Dagger factory for ForgetPswdChangePresenter: get() constructs the presenter with the provider's
 * BookApi and then passes it through the members injector. Because the injector runs second,
 * injected fields are not visible inside the constructor. Every call returns a new instance.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ForgetPswdChangePresenter_Factory implements Factory<ForgetPswdChangePresenter> {

  private final MembersInjector<ForgetPswdChangePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ForgetPswdChangePresenter_Factory(
      MembersInjector<ForgetPswdChangePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // The null checks are Java asserts and are skipped unless assertions are enabled.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ForgetPswdChangePresenter get() {
    ForgetPswdChangePresenter instance = new ForgetPswdChangePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ForgetPswdChangePresenter> create(
      MembersInjector<ForgetPswdChangePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ForgetPswdChangePresenter_Factory(membersInjector, bookApiProvider);
  }
}
