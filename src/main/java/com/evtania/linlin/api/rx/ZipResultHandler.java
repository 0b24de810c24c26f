package com.evtania.linlin.api.rx;

/**
 * For the list a zip function builds: passes it on unchanged and turns any error into an
 * ApiException, as ProgressTransformer does.
 */
public class ZipResultHandler<T> extends ProgressTransformer<T> {
}
