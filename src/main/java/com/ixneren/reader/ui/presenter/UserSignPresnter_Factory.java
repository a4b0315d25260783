package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class UserSignPresnter_Factory implements Factory<UserSignPresnter> {

  private final MembersInjector<UserSignPresnter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public UserSignPresnter_Factory(
      MembersInjector<UserSignPresnter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public UserSignPresnter get() {
    UserSignPresnter instance = new UserSignPresnter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<UserSignPresnter> create(
      MembersInjector<UserSignPresnter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new UserSignPresnter_Factory(membersInjector, bookApiProvider);
  }
}
