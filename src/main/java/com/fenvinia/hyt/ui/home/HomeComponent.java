/*
 * Declares the injection entry point for HomeFragment, with HomeModule as its only module.
 */
package com.fenvinia.hyt.ui.home;

import dagger.Component;

@Component(modules = HomeModule.class)
public interface HomeComponent {

    void inject(HomeFragment fragment);
}
