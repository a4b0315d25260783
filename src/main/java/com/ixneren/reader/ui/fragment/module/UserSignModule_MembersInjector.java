/*
 * Fills the @Inject field of a UserSignModule that already exists. injectMembers first runs the
 * injector given for the supertypes, then sets mPresenter from the presenter provider. A caller
 * builds this injector through create and calls injectMembers once it has an instance.
 */
package com.ixneren.reader.ui.fragment.module;

import com.ixneren.reader.ui.fragment.module.presenter.UserSignModulePresenter;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class UserSignModule_MembersInjector implements MembersInjector<UserSignModule> {
  private final MembersInjector<? super UserSignModule> supertypeInjector;
  private final Provider<UserSignModulePresenter> mPresenterProvider;

  public UserSignModule_MembersInjector(
      MembersInjector<? super UserSignModule> supertypeInjector, Provider<UserSignModulePresenter> mPresenterProvider) {
    // These assert statements check only when the JVM runs with assertions enabled; otherwise a
    // null argument is stored as it is.
    assert supertypeInjector != null;
    this.supertypeInjector = supertypeInjector;
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  @Override
  public void injectMembers(UserSignModule instance) {
    // A null instance is refused with a NullPointerException before either injector or provider is
    // used.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Supertype members are filled before this class's own field, so injection runs from the base
    // class down.
    supertypeInjector.injectMembers(instance);
    // The presenter is whatever the provider returns at this call; this class keeps no copy of its
    // own.
    instance.mPresenter = mPresenterProvider.get();
  }

  public static MembersInjector<UserSignModule> create(
      MembersInjector<? super UserSignModule> supertypeInjector, Provider<UserSignModulePresenter> mPresenterProvider) {
    return new UserSignModule_MembersInjector(supertypeInjector, mPresenterProvider);
  }
}
