/*
 * Two-outcome callback that ApiCallBack invokes when a request finishes.
 */
package com.fenvinia.hyt.base;

/**
 * 描述：对Retrofit回调的封装
 */

public interface ResultCallBack<T> {
    void onSuccess(T t);

    void onFailed(int errorCode, String errorMsg);
}
