package com.evtania.linlin.bean.base;

/**
 * The envelope of every answer: {"code": 200, "message": "...", "data": ...}. Any code other than
 * SUCCESS is a failure, and message then says why.
 */
public class BaseResponseBean<T> {

    public static final int SUCCESS = 200;

    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS;
    }
}
