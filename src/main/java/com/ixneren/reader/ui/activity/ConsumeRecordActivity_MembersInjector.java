/*
 * Injects a ConsumeRecordActivity's presenter. The supertype injector runs first, so inherited
 * fields are set before mPresenter takes a value from its provider. A null instance throws
 * NullPointerException before any field is touched. create is a plain factory over the
 * constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ConsumeRecordPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ConsumeRecordActivity_MembersInjector implements MembersInjector<ConsumeRecordActivity> {
  private final MembersInjector<? super ConsumeRecordActivity> supertypeInjector;
  private final Provider<ConsumeRecordPresenter> mPresenterProvider;

  public ConsumeRecordActivity_MembersInjector(
      MembersInjector<? super ConsumeRecordActivity> supertypeInjector, Provider<ConsumeRecordPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ConsumeRecordActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Writes the package-private field directly, which only works because this class sits in the
    // same package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ConsumeRecordActivity> create(
      MembersInjector<? super ConsumeRecordActivity> supertypeInjector, Provider<ConsumeRecordPresenter> mPresenterProvider) {
    return new ConsumeRecordActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
