/*
 * Injects a BookRoomFragment in two steps. The supertype injector fills the fields declared in its
 * supertypes first, then mPresenter gets a fresh value from its provider. A null instance throws
 * NullPointerException before either step. The constructor asserts that both the supertype
 * injector and the provider are present, and create is a static shortcut for it.
 */
package com.ixneren.reader.ui.fragment;

import com.ixneren.reader.ui.presenter.BookRoomPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookRoomFragment_MembersInjector implements MembersInjector<BookRoomFragment> {
  private final MembersInjector<? super BookRoomFragment> supertypeInjector;
  private final Provider<BookRoomPresenter> mPresenterProvider;

  public BookRoomFragment_MembersInjector(
      MembersInjector<? super BookRoomFragment> supertypeInjector, Provider<BookRoomPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookRoomFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype fields go first, so everything BaseFragment declares is set before the presenter
    // is.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookRoomFragment> create(
      MembersInjector<? super BookRoomFragment> supertypeInjector, Provider<BookRoomPresenter> mPresenterProvider) {
    return new BookRoomFragment_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
