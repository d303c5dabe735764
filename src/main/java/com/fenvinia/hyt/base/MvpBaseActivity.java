package com.fenvinia.hyt.base;

import android.os.Bundle;

import javax.inject.Inject;

/**
 * A screen with a presenter: the presenter is injected in onCreate, before the subclass's own
 * onCreate goes on, and detached in onDestroy.
 */
public abstract class MvpBaseActivity<P> extends BaseActivity {
    @Inject
    protected P mPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponentForInject();
    }

    protected abstract void buildComponentForInject();

    @Override
    protected void onDestroy() {
        if (mPresenter instanceof Presenter) {
            ((Presenter) mPresenter).detachView();
        }
        super.onDestroy();
    }
}
