/*
 * Wires the door screen's dependencies. The builder insists on a DoorsModule, which becomes a view
 * provider; a presenter factory is built on that provider, and the factory is handed to the
 * activity's member injector. Calling inject then fills the activity's presenter, and creating
 * that presenter runs the presenter's own member injection.
 */
package com.fenvinia.hyt.ui.door;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerDoorsComponent implements DoorsComponent {
  private Provider<DoorsPresenter> doorsPresenterProvider;

  private MembersInjector<DoorsPresenter> doorsPresenterMembersInjector;

  private MembersInjector<DoorsActivity> doorsActivityMembersInjector;

  private Provider<DoorsContract.View> provideViewProvider;

  private DaggerDoorsComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The order of these steps matters, because each create call takes fields assigned above it;
   * moving a line up would pass null into that call.
   */
  private void initialize(final Builder builder) {

    this.doorsPresenterMembersInjector = DoorsPresenter_MembersInjector.create();

    this.provideViewProvider = DoorsModule_ProvideViewFactory.create(builder.doorsModule);

    this.doorsPresenterProvider =
        DoorsPresenter_Factory.create(
            doorsPresenterMembersInjector, provideViewProvider);

    this.doorsActivityMembersInjector =
        DoorsActivity_MembersInjector.create(doorsPresenterProvider);
  }

  @Override
  public void inject(DoorsActivity doorsActivity) {
    doorsActivityMembersInjector.injectMembers(doorsActivity);
  }

  public static final class Builder {
    private DoorsModule doorsModule;

    private Builder() {}

    public DoorsComponent build() {
      // The module is the only source of the view, so a builder without one is rejected here.
      if (doorsModule == null) {
        throw new IllegalStateException(DoorsModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerDoorsComponent(this);
    }

    public Builder doorsModule(DoorsModule doorsModule) {
      this.doorsModule = Preconditions.checkNotNull(doorsModule);
      return this;
    }
  }
}
