package com.evtania.linlin.api.rx;

import io.reactivex.functions.Consumer;

/**
 * For doOnError: turns the error into an ApiException and passes it to accept(ApiException), which
 * calls handleError, which calls onError. A caller overrides whichever name it uses.
 */
public abstract class ErrorConsumer implements Consumer<Throwable> {

    @Override
    public void accept(Throwable t) throws Exception {
        accept(ApiException.from(t));
    }

    public void accept(ApiException e) throws Exception {
        handleError(e);
    }

    public void handleError(ApiException e) throws Exception {
        onError(e);
    }

    public void onError(ApiException e) throws Exception {
    }
}
