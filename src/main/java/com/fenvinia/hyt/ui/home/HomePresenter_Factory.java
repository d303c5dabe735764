/*
 * Creates HomePresenter instances for the component. get takes a view from the view provider,
 * constructs a new presenter with it, then applies the members injector, so @Inject methods such
 * as setPresenter run after the constructor. Each get call builds a new presenter, and nothing is
 * cached here.
 */
package com.fenvinia.hyt.ui.home;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomePresenter_Factory implements Factory<HomePresenter> {
    private final MembersInjector<HomePresenter> homePresenterMembersInjector;
    private final Provider<HomeContract.View> viewProvider;

    public HomePresenter_Factory(
            MembersInjector<HomePresenter> homePresenterMembersInjector,
            Provider<HomeContract.View> viewProvider) {
        // These asserts check for non-null dependencies only when the JVM runs with assertions
        // enabled; otherwise a null fails later, inside get.
        assert homePresenterMembersInjector != null;
        this.homePresenterMembersInjector = homePresenterMembersInjector;
        assert viewProvider != null;
        this.viewProvider = viewProvider;
    }

    @Override
    public HomePresenter get() {
        return MembersInjectors.injectMembers(
                homePresenterMembersInjector, new HomePresenter(viewProvider.get()));
    }

    public static Factory<HomePresenter> create(
            MembersInjector<HomePresenter> homePresenterMembersInjector,
            Provider<HomeContract.View> viewProvider) {
        return new HomePresenter_Factory(homePresenterMembersInjector, viewProvider);
    }
}
