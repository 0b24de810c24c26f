package com.evtania.linlin.api.observer;

import io.reactivex.functions.Consumer;

/**
 * For doOnError: turns the error into this package's ApiException and passes it to onError.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable t) throws Exception {
        onError(new ApiException(com.evtania.linlin.api.rx.ApiException.from(t)));
    }

    public abstract void onError(ApiException e) throws Exception;
}
