package com.fenvinia.hyt.base;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import javax.inject.Inject;

/**
 * A fragment with a presenter: the presenter is injected in onCreate, before the view is made, and
 * detached in onDestroy.
 */
public abstract class MvpBaseFragment<P> extends Fragment {
    @Inject
    protected P mPresenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        buildComponentForInject();
    }

    protected abstract void buildComponentForInject();

    @Override
    public void onDestroy() {
        if (mPresenter instanceof Presenter) {
            ((Presenter) mPresenter).detachView();
        }
        super.onDestroy();
    }
}
