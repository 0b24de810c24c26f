package com.evtania.linlin.api.rx;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of one request. Any error reaches onError(ApiException). The start of the request is
 * reported to onStart, onRequestStart and onSubscribed, so a caller overrides whichever name it
 * uses.
 */
public abstract class ApiObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
        onStart(d);
        onRequestStart(d);
        onSubscribed(d);
    }

    public void onStart(Disposable d) {
    }

    public void onRequestStart(Disposable d) {
    }

    public void onSubscribed(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        onError(ApiException.from(e));
    }

    public abstract void onError(ApiException e);

    @Override
    public void onComplete() {
    }
}
