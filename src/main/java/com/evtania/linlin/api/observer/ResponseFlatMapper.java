/*
 * Subclasses implement convert; the inherited apply has already thrown a failed answer's
 * ApiException, so convert only ever sees successful answers.
 */
package com.evtania.linlin.api.observer;

import com.evtania.linlin.bean.base.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

/**
 * The api.rx.ResponseFlatMapper whose hook is convert.
 */
public abstract class ResponseFlatMapper<T, R> extends com.evtania.linlin.api.rx.ResponseFlatMapper<T, R> {

    @Override
    public ObservableSource<R> onResponse(BaseResponseBean<T> response) throws Exception {
        // An Observable is itself an ObservableSource, so convert's result is returned as is.
        return convert(response);
    }

    public abstract Observable<R> convert(BaseResponseBean<T> response) throws Exception;
}
