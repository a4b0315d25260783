package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class WellChosenPresenter_Factory implements Factory<WellChosenPresenter> {

  private final MembersInjector<WellChosenPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public WellChosenPresenter_Factory(
      MembersInjector<WellChosenPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public WellChosenPresenter get() {
    WellChosenPresenter instance = new WellChosenPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<WellChosenPresenter> create(
      MembersInjector<WellChosenPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new WellChosenPresenter_Factory(membersInjector, bookApiProvider);
  }
}
