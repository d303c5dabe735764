/*
 * Builds LoginPresenter instances for Dagger. get() first constructs the presenter with the view
 * from viewProvider, attaching the view, then runs the members injector so setPresenter hands the
 * finished presenter to the view. The asserts on the constructor arguments only take effect when
 * Java assertions are enabled.
 */
package com.fenvinia.hyt.ui.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private final Provider<LoginContract.View> viewProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginContract.View> viewProvider) {
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public LoginPresenter get() {
    // A new LoginPresenter is created on every get() call; this factory keeps no instance.
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(viewProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<LoginContract.View> viewProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, viewProvider);
  }
}
