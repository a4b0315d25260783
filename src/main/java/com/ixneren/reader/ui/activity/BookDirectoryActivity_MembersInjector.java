/*
 * Dagger members injector for BookDirectoryActivity. injectMembers delegates to the supertype
 * injector, then sets mPresenter to a BookDirectoryPresenter from the provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BookDirectoryPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookDirectoryActivity_MembersInjector implements MembersInjector<BookDirectoryActivity> {
  private final MembersInjector<? super BookDirectoryActivity> supertypeInjector;
  private final Provider<BookDirectoryPresenter> mPresenterProvider;

  public BookDirectoryActivity_MembersInjector(
      MembersInjector<? super BookDirectoryActivity> supertypeInjector, Provider<BookDirectoryPresenter> mPresenterProvider) {
    // Checked only when assertions are on; a null slips through otherwise and fails at injection
    // time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookDirectoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Superclass first, then the presenter; a null instance is refused with NullPointerException.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<BookDirectoryActivity> create(
      MembersInjector<? super BookDirectoryActivity> supertypeInjector, Provider<BookDirectoryPresenter> mPresenterProvider) {
    return new BookDirectoryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
