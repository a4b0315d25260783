/*
 * Injects PreferenceActivity. Its presenter field is mPreferenceSettingPresenter, which receives a
 * PreferenceSettingPresenter from the provider after the supertype injector has set the inherited
 * fields.
 */
package com.ixneren.reader.ui.activity;

import com.ixneren.reader.ui.presenter.PreferenceSettingPresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class PreferenceActivity_MembersInjector implements MembersInjector<PreferenceActivity> {
  private final MembersInjector<? super PreferenceActivity> supertypeInjector;
  /**
   * A provider, not an instance: injectMembers asks it each time it runs.
   */
  private final Provider<PreferenceSettingPresenter> mPreferenceSettingPresenterProvider;

  public PreferenceActivity_MembersInjector(
      MembersInjector<? super PreferenceActivity> supertypeInjector, Provider<PreferenceSettingPresenter> mPreferenceSettingPresenterProvider) {
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPreferenceSettingPresenterProvider != null;
    this.mPreferenceSettingPresenterProvider = mPreferenceSettingPresenterProvider;
  }

  @Override
  public void injectMembers(PreferenceActivity instance) {
    // Passing null throws NullPointerException before either injector step.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    supertypeInjector.injectMembers(instance);
    // This assignment touches only the one field. PreferenceActivity must declare it non-private
    // in this package for the direct write to compile.
    instance.mPreferenceSettingPresenter = mPreferenceSettingPresenterProvider.get();
  }

  public static MembersInjector<PreferenceActivity> create(
      MembersInjector<? super PreferenceActivity> supertypeInjector, Provider<PreferenceSettingPresenter> mPreferenceSettingPresenterProvider) {
    return new PreferenceActivity_MembersInjector(supertypeInjector, mPreferenceSettingPresenterProvider);
  }
}
