/*
 * Sets BenefitPackage.bookApi from a fresh get() on the provider each time injectMembers runs. A
 * null instance fails with NullPointerException before anything is set. create is a static
 * shortcut for the constructor.
 */
package com.ixneren.reader.ui.dialog;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class BenefitPackage_MembersInjector implements MembersInjector<BenefitPackage> {
  private final Provider<BookApi> bookApiProvider;

  public BenefitPackage_MembersInjector(
      Provider<BookApi> bookApiProvider) {
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public void injectMembers(BenefitPackage instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bookApi = bookApiProvider.get();
  }

  public static MembersInjector<BenefitPackage> create(
      Provider<BookApi> bookApiProvider) {
    return new BenefitPackage_MembersInjector(bookApiProvider);
  }
}
