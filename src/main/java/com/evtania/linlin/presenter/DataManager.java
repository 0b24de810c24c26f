package com.evtania.linlin.presenter;

import com.evtania.linlin.api.ApiService;
import com.evtania.linlin.api.rx.ErrorConsumer;
import com.evtania.linlin.bean.base.BaseResponseBean;
import com.evtania.linlin.network.ApiClient;
import com.evtania.linlin.network.RxTransformers;

import io.reactivex.functions.Consumer;

/**
 * Process-wide holder that requests an IM token and passes the raw response to a consumer supplied
 * by the caller.
 */
public class DataManager {
    private ApiService api = ApiClient.getInstance().createService(ApiService.class);

    /**
     * The instance is built lazily on the first call, through JVM class initialization of
     * SingletonHolder.
     */
    public static DataManager getInstance() {
        return DataManager.SingletonHolder.INSTANCE;
    }

    public void loadImToken(int type, Consumer<BaseResponseBean<String>> consumer) {
        // The returned Disposable is not kept and nothing binds the request to a lifecycle.
        // Failures go to an empty ErrorConsumer subclass, so the consumer is called only when a
        // response is emitted.
        api.getImToken(type)
                .compose(RxTransformers.ioToIoTransformer())
                .subscribe(consumer, new ErrorConsumer() { });
    }

    private static class SingletonHolder {
        private static final DataManager INSTANCE = new DataManager();
    }
}
