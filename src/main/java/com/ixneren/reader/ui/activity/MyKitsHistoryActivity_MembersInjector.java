/*
 * Injects MyKitsHistoryActivity through Dagger's MembersInjector contract. Whatever the injector
 * for its supertypes sets goes in first, then mPresenter receives an instance from the
 * MyKitsHistoryPresenter provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyKitsHistoryPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyKitsHistoryActivity_MembersInjector implements MembersInjector<MyKitsHistoryActivity> {
  private final MembersInjector<? super MyKitsHistoryActivity> supertypeInjector;
  private final Provider<MyKitsHistoryPresenter> mPresenterProvider;

  public MyKitsHistoryActivity_MembersInjector(
      MembersInjector<? super MyKitsHistoryActivity> supertypeInjector, Provider<MyKitsHistoryPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyKitsHistoryActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype first, so fields declared above this class are set before the subclass field.
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Static factory with the same arguments as the constructor; it adds no checks of its own.
   */
  public static MembersInjector<MyKitsHistoryActivity> create(
      MembersInjector<? super MyKitsHistoryActivity> supertypeInjector, Provider<MyKitsHistoryPresenter> mPresenterProvider) {
    return new MyKitsHistoryActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
