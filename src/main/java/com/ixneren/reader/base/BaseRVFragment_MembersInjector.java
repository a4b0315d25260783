/*
 * Fills the presenter of a BaseRVFragment for dagger: injectMembers first hands the fragment to
 * the injector of its supertype, so inherited fields are set, then takes one value from the
 * provider and stores it in mPresenter. create builds the same injector from the two arguments.
 */
package com.ixneren.reader.base;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseRVFragment_MembersInjector<P extends BaseContract.BasePresenter, T> implements MembersInjector<BaseRVFragment<P, T>> {
  private final MembersInjector<? super BaseRVFragment<P, T>> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public BaseRVFragment_MembersInjector(
      MembersInjector<? super BaseRVFragment<P, T>> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseRVFragment<P, T> instance) {
    // A null fragment is rejected before either injector runs, so no field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BaseContract.BasePresenter, T> MembersInjector<BaseRVFragment<P, T>> create(
      MembersInjector<? super BaseRVFragment<P, T>> supertypeInjector, Provider<P> mPresenterProvider) {
    return new BaseRVFragment_MembersInjector<>(supertypeInjector, mPresenterProvider);
  }
}
