/*
 * Fills BookshelfListModule's injected presenter, a BookshelfListModulePresenter from the module's
 * presenter package. injectMembers runs the supertype injector first, then assigns mPresenter from
 * the provider.
 */
package com.ixneren.reader.ui.fragment.module;

import com.ixneren.reader.ui.fragment.module.presenter.BookshelfListModulePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookshelfListModule_MembersInjector implements MembersInjector<BookshelfListModule> {
  private final MembersInjector<? super BookshelfListModule> supertypeInjector;
  private final Provider<BookshelfListModulePresenter> mPresenterProvider;

  public BookshelfListModule_MembersInjector(
      MembersInjector<? super BookshelfListModule> supertypeInjector, Provider<BookshelfListModulePresenter> mPresenterProvider) {
    // These asserts run only when Java assertions are enabled, so otherwise a null argument is
    // stored and fails at injection.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BookshelfListModule instance) {
    // A null target is rejected with a NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Each injection calls get() on the provider, after the supertype step has run.
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory that just calls the constructor with the same arguments.
   */
  public static MembersInjector<BookshelfListModule> create(
      MembersInjector<? super BookshelfListModule> supertypeInjector, Provider<BookshelfListModulePresenter> mPresenterProvider) {
    return new BookshelfListModule_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
