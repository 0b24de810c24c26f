package com.evtania.linlin.api.observer;

/**
 * Thrown by a presenter's own check of an answer; the observer shows message.
 */
public class ApiFailure extends com.evtania.linlin.api.rx.ApiFailure {
}
