/*
 * Supplies InputInfoContract.View by calling InputInfoModule.provideView on every get, turning a
 * null result into a NullPointerException; the module is checked only by an assert.
 */
package com.fenvinia.hyt.ui.identity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class InputInfoModule_ProvideViewFactory implements Factory<InputInfoContract.View> {
  private final InputInfoModule module;

  public InputInfoModule_ProvideViewFactory(InputInfoModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public InputInfoContract.View get() {
    return Preconditions.checkNotNull(
        module.provideView(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InputInfoContract.View> create(InputInfoModule module) {
    return new InputInfoModule_ProvideViewFactory(module);
  }
}
