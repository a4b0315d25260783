/*
 * Puts a presenter into a CommentBookActivity through Dagger's MembersInjector. injectMembers
 * throws on a null target, lets the supertype injector fill inherited fields first, then stores
 * one value from the provider in mPresenter. The constructor asserts run only when Java assertions
 * are enabled.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.CommentBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CommentBookActivity_MembersInjector implements MembersInjector<CommentBookActivity> {
  private final MembersInjector<? super CommentBookActivity> supertypeInjector;
  private final Provider<CommentBookPresenter> mPresenterProvider;

  public CommentBookActivity_MembersInjector(
      MembersInjector<? super CommentBookActivity> supertypeInjector, Provider<CommentBookPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(CommentBookActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // A direct field write, so mPresenter must stay non-private and in this package.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<CommentBookActivity> create(
      MembersInjector<? super CommentBookActivity> supertypeInjector, Provider<CommentBookPresenter> mPresenterProvider) {
    return new CommentBookActivity_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
