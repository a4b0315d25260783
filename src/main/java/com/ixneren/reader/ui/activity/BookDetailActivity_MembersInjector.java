/*
 * Dagger members injector for BookDetailActivity. Unlike the others here, it fills the field
 * bookDetailPresenter, after the supertype injector has handled inherited members.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.BookDetailPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BookDetailActivity_MembersInjector implements MembersInjector<BookDetailActivity> {
  private final MembersInjector<? super BookDetailActivity> supertypeInjector;
  private final Provider<BookDetailPresenter> bookDetailPresenterProvider;

  public BookDetailActivity_MembersInjector(
      MembersInjector<? super BookDetailActivity> supertypeInjector, Provider<BookDetailPresenter> bookDetailPresenterProvider) {
    // These checks need assertions enabled; otherwise null arguments are stored without complaint.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bookDetailPresenterProvider != null;
    this.bookDetailPresenterProvider = bookDetailPresenterProvider;
  }

  @Override
  public void injectMembers(BookDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Runs before the field assignment so base-class members are ready first; null input throws
    // before either step.
    supertypeInjector.injectMembers(instance);
    instance.bookDetailPresenter = bookDetailPresenterProvider.get();
  }

  public static MembersInjector<BookDetailActivity> create(
      MembersInjector<? super BookDetailActivity> supertypeInjector, Provider<BookDetailPresenter> bookDetailPresenterProvider) {
    return new BookDetailActivity_MembersInjector(supertypeInjector, bookDetailPresenterProvider);
  }
}
