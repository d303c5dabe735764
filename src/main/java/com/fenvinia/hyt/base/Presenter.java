package com.fenvinia.hyt.base;

/**
 * 描述：所有的Presenter的公共接口，用于管理 View 的生命周期
 */

public interface Presenter<V> {
    /**
     * Bind the view here, and call detachView as its counterpart on teardown.
     */
    void attachView(V v);

    void detachView();
}
