package com.fenvinia.hyt.base;

/**
 * Views receive their presenter through setPresenter rather than building one themselves.
 */
public interface BaseView<T> {
    /**
     * 给 presenter 赋值
     * @param t
     */
    void setPresenter(T t);

}
