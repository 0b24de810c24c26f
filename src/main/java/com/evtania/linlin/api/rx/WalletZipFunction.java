package com.evtania.linlin.api.rx;

import com.evtania.linlin.bean.base.BaseResponseBean;

import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.BiFunction;

/**
 * Zips two answers into the list of their data, in argument order; a failed answer ends the
 * stream with its ApiException.
 */
public class WalletZipFunction implements BiFunction<BaseResponseBean<?>, BaseResponseBean<?>, List<Object>> {

    @Override
    public List<Object> apply(BaseResponseBean<?> first, BaseResponseBean<?> second) {
        return Arrays.<Object>asList(ApiException.dataOf(first), ApiException.dataOf(second));
    }
}
