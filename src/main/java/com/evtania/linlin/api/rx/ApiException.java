package com.evtania.linlin.api.rx;

import com.evtania.linlin.bean.base.BaseResponseBean;
import com.jakewharton.retrofit2.adapter.rxjava2.HttpException;

import java.io.IOException;

import io.reactivex.exceptions.CompositeException;

/**
 * A failed request, as the observers hand it to the presenters: code is the server's code (0 when
 * the server never answered with one) and message is the text to show.
 */
public class ApiException extends RuntimeException {

    /**
     * Shown when the server could not be reached or answered with an HTTP error status.
     */
    public static final String NETWORK_ERROR = "网络连接失败，请稍后重试";

    public int code;
    public String message;

    /**
     * The message comes from cause: an ApiFailure gives its message, a network failure gives
     * NETWORK_ERROR, anything else its own message.
     */
    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
        if (cause instanceof ApiFailure) {
            message = ((ApiFailure) cause).message;
        } else if (cause instanceof IOException || cause instanceof HttpException) {
            message = NETWORK_ERROR;
        } else {
            message = cause.getMessage();
        }
    }

    /**
     * A failed answer of the server, with its code and message.
     */
    private ApiException(int code, String message) {
        super(message);
        this.code = code;
        this.message = message;
    }

    /**
     * Carries source's code and message over into the other packages' ApiException types.
     */
    protected ApiException(ApiException source) {
        super(source);
        code = source.code;
        message = source.message;
    }

    public String getErrorMessage() {
        return message;
    }

    public String getMsg() {
        return message;
    }

    /**
     * Any failure of a request as an ApiException. A CompositeException (doOnError wraps the
     * error a consumer rethrows in one) gives the ApiException it holds, if any.
     */
    public static ApiException from(Throwable t) {
        if (t instanceof CompositeException) {
            for (Throwable inner : ((CompositeException) t).getExceptions()) {
                if (inner instanceof ApiException) {
                    return (ApiException) inner;
                }
            }
            t = ((CompositeException) t).getExceptions().get(0);
        }
        if (t instanceof ApiException) {
            return (ApiException) t;
        }
        return new ApiException(t, 0);
    }

    /**
     * The data of a successful answer; for a failed one (code not SUCCESS) throws its code and
     * message.
     */
    public static <T> T dataOf(BaseResponseBean<T> response) {
        if (!response.isSuccess()) {
            throw new ApiException(response.getCode(), response.getMessage());
        }
        return response.getData();
    }
}
