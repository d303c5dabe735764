/*
 * Wires the dependencies for InputInfoActivity. The Builder must be given an InputInfoModule.
 * initialize feeds the module's view provider into the presenter factory, and the presenter
 * factory into the activity's members injector. inject then fills an activity's fields through
 * that chain.
 */
package com.fenvinia.hyt.ui.identity;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerInputInfoComponent implements InputInfoComponent {
  private MembersInjector<InputInfoActivity> inputInfoActivityMembersInjector;

  private MembersInjector<InputInfoPresenter> inputInfoPresenterMembersInjector;

  private Provider<InputInfoPresenter> inputInfoPresenterProvider;

  private Provider<InputInfoContract.View> provideViewProvider;

  private DaggerInputInfoComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters because each provider is built from the one created just before it.
   */
  private void initialize(final Builder builder) {

    this.inputInfoPresenterMembersInjector = InputInfoPresenter_MembersInjector.create();

    this.provideViewProvider =
        InputInfoModule_ProvideViewFactory.create(builder.inputInfoModule);

    this.inputInfoPresenterProvider =
        InputInfoPresenter_Factory.create(
            inputInfoPresenterMembersInjector, provideViewProvider);

    this.inputInfoActivityMembersInjector =
        InputInfoActivity_MembersInjector.create(inputInfoPresenterProvider);
  }

  @Override
  public void inject(InputInfoActivity inputInfoActivity) {
    inputInfoActivityMembersInjector.injectMembers(inputInfoActivity);
  }

  public static final class Builder {
    private InputInfoModule inputInfoModule;

    private Builder() {}

    public InputInfoComponent build() {
      // build fails at once rather than create a component whose view provider has no module.
      if (inputInfoModule == null) {
        throw new IllegalStateException(InputInfoModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerInputInfoComponent(this);
    }

    public Builder inputInfoModule(InputInfoModule inputInfoModule) {
      // Null is rejected here, so build only finds null when this setter was never called.
      this.inputInfoModule = Preconditions.checkNotNull(inputInfoModule);
      return this;
    }
  }
}
