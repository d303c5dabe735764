/*
 * Fills a DoorsActivity's presenter by handing the activity and the presenter provider to
 * MvpBaseActivity_MembersInjector.injectMPresenter. The component creates one of these with the
 * presenter factory and uses it on every inject call.
 */
package com.fenvinia.hyt.ui.door;

import com.fenvinia.hyt.base.MvpBaseActivity_MembersInjector;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DoorsActivity_MembersInjector implements MembersInjector<DoorsActivity> {
  private final Provider<DoorsPresenter> mPresenterProvider;

  public DoorsActivity_MembersInjector(Provider<DoorsPresenter> mPresenterProvider) {
    assert mPresenterProvider != null;
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<DoorsActivity> create(
      Provider<DoorsPresenter> mPresenterProvider) {
    return new DoorsActivity_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(DoorsActivity instance) {
    // A null activity fails here with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    MvpBaseActivity_MembersInjector.injectMPresenter(instance, mPresenterProvider);
  }
}
