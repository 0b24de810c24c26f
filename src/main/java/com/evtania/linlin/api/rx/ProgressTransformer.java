/*
 * Applied with compose, it lets items and completion through untouched and changes only the error
 * path, so a downstream observer receives an ApiException whatever failed upstream.
 */
package com.evtania.linlin.api.rx;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * Passes the items on unchanged and turns any error into an ApiException.
 */
public class ProgressTransformer<T> implements ObservableTransformer<T, T> {

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.onErrorResumeNext(new Function<Throwable, ObservableSource<T>>() {
            @Override
            public ObservableSource<T> apply(Throwable t) {
                // from hands an ApiException back as it is, so errors are not wrapped twice; an
                // IOException becomes code 0 with NETWORK_ERROR.
                return Observable.error(ApiException.from(t));
            }
        });
    }
}
