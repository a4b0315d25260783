package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class TopicPresenter_Factory implements Factory<TopicPresenter> {

  private final MembersInjector<TopicPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public TopicPresenter_Factory(
      MembersInjector<TopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public TopicPresenter get() {
    TopicPresenter instance = new TopicPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<TopicPresenter> create(
      MembersInjector<TopicPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new TopicPresenter_Factory(membersInjector, bookApiProvider);
  }
}
