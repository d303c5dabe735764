/*
 * Builds the object graph that injects HomeFragment. The Builder must receive a HomeModule first.
 * initialize then chains the providers: the module supplies the view, HomePresenter_Factory
 * combines that view with the presenter's members injector, and the fragment's members injector
 * receives the presenter provider. inject only delegates to that last injector.
 */
package com.fenvinia.hyt.ui.home;

import dagger.MembersInjector;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeComponent implements HomeComponent {
    private MembersInjector<HomeFragment> homeFragmentMembersInjector;
    private Provider<HomeContract.View> provideViewProvider;
    private Provider<HomePresenter> homePresenterProvider;
    private MembersInjector<HomePresenter> homePresenterMembersInjector;

    private DaggerHomeComponent(Builder builder) {
        assert builder != null;
        initialize(builder);
    }

    public static Builder builder() {
        return new Builder();
    }

    /**
     * The order matters because each provider is built from the ones created before it. Reordering
     * these steps would pass null fields to the factories, and HomePresenter_Factory asserts that
     * it receives non-null values.
     */
    private void initialize(final Builder builder) {
        this.homePresenterMembersInjector = HomePresenter_MembersInjector.create();
        this.provideViewProvider = HomeModule_ProvideViewFactory.create(builder.homeModule);
        this.homePresenterProvider = HomePresenter_Factory
                .create(homePresenterMembersInjector, provideViewProvider);
        this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(homePresenterProvider);
    }

    @Override
    public void inject(HomeFragment homeFragment) {
        homeFragmentMembersInjector.injectMembers(homeFragment);
    }

    public static final class Builder {
        private HomeModule homeModule;

        private Builder() {}

        public HomeComponent build() {
            // build fails fast with an IllegalStateException naming the module if homeModule was
            // never set, while the setter already rejects an explicit null through checkNotNull.
            if (homeModule == null) {
                throw new IllegalStateException(HomeModule.class.getCanonicalName() + " must be set");
            }
            return new DaggerHomeComponent(this);
        }

        public Builder homeModule(HomeModule homeModule) {
            this.homeModule = Preconditions.checkNotNull(homeModule);
            return this;
        }
    }
}
