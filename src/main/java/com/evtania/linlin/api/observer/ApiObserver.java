package com.evtania.linlin.api.observer;

/**
 * The api.rx.ApiObserver whose error hook is onFailure, with this package's ApiException.
 */
public abstract class ApiObserver<T> extends com.evtania.linlin.api.rx.ApiObserver<T> {

    @Override
    public void onError(com.evtania.linlin.api.rx.ApiException e) {
        onFailure(new ApiException(e));
    }

    public abstract void onFailure(ApiException e);
}
