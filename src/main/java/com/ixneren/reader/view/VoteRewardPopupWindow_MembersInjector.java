/*
 * Dagger injector for ReaderViewTarget: it runs the injector of the supertype first, then sets the
 * bookApi field from its provider.
 */
package com.ixneren.reader.view;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class VoteRewardPopupWindow_MembersInjector implements MembersInjector<ReaderViewTarget> {
  private final MembersInjector<? super ReaderViewTarget> supertypeInjector;
  private final Provider<BookApi> bookApiProvider;

  public VoteRewardPopupWindow_MembersInjector(
      MembersInjector<? super ReaderViewTarget> supertypeInjector, Provider<BookApi> bookApiProvider) {
    // These assert checks run only when Java assertions are enabled; otherwise a null argument
    // fails later, at inject time.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public void injectMembers(ReaderViewTarget instance) {
    // Fails on null before any field is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Inherited fields are injected before this class's own field.
    supertypeInjector.injectMembers(instance);
    instance.bookApi = bookApiProvider.get();
  }

  public static MembersInjector<ReaderViewTarget> create(
      MembersInjector<? super ReaderViewTarget> supertypeInjector, Provider<BookApi> bookApiProvider) {
    return new VoteRewardPopupWindow_MembersInjector(supertypeInjector, bookApiProvider);
  }
}
