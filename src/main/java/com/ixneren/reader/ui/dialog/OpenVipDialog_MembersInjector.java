/*
 * Sets OpenVipDialog.mBookApi from a fresh get() on the provider each time injectMembers runs. A
 * null instance throws NullPointerException before anything is set. create is a static shortcut
 * for the constructor.
 */
package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class OpenVipDialog_MembersInjector implements MembersInjector<OpenVipDialog> {
  private final Provider<BookApi> mBookApiProvider;

  public OpenVipDialog_MembersInjector(
      Provider<BookApi> mBookApiProvider) {
    assert mBookApiProvider != null;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public void injectMembers(OpenVipDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBookApi = mBookApiProvider.get();
  }

  public static MembersInjector<OpenVipDialog> create(
      Provider<BookApi> mBookApiProvider) {
    return new OpenVipDialog_MembersInjector(mBookApiProvider);
  }
}
