/*
 * Dagger component that builds LoginModule's bindings and injects LoginActivity.
 */
package com.fenvinia.hyt.ui.login;

import dagger.Component;

@Component(modules = LoginModule.class)
public interface LoginComponent {
    void inject(LoginActivity activity);
}
