package com.evtania.linlin.api.rx;

/**
 * Thrown by a presenter's own check of an answer; the observer shows message.
 */
public class ApiFailure extends Exception {

    public String message;
}
