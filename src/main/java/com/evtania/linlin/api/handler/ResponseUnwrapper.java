package com.evtania.linlin.api.handler;

import com.evtania.linlin.api.rx.ApiException;
import com.evtania.linlin.bean.base.BaseResponseBean;

import io.reactivex.functions.Function;

/**
 * For map: the data of a successful answer; a failed answer ends the stream with its
 * ApiException. RxJava's map takes no null, so a successful answer must carry data.
 */
public class ResponseUnwrapper<T> implements Function<BaseResponseBean<T>, T> {

    @Override
    public T apply(BaseResponseBean<T> response) {
        return ApiException.dataOf(response);
    }
}
