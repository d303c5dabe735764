/*
 * Dagger factory that hands out the ShakeContract.View from the given ShakeModule, calling the
 * module again on each get.
 */
package com.fenvinia.hyt.ui.shake;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ShakeModule_ProvideViewFactory implements Factory<ShakeContract.View> {
  private final ShakeModule module;

  public ShakeModule_ProvideViewFactory(ShakeModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ShakeContract.View get() {
    // A null from the module throws a NullPointerException here instead of being injected.
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ShakeContract.View> create(ShakeModule module) {
    return new ShakeModule_ProvideViewFactory(module);
  }
}
