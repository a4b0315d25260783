/*
 * Injects OrderRecordActivity: a single injectMembers call forwards the instance to the supertype
 * injector and then assigns an OrderRecordPresenter from the provider to mPresenter.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.OrderRecordPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderRecordActivity_MembersInjector implements MembersInjector<OrderRecordActivity> {
  private final MembersInjector<? super OrderRecordActivity> supertypeInjector;
  private final Provider<OrderRecordPresenter> mPresenterProvider;

  public OrderRecordActivity_MembersInjector(
      MembersInjector<? super OrderRecordActivity> supertypeInjector, Provider<OrderRecordPresenter> mPresenterProvider) {
    // These asserts guard construction only when the JVM runs with assertions on.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(OrderRecordActivity instance) {
    // Null targets stop here with a NullPointerException.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Convenience factory taking the same two arguments as the constructor.
   */
  public static MembersInjector<OrderRecordActivity> create(
      MembersInjector<? super OrderRecordActivity> supertypeInjector, Provider<OrderRecordPresenter> mPresenterProvider) {
    return new OrderRecordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
