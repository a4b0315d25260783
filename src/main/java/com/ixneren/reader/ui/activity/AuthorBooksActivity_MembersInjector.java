/*
 * Dagger members injector for AuthorBooksActivity. It runs the supertype injector on the instance,
 * then assigns mPresenter from its provider; create is a plain factory around the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.AuthorBooksPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class AuthorBooksActivity_MembersInjector implements MembersInjector<AuthorBooksActivity> {
  private final MembersInjector<? super AuthorBooksActivity> supertypeInjector;
  private final Provider<AuthorBooksPresenter> mPresenterProvider;

  public AuthorBooksActivity_MembersInjector(
      MembersInjector<? super AuthorBooksActivity> supertypeInjector, Provider<AuthorBooksPresenter> mPresenterProvider) {
    // The checks depend on enabled assertions; without them, null arguments are stored as given.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(AuthorBooksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited members come first, so the subclass field is set last; passing null throws
    // NullPointerException at once.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<AuthorBooksActivity> create(
      MembersInjector<? super AuthorBooksActivity> supertypeInjector, Provider<AuthorBooksPresenter> mPresenterProvider) {
    return new AuthorBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
