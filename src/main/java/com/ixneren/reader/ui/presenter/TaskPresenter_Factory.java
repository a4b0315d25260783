package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for TaskPresenter. get() constructs the presenter with a BookApi from the
 * provider and then injects its members before returning it. No instance is kept between calls.
 */
public final class TaskPresenter_Factory implements Factory<TaskPresenter> {

  private final MembersInjector<TaskPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public TaskPresenter_Factory(
      MembersInjector<TaskPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public TaskPresenter get() {
    TaskPresenter instance = new TaskPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  /**
   * Static shortcut equivalent to the constructor.
   */
  public static Factory<TaskPresenter> create(
      MembersInjector<TaskPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new TaskPresenter_Factory(membersInjector, bookApiProvider);
  }
}
