package com.evtania.linlin.api.handler;

/**
 * The api.rx.ProgressTransformer, under the name RxTransformers uses.
 */
public class ProgressTransformer<T> extends com.evtania.linlin.api.rx.ProgressTransformer<T> {
}
