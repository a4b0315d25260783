package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Dagger factory for SimilarBookPresenter. get() passes the provider's BookApi to the constructor
 * and then calls injectMembers on the new presenter. Construction must precede injection, because
 * injection works on an existing object.
 */
public final class SimilarBookPresenter_Factory implements Factory<SimilarBookPresenter> {

  private final MembersInjector<SimilarBookPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public SimilarBookPresenter_Factory(
      MembersInjector<SimilarBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    // Checked only when assertions are enabled; otherwise a null argument is kept until get().
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public SimilarBookPresenter get() {
    SimilarBookPresenter instance = new SimilarBookPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<SimilarBookPresenter> create(
      MembersInjector<SimilarBookPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new SimilarBookPresenter_Factory(membersInjector, bookApiProvider);
  }
}
