/*
 * Makes a ShakePresenter on each get call: it takes the view from viewProvider, constructs the
 * presenter, then runs the member injector, which calls setPresenter, before returning it. Nothing
 * is cached, so two calls give two presenters.
 */
package com.fenvinia.hyt.ui.shake;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ShakePresenter_Factory implements Factory<ShakePresenter> {
  private final MembersInjector<ShakePresenter> shakePresenterMembersInjector;

  private final Provider<ShakeContract.View> viewProvider;

  public ShakePresenter_Factory(
      MembersInjector<ShakePresenter> shakePresenterMembersInjector,
      Provider<ShakeContract.View> viewProvider) {
    // Both arguments must be non-null; the asserts check this only when assertions are enabled.
    assert shakePresenterMembersInjector != null;
    this.shakePresenterMembersInjector = shakePresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public ShakePresenter get() {
    return MembersInjectors.injectMembers(
        shakePresenterMembersInjector, new ShakePresenter(viewProvider.get()));
  }

  public static Factory<ShakePresenter> create(
      MembersInjector<ShakePresenter> shakePresenterMembersInjector,
      Provider<ShakeContract.View> viewProvider) {
    return new ShakePresenter_Factory(shakePresenterMembersInjector, viewProvider);
  }
}
