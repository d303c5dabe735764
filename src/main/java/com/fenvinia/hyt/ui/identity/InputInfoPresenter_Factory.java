/*
 * Builds InputInfoPresenter instances for Dagger. get() first constructs the presenter with the
 * view from viewProvider, which attaches the view, and then runs the members injector, which calls
 * setPresenter so the view receives the finished presenter. The constructor's asserts only reject
 * null arguments when Java assertions are enabled.
 */
package com.fenvinia.hyt.ui.identity;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class InputInfoPresenter_Factory implements Factory<InputInfoPresenter> {
  private final MembersInjector<InputInfoPresenter> inputInfoPresenterMembersInjector;
  private final Provider<InputInfoContract.View> viewProvider;

  public InputInfoPresenter_Factory(
      MembersInjector<InputInfoPresenter> inputInfoPresenterMembersInjector,
      Provider<InputInfoContract.View> viewProvider) {
    assert inputInfoPresenterMembersInjector != null;
    this.inputInfoPresenterMembersInjector = inputInfoPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public InputInfoPresenter get() {
    // The order matters: setPresenter reads mvpView, which exists only after the constructor's
    // attachView has run.
    return MembersInjectors.injectMembers(
        inputInfoPresenterMembersInjector, new InputInfoPresenter(viewProvider.get()));
  }

  public static Factory<InputInfoPresenter> create(
      MembersInjector<InputInfoPresenter> inputInfoPresenterMembersInjector,
      Provider<InputInfoContract.View> viewProvider) {
    return new InputInfoPresenter_Factory(inputInfoPresenterMembersInjector, viewProvider);
  }
}
