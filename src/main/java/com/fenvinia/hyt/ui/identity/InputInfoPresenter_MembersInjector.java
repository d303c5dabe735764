/*
 * Performs member injection for InputInfoPresenter, which here consists only of calling its
 * @Inject setPresenter method.
 */
package com.fenvinia.hyt.ui.identity;

import dagger.MembersInjector;

public final class InputInfoPresenter_MembersInjector
    implements MembersInjector<InputInfoPresenter> {
  public static MembersInjector<InputInfoPresenter> create() {
    return new InputInfoPresenter_MembersInjector();
  }

  @Override
  public void injectMembers(InputInfoPresenter instance) {
    // injectMembers rejects null with a NullPointerException, while injectSetPresenter below has
    // no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.setPresenter();
  }

  public static void injectSetPresenter(InputInfoPresenter instance) {
    instance.setPresenter();
  }
}
