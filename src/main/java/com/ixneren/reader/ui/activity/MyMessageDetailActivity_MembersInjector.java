/*
 * Injects MyMessageDetailActivity: after the supertype injector has run on the instance, the
 * mPresenter field gets a MyMessageDetailPresenter from the provider.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.MyMessageDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyMessageDetailActivity_MembersInjector implements MembersInjector<MyMessageDetailActivity> {
  private final MembersInjector<? super MyMessageDetailActivity> supertypeInjector;
  private final Provider<MyMessageDetailPresenter> mPresenterProvider;

  public MyMessageDetailActivity_MembersInjector(
      MembersInjector<? super MyMessageDetailActivity> supertypeInjector, Provider<MyMessageDetailPresenter> mPresenterProvider) {
    // With assertions disabled, which is the Java default, these checks do nothing and the fields
    // may hold null.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(MyMessageDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    instance.mPresenter = mPresenterProvider.get();
  }

  /**
   * Same as calling the constructor; returns the injector typed as the MembersInjector interface.
   */
  public static MembersInjector<MyMessageDetailActivity> create(
      MembersInjector<? super MyMessageDetailActivity> supertypeInjector, Provider<MyMessageDetailPresenter> mPresenterProvider) {
    return new MyMessageDetailActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
