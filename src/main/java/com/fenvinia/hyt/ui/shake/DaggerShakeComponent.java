/*
 * Holds the wiring for the shake screen. The Builder must receive a ShakeModule, and initialize
 * chains providers so that inject hands the activity a ShakePresenter built around the module's
 * view. No provider here caches its result, so every inject call creates a new presenter.
 */
package com.fenvinia.hyt.ui.shake;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerShakeComponent implements ShakeComponent {
  private Provider<ShakeContract.View> provideViewProvider;

  private Provider<ShakePresenter> shakePresenterProvider;

  private MembersInjector<ShakePresenter> shakePresenterMembersInjector;

  private MembersInjector<ShakeOpenDoorActivity> shakeOpenDoorActivityMembersInjector;

  private DaggerShakeComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each provider is created before the ones that take it as an argument, so the order of these
   * steps can't be changed freely.
   */
  private void initialize(final Builder builder) {

    this.shakePresenterMembersInjector = ShakePresenter_MembersInjector.create();

    this.provideViewProvider = ShakeModule_ProvideViewFactory.create(builder.shakeModule);

    this.shakePresenterProvider =
        ShakePresenter_Factory.create(shakePresenterMembersInjector, provideViewProvider);

    this.shakeOpenDoorActivityMembersInjector =
        ShakeOpenDoorActivity_MembersInjector.create(shakePresenterProvider);
  }

  @Override
  public void inject(ShakeOpenDoorActivity activity) {
    shakeOpenDoorActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private ShakeModule shakeModule;

    private Builder() {}

    /**
     * Requires shakeModule to have been called first; otherwise it throws IllegalStateException.
     */
    public ShakeComponent build() {
      if (shakeModule == null) {
        throw new IllegalStateException(ShakeModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerShakeComponent(this);
    }

    /**
     * A null module is rejected at once by checkNotNull; returning this allows chaining.
     */
    public Builder shakeModule(ShakeModule shakeModule) {
      this.shakeModule = Preconditions.checkNotNull(shakeModule);
      return this;
    }
  }
}
