/*
 * Dagger members injector for ChapterDownloadActivity. The field it fills is named mPresent, and
 * it is set from mPresentProvider after the supertype injector runs.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ChapterDownloadPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ChapterDownloadActivity_MembersInjector implements MembersInjector<ChapterDownloadActivity> {
  private final MembersInjector<? super ChapterDownloadActivity> supertypeInjector;
  private final Provider<ChapterDownloadPresenter> mPresentProvider;

  public ChapterDownloadActivity_MembersInjector(
      MembersInjector<? super ChapterDownloadActivity> supertypeInjector, Provider<ChapterDownloadPresenter> mPresentProvider) {
    // The asserts need assertions enabled; in a normal run null arguments are stored unchecked.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresentProvider != null;
    this.mPresentProvider = mPresentProvider;
  }

  @Override
  public void injectMembers(ChapterDownloadActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype injection runs first; renaming mPresent in the activity requires the same change
    // here.
    supertypeInjector.injectMembers(instance);
    instance.mPresent = mPresentProvider.get();
  }

  public static MembersInjector<ChapterDownloadActivity> create(
      MembersInjector<? super ChapterDownloadActivity> supertypeInjector, Provider<ChapterDownloadPresenter> mPresentProvider) {
    return new ChapterDownloadActivity_MembersInjector(supertypeInjector, mPresentProvider);
  }
}
