/*
 * Creates AuthorPagePresenter objects on demand. get passes a BookApi from the provider into the
 * constructor and runs the members injector on the result. Its only state is the two final
 * collaborators.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class AuthorPagePresenter_Factory implements Factory<AuthorPagePresenter> {

  private final MembersInjector<AuthorPagePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public AuthorPagePresenter_Factory(
      MembersInjector<AuthorPagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // These null checks through assert hold only when assertions are on; the final fields are set
    // once, here.
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public AuthorPagePresenter get() {
    // The constructor stores the api; the injection that follows covers members the constructor
    // does not set.
    AuthorPagePresenter instance = new AuthorPagePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<AuthorPagePresenter> create(
      MembersInjector<AuthorPagePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new AuthorPagePresenter_Factory(membersInjector, bookApiProvider);
  }
}
