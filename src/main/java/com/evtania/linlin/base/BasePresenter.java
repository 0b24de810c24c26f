/*
 * Holds the view weakly and builds a fresh model on each attachView; getView returns null after
 * detachView or once the view has been collected.
 */
package com.evtania.linlin.base;

import java.lang.ref.WeakReference;

public abstract class BasePresenter<V extends View2, M extends Model> implements Presenter<V> {

    private WeakReference<V> viewRef;
    protected M model;

    @Override
    public void attachView(V view) {
        viewRef = new WeakReference<>(view);
        // Every attach replaces the previous model, so calls made before the first attach find a
        // null model.
        model = (M) createModel();
    }

    @Override
    public void detachView(boolean isFinishing) {
        if (viewRef != null) {
            viewRef.clear();
            viewRef = null;
        }
    }

    public V getView() {
        if (null == viewRef) return null;
        return viewRef.get();

    }

    protected abstract Model createModel();

}
