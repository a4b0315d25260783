/*
 * Fills the injected fields of a RewardActivity for Dagger. injectMembers rejects null, runs the
 * supertype's injector first, then sets bookApi and mPresenter from their providers, calling each
 * provider anew on every call. The static create builds the same object as the constructor. The
 * asserts check only when Java assertions are enabled; otherwise a null provider is stored and
 * fails only when injectMembers reaches it.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.api.BookApi;
import com.ixneren.reader.ui.presenter.RewardPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RewardActivity_MembersInjector implements MembersInjector<RewardActivity> {
  private final MembersInjector<? super RewardActivity> supertypeInjector;
  private final Provider<BookApi> bookApiProvider;
  private final Provider<RewardPresenter> mPresenterProvider;

  public RewardActivity_MembersInjector(
      MembersInjector<? super RewardActivity> supertypeInjector, Provider<BookApi> bookApiProvider, Provider<RewardPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(RewardActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are filled before this class's own two fields.
    supertypeInjector.injectMembers(instance);
    instance.bookApi = bookApiProvider.get();
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<RewardActivity> create(
      MembersInjector<? super RewardActivity> supertypeInjector, Provider<BookApi> bookApiProvider, Provider<RewardPresenter> mPresenterProvider) {
    return new RewardActivity_MembersInjector(supertypeInjector, bookApiProvider, mPresenterProvider);
  }
}
