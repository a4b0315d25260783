/*
 * Builds BookshelfListModulePresenter instances on request. get asks the BookApi provider for an
 * api, passes it to the constructor, then hands the new object to the members injector before
 * returning it. create is the static entry that wires in both dependencies.
 */
package com.ixneren.reader.ui.fragment.module.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class BookshelfListModulePresenter_Factory implements Factory<BookshelfListModulePresenter> {

  private final MembersInjector<BookshelfListModulePresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public BookshelfListModulePresenter_Factory(
      MembersInjector<BookshelfListModulePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  /**
   * Constructor injection must come first because the members injector needs a built object. Each
   * call returns a new presenter, since nothing here caches one.
   */
  @Override
  public BookshelfListModulePresenter get() {
    BookshelfListModulePresenter instance = new BookshelfListModulePresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<BookshelfListModulePresenter> create(
      MembersInjector<BookshelfListModulePresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new BookshelfListModulePresenter_Factory(membersInjector, bookApiProvider);
  }
}
