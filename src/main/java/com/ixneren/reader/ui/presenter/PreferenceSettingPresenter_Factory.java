/*
 * Dagger Factory for PreferenceSettingPresenter. Each get() constructs a presenter with a BookApi
 * from the provider, then applies members injection to it and returns it.
 */
package com.ixneren.reader.ui.presenter;

import com.ixneren.reader.api.BookApi;
import dagger.MembersInjector;
import dagger.internal.Factory;
import javax.inject.Provider;

public final class PreferenceSettingPresenter_Factory implements Factory<PreferenceSettingPresenter> {

  private final MembersInjector<PreferenceSettingPresenter> membersInjector;
  private final Provider<BookApi> bookApiProvider;

  public PreferenceSettingPresenter_Factory(
      MembersInjector<PreferenceSettingPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert bookApiProvider != null;
    this.bookApiProvider = bookApiProvider;
  }

  @Override
  public PreferenceSettingPresenter get() {
    // The constructor runs before members injection, because injection needs the instance. No
    // presenter is reused between calls.
    PreferenceSettingPresenter instance = new PreferenceSettingPresenter(bookApiProvider.get());
    membersInjector.injectMembers(instance);
    return instance;
  }

  public static Factory<PreferenceSettingPresenter> create(
      MembersInjector<PreferenceSettingPresenter> membersInjector, Provider<BookApi> bookApiProvider) {
    return new PreferenceSettingPresenter_Factory(membersInjector, bookApiProvider);
  }
}
