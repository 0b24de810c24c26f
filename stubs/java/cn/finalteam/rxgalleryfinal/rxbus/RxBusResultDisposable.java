/*
 * Stand-in for RxGalleryFinal 1.1.x (cn.finalteam.rxgalleryfinal), which Maven Central does not serve
 * (it was on JCenter). Only the members this app's callers use.
 */
package cn.finalteam.rxgalleryfinal.rxbus;

import android.util.Log;

import io.reactivex.observers.DisposableObserver;

/**
 * Receives the picker's results; subclasses handle each in onEvent. An exception thrown there ends
 * in onError, which logs it.
 */
public abstract class RxBusResultDisposable<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        try {
            onEvent(t);
        } catch (Exception e) {
            onError(e);
        }
    }

    @Override
    public void onError(Throwable e) {
        Log.e("RxGalleryFinal", "result handling failed", e);
    }

    @Override
    public void onComplete() {
    }

    protected abstract void onEvent(T t) throws Exception;
}
