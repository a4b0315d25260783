/*
 * Injects an ImportLocalBook's presenter. injectMembers throws on null, hands inherited fields to
 * the supertype injector first, then assigns mPresenter from the provider. create only calls the
 * constructor.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.ImportLocalBookPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class ImportLocalBook_MembersInjector implements MembersInjector<ImportLocalBook> {
  private final MembersInjector<? super ImportLocalBook> supertypeInjector;
  private final Provider<ImportLocalBookPresenter> mPresenterProvider;

  public ImportLocalBook_MembersInjector(
      MembersInjector<? super ImportLocalBook> supertypeInjector, Provider<ImportLocalBookPresenter> mPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(ImportLocalBook instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // Same-package access lets this class write the activity's non-private field.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<ImportLocalBook> create(
      MembersInjector<? super ImportLocalBook> supertypeInjector, Provider<ImportLocalBookPresenter> mPresenterProvider) {
    return new ImportLocalBook_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
