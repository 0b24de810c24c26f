package com.evtania.linlin.api.rx;

import com.evtania.linlin.bean.base.BaseResponseBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * For flatMap: a failed answer ends the stream with its ApiException; a successful one goes to
 * onResponse, which by default calls flatMapData. A caller overrides whichever name it uses.
 */
public abstract class ResponseFlatMapper<T, R> implements Function<BaseResponseBean<T>, ObservableSource<R>> {

    @Override
    public ObservableSource<R> apply(BaseResponseBean<T> response) throws Exception {
        // Throws the server's failure.
        ApiException.dataOf(response);
        return onResponse(response);
    }

    public ObservableSource<R> onResponse(BaseResponseBean<T> response) throws Exception {
        return flatMapData(response);
    }

    /**
     * A mapper that overrides neither hook ends the stream with no item.
     */
    public ObservableSource<R> flatMapData(BaseResponseBean<T> response) throws Exception {
        return Observable.empty();
    }
}
