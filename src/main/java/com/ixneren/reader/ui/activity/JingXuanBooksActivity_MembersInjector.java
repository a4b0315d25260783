/*
 * Fills a JingXuanBooksActivity's presenter field. The steps run in a fixed order: null check,
 * supertype injection for inherited fields, then one provider value into mPresenter. Constructor
 * asserts check the arguments only with assertions on.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.JingxuanBooksPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class JingXuanBooksActivity_MembersInjector implements MembersInjector<JingXuanBooksActivity> {
  private final MembersInjector<? super JingXuanBooksActivity> supertypeInjector;
  private final Provider<JingxuanBooksPresenter> mPresenterProvider;

  public JingXuanBooksActivity_MembersInjector(
      MembersInjector<? super JingXuanBooksActivity> supertypeInjector, Provider<JingxuanBooksPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(JingXuanBooksActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A direct assignment, so the field must remain visible to this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<JingXuanBooksActivity> create(
      MembersInjector<? super JingXuanBooksActivity> supertypeInjector, Provider<JingxuanBooksPresenter> mPresenterProvider) {
    return new JingXuanBooksActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
