/*
 * Injects the fields of a ReaderMainActivity for Dagger. injectMembers first lets the supertype's
 * injector fill inherited fields, then assigns a BookReadPresenter from the provider to
 * mPresenter. A null instance throws NullPointerException.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BookReadPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReaderMainActivity_MembersInjector implements MembersInjector<ReaderMainActivity> {
  private final MembersInjector<? super ReaderMainActivity> supertypeInjector;
  private final Provider<BookReadPresenter> mPresenterProvider;

  public ReaderMainActivity_MembersInjector(
      MembersInjector<? super ReaderMainActivity> supertypeInjector, Provider<BookReadPresenter> mPresenterProvider) {
    // Checked only when Java assertions are enabled.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReaderMainActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The order matters only in that inherited fields are set before the activity's own field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ReaderMainActivity> create(
      MembersInjector<? super ReaderMainActivity> supertypeInjector, Provider<BookReadPresenter> mPresenterProvider) {
    return new ReaderMainActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
