/*
 * Dagger Factory for ImportLocalBookPresenter. Each get() call builds a new presenter, passing a
 * BookApi taken from the provider to its constructor. It then lets the members injector fill any
 * injected members of that object.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class ImportLocalBookPresenter_Factory implements Factory<ImportLocalBookPresenter> {

  private final MembersInjector<ImportLocalBookPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public ImportLocalBookPresenter_Factory(
      MembersInjector<ImportLocalBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Java assert statements run only when assertions are enabled. Without them a null argument is
    // stored here and fails only later, inside get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public ImportLocalBookPresenter get() {
    ImportLocalBookPresenter instance = new ImportLocalBookPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<ImportLocalBookPresenter> create(
      MembersInjector<ImportLocalBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new ImportLocalBookPresenter_Factory(membersInjector, bookApiProvider);
  }
}
