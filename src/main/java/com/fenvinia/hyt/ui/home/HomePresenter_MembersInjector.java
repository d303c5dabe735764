/*
 * Injecting a HomePresenter means only calling its setPresenter method; injectMembers first
 * rejects a null presenter with a NullPointerException, while injectSetPresenter calls the method
 * directly.
 */
package com.fenvinia.hyt.ui.home;

import dagger.MembersInjector;

public final class HomePresenter_MembersInjector implements MembersInjector<HomePresenter> {
  public static MembersInjector<HomePresenter> create() {
    return new HomePresenter_MembersInjector();
  }

  @Override
  public void injectMembers(HomePresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setPresenter();
  }

  public static void injectSetPresenter(HomePresenter instance) {
    instance.setPresenter();
  }
}
