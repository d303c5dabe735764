/*
 * Dagger members injector for InputInfoActivity: it holds a presenter provider and, on each
 * injectMembers call, hands it to MvpBaseActivity_MembersInjector to set the activity's
 * mPresenter.
 */
package com.fenvinia.hyt.ui.identity;

import com.fenvinia.hyt.base.MvpBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InputInfoActivity_MembersInjector
    implements MembersInjector<InputInfoActivity> {
  private final Provider<InputInfoPresenter> mPresenterProvider;

  public InputInfoActivity_MembersInjector(Provider<InputInfoPresenter> mPresenterProvider) {
    // The assert only runs when JVM assertions are enabled.
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<InputInfoActivity> create(
      Provider<InputInfoPresenter> mPresenterProvider) {
    return new InputInfoActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(InputInfoActivity instance) {
    // A null target fails at once instead of inside the delegate.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
