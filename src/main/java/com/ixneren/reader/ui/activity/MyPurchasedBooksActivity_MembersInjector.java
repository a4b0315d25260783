/*
 * Sets the PurchasedBookPresenter of MyPurchasedBooksActivity through Dagger member injection. The
 * field is mPresenter, and it is filled after the supertype injector has done its part.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.PurchasedBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyPurchasedBooksActivity_MembersInjector implements MembersInjector<MyPurchasedBooksActivity> {
  private final MembersInjector<? super MyPurchasedBooksActivity> supertypeInjector;
  /**
   * Kept as a provider rather than an instance, so each injection asks it anew.
   */
  private final Provider<PurchasedBookPresenter> mPresenterProvider;

  public MyPurchasedBooksActivity_MembersInjector(
      MembersInjector<? super MyPurchasedBooksActivity> supertypeInjector, Provider<PurchasedBookPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyPurchasedBooksActivity instance) {
    // An explicit NullPointerException names the problem instead of failing on the first field
    // access.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static entry point equivalent to new with the same two arguments.
   */
  public static MembersInjector<MyPurchasedBooksActivity> create(
      MembersInjector<? super MyPurchasedBooksActivity> supertypeInjector, Provider<PurchasedBookPresenter> mPresenterProvider) {
    return new MyPurchasedBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
