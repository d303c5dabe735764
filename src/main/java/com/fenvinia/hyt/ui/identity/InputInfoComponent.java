/*
 * Dagger component that uses InputInfoModule to inject InputInfoActivity.
 */
package com.fenvinia.hyt.ui.identity;

import dagger.Component;

@Component(modules = {InputInfoModule.class})
public interface InputInfoComponent {

    void inject(InputInfoActivity inputInfoActivity);
}
