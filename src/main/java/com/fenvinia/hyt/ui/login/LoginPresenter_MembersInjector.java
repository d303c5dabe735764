/*
 * Injecting a LoginPresenter means only calling its setPresenter method; injectMembers first
 * rejects a null presenter with a NullPointerException, while injectSetPresenter calls the method
 * directly.
 */
package com.fenvinia.hyt.ui.login;

import dagger.MembersInjector;

public final class LoginPresenter_MembersInjector implements MembersInjector<LoginPresenter> {
  public static MembersInjector<LoginPresenter> create() {
    return new LoginPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(LoginPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setPresenter();
  }

  public static void injectSetPresenter(LoginPresenter instance) {
    instance.setPresenter();
  }
}
