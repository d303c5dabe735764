/*
 * Runs ShakePresenter's @Inject method setPresenter, which makes the presenter register itself
 * with its view. injectMembers throws NullPointerException on null, while the static helper skips
 * that check.
 */
package com.fenvinia.hyt.ui.shake;

import dagger.MembersInjector;

public final class ShakePresenter_MembersInjector implements MembersInjector<ShakePresenter> {
  public ShakePresenter_MembersInjector() {}

  public static MembersInjector<ShakePresenter> create() {
    return new ShakePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(ShakePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setPresenter();
  }

  public static void injectSetPresenter(ShakePresenter instance) {
    instance.setPresenter();
  }
}
