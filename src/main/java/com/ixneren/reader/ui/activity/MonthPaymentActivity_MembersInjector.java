/*
 * Fills a MonthPaymentActivity's injected field, which is named presenter here rather than
 * mPresenter. injectMembers runs the supertype injector first and then sets that field from its
 * provider. Instances come from the static create factory.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MonthPaymentPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MonthPaymentActivity_MembersInjector implements MembersInjector<MonthPaymentActivity> {
  private final MembersInjector<? super MonthPaymentActivity> supertypeInjector;
  private final Provider<MonthPaymentPresenter> presenterProvider;

  public MonthPaymentActivity_MembersInjector(
      MembersInjector<? super MonthPaymentActivity> supertypeInjector, Provider<MonthPaymentPresenter> presenterProvider) {
    // These asserts are checked only when assertions are enabled. A null argument otherwise fails
    // later, when injectMembers uses it.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(MonthPaymentActivity instance) {
    // A null target is rejected before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.presenter = presenterProvider.get();
  }

  public static MembersInjector<MonthPaymentActivity> create(
      MembersInjector<? super MonthPaymentActivity> supertypeInjector, Provider<MonthPaymentPresenter> presenterProvider) {
    return new MonthPaymentActivity_MembersInjector(supertypeInjector, presenterProvider);
  }
}
