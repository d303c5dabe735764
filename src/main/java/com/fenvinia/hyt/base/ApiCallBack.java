/*
 * Adapts an RxJava Subscriber to the two-method ResultCallBack. Each emitted item is handed to
 * onSuccess. Any error becomes a single onFailed call with an integer code and a user-facing
 * message fetched from NoticeManager by key. HTTP failures keep their status code, and every other
 * failure reports 0.
 */
package com.fenvinia.hyt.base;

import android.util.Log;

import com.fenvinia.hyt.utils.NoticeManager;

import retrofit2.adapter.rxjava.HttpException;

import rx.Subscriber;

public class ApiCallBack<T> extends Subscriber<T> {
    /**
     * Must be non-null: onNext and onError call it without a check.
     */
    private ResultCallBack<T> resultCallBack;

    public ApiCallBack(ResultCallBack<T> resultCallBack) {
        this.resultCallBack = resultCallBack;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        // The server-error text is fetched up front and used only for HttpException; the other
        // branch replaces it with the network text.
        String value= NoticeManager.getInstance().getNoticeStrByKey("hyt_server_error","对不起，服务器正在开小差，请稍后再试");
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            int code = httpException.code();
            Log.e("dd",code+"-"+httpException.getMessage());
            // The HTTP status, e.g. 404 or 500, is passed through unchanged.
            resultCallBack.onFailed(code,value);
        } else {
            value = NoticeManager.getInstance().getNoticeStrByKey("hyt_no_network","请求失败，请检查您的网络设置");
            Log.e("dd",0+"-"+e.getMessage());
            // Code 0 stands for every failure that is not an HttpException, so callers can't tell
            // those causes apart by code.
            resultCallBack.onFailed(0, value);
        }
    }

    @Override
    public void onNext(T t) {
        resultCallBack.onSuccess(t);
    }
}
