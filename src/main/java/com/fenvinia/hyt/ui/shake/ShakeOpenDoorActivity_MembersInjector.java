/*
 * Sets the activity's presenter from the ShakePresenter provider. It rejects a null activity with
 * NullPointerException and passes the provider itself to
 * MvpBaseActivity_MembersInjector.injectMPresenter, which performs the field assignment.
 */
package com.fenvinia.hyt.ui.shake;

import com.fenvinia.hyt.base.MvpBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ShakeOpenDoorActivity_MembersInjector
    implements MembersInjector<ShakeOpenDoorActivity> {
  private final Provider<ShakePresenter> mPresenterProvider;

  public ShakeOpenDoorActivity_MembersInjector(Provider<ShakePresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ShakeOpenDoorActivity> create(
      Provider<ShakePresenter> mPresenterProvider) {
    return new ShakeOpenDoorActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ShakeOpenDoorActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
