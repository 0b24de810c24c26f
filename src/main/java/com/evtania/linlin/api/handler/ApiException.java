package com.evtania.linlin.api.handler;

/**
 * The ApiException of the api.handler classes: the code and message of api.rx.ApiException.
 */
public class ApiException extends com.evtania.linlin.api.exception.ApiException {

    public ApiException(com.evtania.linlin.api.rx.ApiException source) {
        super(source);
    }
}
