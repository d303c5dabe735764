/*
 * Builds a new DoorsPresenter on each get call. It takes the view from the provider, passes it to
 * the constructor, then runs the presenter's member injection, which calls setPresenter. The
 * component creates one factory and hands it to the activity injector.
 */
package com.fenvinia.hyt.ui.door;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class DoorsPresenter_Factory implements Factory<DoorsPresenter> {
  private final MembersInjector<DoorsPresenter> doorsPresenterMembersInjector;

  private final Provider<DoorsContract.View> viewProvider;

  public DoorsPresenter_Factory(
      MembersInjector<DoorsPresenter> doorsPresenterMembersInjector,
      Provider<DoorsContract.View> viewProvider) {
    assert doorsPresenterMembersInjector != null;
    this.doorsPresenterMembersInjector = doorsPresenterMembersInjector;
    assert viewProvider != null;
    this.viewProvider = viewProvider;
  }

  @Override
  public DoorsPresenter get() {
    // Member injection has to follow construction, because setPresenter uses the view the
    // constructor attached.
    return MembersInjectors.injectMembers(
        doorsPresenterMembersInjector, new DoorsPresenter(viewProvider.get()));
  }

  public static Factory<DoorsPresenter> create(
      MembersInjector<DoorsPresenter> doorsPresenterMembersInjector,
      Provider<DoorsContract.View> viewProvider) {
    return new DoorsPresenter_Factory(doorsPresenterMembersInjector, viewProvider);
  }
}
