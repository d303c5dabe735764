package com.fenvinia.hyt.base;

import rx.Subscription;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the view and the requests a presenter started; detaching the view drops it and
 * unsubscribes every request still running.
 */
public class BasePresenter<V> implements Presenter<V> {
    protected V mvpView;
    private CompositeSubscription mCompositeSubscription;

    @Override
    public void attachView(V v) {
        this.mvpView = v;
    }

    @Override
    public void detachView() {
        this.mvpView = null;
        if (mCompositeSubscription != null) {
            mCompositeSubscription.unsubscribe();
            mCompositeSubscription = null;
        }
    }

    protected void addSubscription(Subscription subscription) {
        if (mCompositeSubscription == null) {
            mCompositeSubscription = new CompositeSubscription();
        }
        mCompositeSubscription.add(subscription);
    }

    protected void unsubscribeOne(Subscription subscription) {
        if (subscription == null) {
            return;
        }
        if (mCompositeSubscription != null) {
            mCompositeSubscription.remove(subscription);
        } else {
            subscription.unsubscribe();
        }
    }
}
