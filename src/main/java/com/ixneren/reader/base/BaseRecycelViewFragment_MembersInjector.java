/*
 * Fills the presenter of a BaseRecycelViewFragment for dagger in the same order as for its parent.
 * The supertype injector runs first on the whole fragment, then mPresenter gets a value from this
 * injector's own provider.
 */
package com.ixneren.reader.base;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BaseRecycelViewFragment_MembersInjector<P extends BaseContract.BasePresenter, T> implements MembersInjector<BaseRecycelViewFragment<P, T>> {
  private final MembersInjector<? super BaseRecycelViewFragment<P, T>> supertypeInjector;
  private final Provider<P> mPresenterProvider;

  public BaseRecycelViewFragment_MembersInjector(
      MembersInjector<? super BaseRecycelViewFragment<P, T>> supertypeInjector, Provider<P> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(BaseRecycelViewFragment<P, T> instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // mPresenter is written after the supertype injector has run, so any value that injector put
    // into the same inherited field is replaced by this provider's.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static <P extends BaseContract.BasePresenter, T> MembersInjector<BaseRecycelViewFragment<P, T>> create(
      MembersInjector<? super BaseRecycelViewFragment<P, T>> supertypeInjector, Provider<P> mPresenterProvider) {
    return new BaseRecycelViewFragment_MembersInjector<>(supertypeInjector, mPresenterProvider);
  }
}
