/*
 * Runs DoorsPresenter's only injected method, setPresenter, either through injectMembers, which
 * rejects a null instance, or through the static injectSetPresenter, which has no null check.
 */
package com.fenvinia.hyt.ui.door;

import dagger.MembersInjector;

public final class DoorsPresenter_MembersInjector implements MembersInjector<DoorsPresenter> {
  public static MembersInjector<DoorsPresenter> create() {
    return new DoorsPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(DoorsPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setPresenter();
  }

  public static void injectSetPresenter(DoorsPresenter instance) {
    instance.setPresenter();
  }
}
