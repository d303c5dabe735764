/*
 * Declares the single injection entry point, for DoorsActivity, backed by DoorsModule.
 */
package com.fenvinia.hyt.ui.door;

import dagger.Component;

@Component(modules = DoorsModule.class)
public interface DoorsComponent {

    void inject(DoorsActivity doorsActivity);
}
