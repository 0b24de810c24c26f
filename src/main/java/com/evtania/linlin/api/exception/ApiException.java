package com.evtania.linlin.api.exception;

/**
 * The ApiException the views declare. The api.observer and api.handler observers pass their own
 * subclasses of it; the code and message are those of api.rx.ApiException.
 */
public class ApiException extends com.evtania.linlin.api.rx.ApiException {

    public ApiException(com.evtania.linlin.api.rx.ApiException source) {
        super(source);
    }
}
