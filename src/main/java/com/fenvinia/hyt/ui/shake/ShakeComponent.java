/*
 * Component that fills a ShakeOpenDoorActivity's dependencies from ShakeModule.
 */
package com.fenvinia.hyt.ui.shake;

import dagger.Component;

/**
 * 摇一摇Component
 */
@Component(modules = ShakeModule.class)
public interface ShakeComponent {
  void inject(ShakeOpenDoorActivity activity);
}
