/*
 * Fills the injected fields of a ReaderAllInteractionListActivity for Dagger. injectMembers runs
 * the supertype's injector on the instance first, then stores a ReaderInterationListPresenter from
 * the provider in mPresenter, the activity's only injected field. A null instance throws
 * NullPointerException, and the static create method just calls the constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ReaderInterationListPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ReaderAllInteractionListActivity_MembersInjector implements MembersInjector<ReaderAllInteractionListActivity> {
  private final MembersInjector<? super ReaderAllInteractionListActivity> supertypeInjector;
  private final Provider<ReaderInterationListPresenter> mPresenterProvider;

  public ReaderAllInteractionListActivity_MembersInjector(
      MembersInjector<? super ReaderAllInteractionListActivity> supertypeInjector, Provider<ReaderInterationListPresenter> mPresenterProvider) {
    // These asserts do anything only with Java assertions enabled, so a null provider otherwise
    // fails in injectMembers.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ReaderAllInteractionListActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ReaderAllInteractionListActivity> create(
      MembersInjector<? super ReaderAllInteractionListActivity> supertypeInjector, Provider<ReaderInterationListPresenter> mPresenterProvider) {
    return new ReaderAllInteractionListActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
