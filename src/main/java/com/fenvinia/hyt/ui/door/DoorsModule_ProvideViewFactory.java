/*
 * Supplies DoorsContract.View by calling DoorsModule.provideView on every get, turning a null
 * result into a NullPointerException; the module is checked only by an assert.
 */
package com.fenvinia.hyt.ui.door;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class DoorsModule_ProvideViewFactory implements Factory<DoorsContract.View> {
  private final DoorsModule module;

  public DoorsModule_ProvideViewFactory(DoorsModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public DoorsContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<DoorsContract.View> create(DoorsModule module) {
    return new DoorsModule_ProvideViewFactory(module);
  }
}
