/*
 * Sets RechargeBookCurrencyDialog.mBookApi from a fresh get() on the provider each time
 * injectMembers runs. A null instance fails with NullPointerException before anything is set.
 * create is a static shortcut for the constructor, which asserts the provider is not null.
 */
package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class RechargeBookCurrencyDialog_MembersInjector implements MembersInjector<RechargeBookCurrencyDialog> {
  private final Provider<BookApi> mBookApiProvider;

  public RechargeBookCurrencyDialog_MembersInjector(
      Provider<BookApi> mBookApiProvider) {
    assert mBookApiProvider != null;
    this.mBookApiProvider = mBookApiProvider;
  }

  @Override
  public void injectMembers(RechargeBookCurrencyDialog instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mBookApi = mBookApiProvider.get();
  }

  public static MembersInjector<RechargeBookCurrencyDialog> create(
      Provider<BookApi> mBookApiProvider) {
    return new RechargeBookCurrencyDialog_MembersInjector(mBookApiProvider);
  }
}
