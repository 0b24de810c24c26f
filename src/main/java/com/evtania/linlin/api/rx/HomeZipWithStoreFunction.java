package com.evtania.linlin.api.rx;

import com.evtania.linlin.bean.base.BaseResponseBean;

import java.util.Arrays;
import java.util.List;

import io.reactivex.functions.Function5;

/**
 * Zips the four home answers and the shop page answer into the list of their data, in argument
 * order; a failed answer ends the stream with its ApiException.
 */
public class HomeZipWithStoreFunction implements Function5<BaseResponseBean<?>, BaseResponseBean<?>, BaseResponseBean<?>,
        BaseResponseBean<?>, BaseResponseBean<?>, List<Object>> {

    @Override
    public List<Object> apply(BaseResponseBean<?> first, BaseResponseBean<?> second, BaseResponseBean<?> third,
                              BaseResponseBean<?> fourth, BaseResponseBean<?> fifth) {
        return Arrays.<Object>asList(ApiException.dataOf(first), ApiException.dataOf(second),
                ApiException.dataOf(third), ApiException.dataOf(fourth), ApiException.dataOf(fifth));
    }
}
