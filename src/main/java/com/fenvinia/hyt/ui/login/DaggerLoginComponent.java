/*
 * Builds the objects that inject a LoginActivity. The Builder takes a required LoginModule;
 * initialize chains the view provider, the presenter members injector and the presenter provider
 * into an activity injector; inject hands an activity to that injector.
 */
package com.fenvinia.hyt.ui.login;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginComponent implements LoginComponent {
    private MembersInjector<LoginPresenter> loginPresenterMembersInjector;
    private Provider<LoginContract.View> provideViewProvider;
    private Provider<LoginPresenter> loginPresenterProvider;
    private MembersInjector<LoginActivity> loginActivityMembersInjector;

    private DaggerLoginComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    private void initialize(final Builder builder) {
        // Order matters: each field set here is passed to a later create call, so moving a line
        // earlier would hand it a null.
        this.loginPresenterMembersInjector = LoginPresenter_MembersInjector.create();
        this.provideViewProvider = LoginModule_ProvideViewFactory.create(builder.loginModule);
        this.loginPresenterProvider = LoginPresenter_Factory
                .create(loginPresenterMembersInjector, provideViewProvider);
        this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(loginPresenterProvider);
    }

    @Override
    public void inject(LoginActivity activity) {
        loginActivityMembersInjector.injectMembers(activity);
    }

    public static final class Builder {
        private LoginModule loginModule;

        private Builder() {}

        public LoginComponent build() {
            // Fails with IllegalStateException when loginModule was never called; passing null to
            // loginModule throws NullPointerException instead.
            if (loginModule == null) {
                throw new IllegalStateException(LoginModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerLoginComponent(this);
        }

        public Builder loginModule(LoginModule loginModule) {
            this.loginModule = Preconditions.checkNotNull(loginModule);
            return this;
        }
    }
}
